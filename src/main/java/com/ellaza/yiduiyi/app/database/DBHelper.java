/*
 * Creates the local SQLite database with two tables, search_history and shop_cart. SearchHandler
 * and CartHandler read and write these tables by their exact names.
 */
package com.ellaza.yiduiyi.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper{

	private static final String DATABASE_NAME = "yiduiyi";

	/**
	 * SQLiteOpenHelper compares this with the stored version and calls onUpgrade when it is
	 * raised.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * A statement prefix that needs a table name appended, e.g. DELETE_SEARCH_LOCATION +
	 * "search_history".
	 */
	public final static String DELETE_SEARCH_LOCATION = "drop table IF EXISTS ";

	private final String SEARCH_HISTORY = "create table if not exists search_history (id integer primary key AUTOINCREMENT,"
			+ "search_history text,CreateDate Long)";
	
	private final String SHOP_CART_TABLE_CREATE =  
			"create table if not exists shop_cart (id integer, num integer, price text, img text, title text)";
	
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		sqLiteDatabase.execSQL(SEARCH_HISTORY);
		sqLiteDatabase.execSQL(SHOP_CART_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		
	}

}
