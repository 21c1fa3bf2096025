/*
 * Stores wallpaper rows in one SQLite table and reads them back as WPS lists, newest id first.
 * Each public method opens the database through the helper and closes the helper before it
 * returns, so no connection stays open between calls.
 */
package com.lanrarex.girls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The wallpaper rows synced from the server, with a favorite mark of this device.
 */
public class MyDatabase extends SQLiteOpenHelper {
	static final String DB_NAME = "girls.db";
	static final String TABLE = "wps";

	public MyDatabase(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, filename TEXT,"
				+ " title TEXT, downloads TEXT, ratings TEXT, category TEXT,"
				+ " favorite INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int getTopID() {
		// An aggregate query always yields one row, so an empty table gives a NULL value rather
		// than an empty cursor.
		Cursor c = getReadableDatabase().rawQuery("SELECT MAX(_id) FROM " + TABLE, null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
			close();
		}
	}

	public void addWps(WPS wps) {
		ContentValues values = new ContentValues();
		values.put("_id", wps._id);
		values.put("filename", wps.filename);
		values.put("title", wps.title);
		values.put("downloads", wps.downloads);
		values.put("ratings", wps.ratings);
		values.put("category", wps.category);
		// CONFLICT_IGNORE skips a row whose _id already exists, so a repeated sync neither fails
		// nor clears a favorite mark; new rows get favorite 0 from the column default.
		getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_IGNORE);
		close();
	}

	public void setFavorite(String filename) {
		ContentValues values = new ContentValues();
		values.put("favorite", 1);
		// Marks every row with this filename; an unknown filename changes nothing, and marking
		// again leaves the value at 1.
		getWritableDatabase().update(TABLE, values, "filename = ?", new String[] { filename });
		close();
	}

	public int getCountsFavorite() {
		return getFavorites().size();
	}

	public int getSearchResultCounts(ArrayList<String> keywords) {
		return getSearchResult(keywords).size();
	}

	/**
	 * A row matches when its title or its category contains any keyword, case aside.
	 */
	public ArrayList<WPS> getSearchResult(ArrayList<String> keywords) {
		// Null or empty keywords give an empty list without opening the database.
		if (keywords == null || keywords.isEmpty()) {
			return new ArrayList<WPS>();
		}
		StringBuilder where = new StringBuilder();
		// There are two placeholders per keyword: [LIGHTS, winter] gives four LIKE tests joined by
		// OR, with args %LIGHTS%, %LIGHTS%, %winter%, %winter%.
		String[] args = new String[keywords.size() * 2];
		for (int i = 0; i < keywords.size(); i++) {
			where.append(i == 0 ? "" : " OR ").append("title LIKE ? OR category LIKE ?");
			args[2 * i] = args[2 * i + 1] = "%" + keywords.get(i) + "%";
		}
		return getWpsList(where.toString(), args);
	}

	public ArrayList<WPS> getFavorites() {
		return getWpsList("favorite = 1", null);
	}

	public ArrayList<WPS> getAllWps() {
		return getWpsList(null, null);
	}

	/**
	 * A null where returns every row; the favorite column is not read into WPS.
	 */
	ArrayList<WPS> getWpsList(String where, String[] args) {
		ArrayList<WPS> list = new ArrayList<WPS>();
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "_id", "filename",
				"title", "downloads", "ratings", "category" }, where, args, null, null,
				"_id DESC");
		try {
			while (c.moveToNext()) {
				WPS wps = new WPS();
				wps._id = c.getInt(0);
				wps.filename = c.getString(1);
				wps.title = c.getString(2);
				wps.downloads = c.getString(3);
				wps.ratings = c.getString(4);
				wps.category = c.getString(5);
				list.add(wps);
			}
		} finally {
			c.close();
			close();
		}
		return list;
	}
}
