/*
 * Resolves a gallery Uri to a file path. Document Uris are handled by their provider authority,
 * other content Uris by querying the MediaStore DATA column, and file Uris by their path. Anything
 * unmatched returns null.
 */
package com.ellaza.yiduiyi.app.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 将相册返回的Uri（API 19起为文档Uri）转换为图片文件路径
 */
public class ImageChangeUtils {

	private static ImageChangeUtils instance;

	/**
	 * Lazily created; the instance holds no state.
	 */
	public static ImageChangeUtils getInstance() {
		if (instance == null) {
			instance = new ImageChangeUtils();
		}
		return instance;
	}

	public String getPath(Context context, Uri uri) {
		if (DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// "primary:DCIM/a.jpg"
				String[] split = docId.split(":");
				if ("primary".equalsIgnoreCase(split[0])) {
					// For "primary:DCIM/a.jpg" this gives the external storage directory plus
					// "/DCIM/a.jpg"; other volumes fall through to null.
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				// The downloads document id must be numeric; it is appended to the
				// public_downloads Uri, and a non-numeric id throws NumberFormatException.
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
				return getDataColumn(context, contentUri, null, null);
			} else if ("com.android.providers.media.documents".equals(authority)) {
				// "image:123"
				String[] split = docId.split(":");
				Uri contentUri = null;
				// The type prefix picks the collection, and the part after the colon becomes the
				// _id argument of the query.
				if ("image".equals(split[0])) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(split[0])) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(split[0])) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				return getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// A plain content Uri is queried directly for its DATA column.
			return getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/**
	 * Reads the DATA column of the first row, returning null when there is no cursor or no rows;
	 * finally closes the cursor even if the query throws.
	 */
	private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String column = MediaStore.MediaColumns.DATA;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { column }, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws if the provider has no DATA column.
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
