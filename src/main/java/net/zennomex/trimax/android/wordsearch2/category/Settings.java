/*
 * Reads and writes int values in the private preferences file named settings. Saves use apply, so
 * a later read sees the value at once while the disk write happens in the background.
 */
package net.zennomex.trimax.android.wordsearch2.category;

import android.content.Context;
import android.content.SharedPreferences;

public class Settings {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static int getIntValue(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void saveIntValue(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}
}
