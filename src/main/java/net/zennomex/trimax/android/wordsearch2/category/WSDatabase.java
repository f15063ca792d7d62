/*
 * SQLite helper for wordsearch.db at version 1; when the file is first created, onCreate makes a
 * languages table holding the single code en. open must run before getAvailableLanguages, whose
 * query uses the db field that open sets and that is null until then.
 */
package net.zennomex.trimax.android.wordsearch2.category;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class WSDatabase extends SQLiteOpenHelper {
	private SQLiteDatabase db;

	public WSDatabase(Context context) {
		super(context, "wordsearch.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE languages (code TEXT)");
		db.execSQL("INSERT INTO languages (code) VALUES (?)", new Object[]{"en"});
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getReadableDatabase();
	}

	public List<Language> getAvailableLanguages() {
		List<Language> languages = new ArrayList<>();
		Cursor c = db.query("languages", new String[]{"code"}, null, null, null, null, null);
		// An empty table yields an empty list.
		while (c.moveToNext()) {
			Language l = new Language();
			l.code = c.getString(0);
			languages.add(l);
		}
		c.close();
		return languages;
	}
}
