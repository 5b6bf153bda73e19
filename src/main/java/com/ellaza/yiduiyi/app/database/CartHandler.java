/*
 * Reads and writes cart rows in the shop_cart table through a database supplied by the caller,
 * mapping columns to and from CartItemBean by name. The table declares no key on id, so
 * addCartItem will store a second row with an id already present; isExist can be checked first.
 */
package com.ellaza.yiduiyi.app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellaza.yiduiyi.app.bean.CartItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 * */
public class CartHandler {

	private String tableName = "shop_cart";
	private SQLiteDatabase mDb;

	public CartHandler(SQLiteDatabase db) {
		mDb = db;
	}

	/**
	 * 删除
	 * */
	public boolean delCartItem(int id) {
		// Deletes every row with this id and returns true when at least one row went.
		return mDb.delete(tableName, "id = ?", new String[] {String.valueOf(id)}) > 0;
	}

	/**
	 * 清空
	 * */
	public void clearCart() {
		mDb.delete(tableName, null, null);
	}

	/**
	 * 获取所有购物车数据
	 * */
	public List<CartItemBean> getCart() {
		Cursor cusor = mDb.rawQuery("SELECT * FROM " + tableName, null);
		List<CartItemBean> data = new ArrayList<CartItemBean>();
		// On an empty table moveToFirst fails, so the caller gets an empty list, never null.
		if (cusor.moveToFirst()) {
			while (!cusor.isAfterLast()) {
				CartItemBean d = new CartItemBean();
				d.setId(cusor.getInt(cusor.getColumnIndex("id")));
				d.setImg(cusor.getString(cusor.getColumnIndex("img")));
				d.setNum(cusor.getInt(cusor.getColumnIndex("num")));
				d.setPrice(cusor.getString(cusor.getColumnIndex("price")));
				d.setTitle(cusor.getString(cusor.getColumnIndex("title")));
				data.add(d);
				cusor.moveToNext();
			}
		}
		cusor.close();
		return data;
	}

	/**
	 * Returns null when no row has this id; if several do, only the first is read.
	 */
	public CartItemBean getCartItem(int id){
		Cursor cusor = mDb.rawQuery("SELECT * FROM " + tableName + " WHERE id = ?", new String[]{String.valueOf(id)});
		CartItemBean d=null;
		if (cusor.moveToFirst()) {
				d = new CartItemBean();
				d.setId(cusor.getInt(cusor.getColumnIndex("id")));
				d.setImg(cusor.getString(cusor.getColumnIndex("img")));
				d.setNum(cusor.getInt(cusor.getColumnIndex("num")));
				d.setPrice(cusor.getString(cusor.getColumnIndex("price")));
				d.setTitle(cusor.getString(cusor.getColumnIndex("title")));
		}
		cusor.close();
		return d;
	}
	
	/**
	 * 更新
	 * */
	public int updateCartItem(CartItemBean d) {
		ContentValues values = new ContentValues();
		values.put("img", d.getImg());
		values.put("title", d.getTitle());
		values.put("num", d.getNum());
		values.put("price", d.getPrice());
		// The id only selects rows and is not rewritten; the return value is the count of changed
		// rows, which is 0 when the id is absent.
		return mDb.update(tableName, values, "id = ?", new String[] { String.valueOf(d.getId()) });
	}

	/**
	 * 添加到购物车
	 * */
	public long addCartItem(CartItemBean d) {
		ContentValues values = new ContentValues();
		values.put("id", d.getId());
		values.put("img", d.getImg());
		values.put("title", d.getTitle());
		values.put("num", d.getNum());
		values.put("price", d.getPrice());
		// Returns the new SQLite rowid, or -1 if the insert failed.
		return mDb.insert(tableName, null, values);
	}

	/**
	 * 查看购物车中是否已存在
	 * */
	public boolean isExist(int id) {
		Cursor cusor = mDb.rawQuery("SELECT * FROM " + tableName + " WHERE id = ?", new String[] { String.valueOf(id) });
		boolean exist = cusor.moveToFirst();
		cusor.close();
		return exist;
	}

	/**
	 * Counts rows, not item quantities: rows with num 3 and num 2 give 2.
	 */
	public int getCount(){
		Cursor cusor = mDb.rawQuery("SELECT * FROM " + tableName,null);
		int count = cusor.getCount();
		cusor.close();
		return count;
	}
}
