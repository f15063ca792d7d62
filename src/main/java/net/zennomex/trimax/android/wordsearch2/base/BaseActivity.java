/*
 * Shared base for the app's screens. It reads the data.json asset as one string, sets an asset
 * image as a layout's background, tints the status bar and builds a title from one bold TextView
 * per letter of the app name. onCreate sets regularTypeface, which constructTitle and
 * GameActivity's cells use, so subclasses must call super.onCreate before either.
 */
package net.zennomex.trimax.android.wordsearch2.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.zennomex.trimax.android.wordsearch2.R;

public class BaseActivity extends Activity {
	protected Typeface regularTypeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		regularTypeface = Typeface.SANS_SERIF;
	}

	public String loadJSONFromAsset() {
		try {
			// The \A delimiter matches only at the start of input, so next returns the whole file.
			// A missing or empty file throws inside the try and gives null.
			return new Scanner(getAssets().open("data.json"), "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void loadBgSplash(String path, LinearLayout root) {
		try {
			root.setBackground(Drawable.createFromStream(getAssets().open(path), path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setStatusbarColor(String color) {
		getWindow().setStatusBarColor(Color.parseColor(color));
	}

	public List<View> constructTitle(LinearLayout title) {
		List<View> views = new ArrayList<>();
		for (char c : getString(R.string.app_name).toCharArray()) {
			TextView t = new TextView(this);
			t.setText(String.valueOf(c));
			t.setTypeface(regularTypeface, Typeface.BOLD);
			t.setTextSize(32);
			t.setTextColor(Color.parseColor("#303F9F"));
			title.addView(t);
			views.add(t);
		}
		return views;
	}
}
