/*
 * Downloads a URL into update.apk under the app's external files directory. It streams the body in
 * 1 KB chunks and reports the cumulative byte count to the given ProgressDialog.
 */
package com.ellaza.yiduiyi.app.manager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.ProgressDialog;

/**
 * 下载管理
 */
public class DownLoadManager {

	/**
	 * 从服务器下载文件（保存到应用的外部存储目录），下载时更新进度框
	 * 
	 * @param path
	 *            下载地址
	 * @param pd
	 *            进度框
	 * @return 下载的文件
	 * @throws Exception
	 */
	public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		// Uses Content-Length as the maximum; HttpURLConnection returns -1 when the server does
		// not send it.
		pd.setMax(conn.getContentLength());
		InputStream is = conn.getInputStream();
		// Always the same file name, so each download overwrites the previous one.
		File file = new File(pd.getContext().getExternalFilesDir(null), "update.apk");
		FileOutputStream fos = new FileOutputStream(file);
		BufferedInputStream bis = new BufferedInputStream(is);
		byte[] buffer = new byte[1024];
		int len;
		int total = 0;
		while ((len = bis.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
			total += len;
			// total is cumulative, so after three full reads the progress is 3072.
			pd.setProgress(total);
		}
		fos.close();
		bis.close();
		is.close();
		return file;
	}
}
