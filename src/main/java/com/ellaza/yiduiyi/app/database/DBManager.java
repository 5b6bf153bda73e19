/*
 * Keeps one writable database in a static field and hands out handlers bound to it; each getter
 * builds a new handler over that same connection.
 */
package com.ellaza.yiduiyi.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBManager {

	private static DBManager instance;
	private DBHelper dbHelper;
	private static SQLiteDatabase db;

	public static DBManager getInstance(Context context) {
		// Rebuilds the manager, and with it a new DBHelper, whenever the shared database is
		// missing or has been closed.
		if (instance == null || db == null || !db.isOpen()) {
			instance = new DBManager(context);
		}
		return instance;
	}

	private DBManager(Context c) {
		if (dbHelper == null) {
			dbHelper = new DBHelper(c);
		}
		if (db == null || !db.isOpen()) {
			db = dbHelper.getWritableDatabase();
		}
	}

	public SearchHandler getSearchHandler() {
		return new SearchHandler(db);
	}

	public CartHandler getCartHandler() {
		return new CartHandler(db);
	}
}
