/*
 * Stores search terms in search_history with a millisecond timestamp. It keeps each term at most
 * once and lists terms newest first.
 */
package com.ellaza.yiduiyi.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 * */
public class SearchHandler {

	private String tableName = "search_history";
	private SQLiteDatabase mDb;

	public SearchHandler(SQLiteDatabase db) {
		mDb = db;
	}

	/**
	 * 清空最近搜索
	 * */
	public void DelAll() {
		mDb.delete(tableName, null, null);
	}
	
	/**
	 * 删除指定内容的搜索记录
	 * */
	public void DelItem(String info) {
		mDb.delete(tableName, "search_history = ?", new String[]{info});
	}
	
	/**
	 * 全部搜索记录，按时间倒序
	 * */
	public List<String> getSearchHistory() {
		List<String> mData = new ArrayList<String>();
	    // Orders by CreateDate descending, so the latest insert comes first.
	    Cursor mCursor = mDb.query(tableName, null, null, null, null, null, "CreateDate desc");
	    while(mCursor.moveToNext()){
	    	mData.add(mCursor.getString(mCursor.getColumnIndex("search_history")));
	    }
	    mCursor.close();
	return mData;
  }
	

	/**
	 * 插入
	 * */
	public void AddSearchHistory(String info) {
		Log.i("tag", info+"  ==  "+isExist(info));
		// Removing the old row before inserting makes a repeated term move to the top with a new
		// timestamp instead of appearing twice.
		if(isExist(info)){
			DelItem(info);
		}
		ContentValues values = new ContentValues();
		// A null id lets the AUTOINCREMENT column assign the next value.
		values.putNull("id");
		values.put("search_history", info);
		values.put("CreateDate", System.currentTimeMillis());
		mDb.insert(tableName, null, values);
	}

	/**
	 * 查看搜索记录是否已存在
	 * */
	public boolean isExist(String info) {
		Cursor cusor = mDb.rawQuery("SELECT * FROM " + tableName + " WHERE search_history = ?",new String[] { info });
		boolean exist = cusor.moveToFirst();
		cusor.close();
		return exist;
	}
}
