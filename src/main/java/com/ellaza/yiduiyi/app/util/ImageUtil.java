/*
 * Static bitmap helpers: subsampled decoding from a file, resizing to exact dimensions, and JPEG
 * encoding into an in-memory stream.
 */
package com.ellaza.yiduiyi.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 图片处理工具
 */
public class ImageUtil {

	/**
	 * 从文件解码图片，按采样率缩小到不超过720px边长附近，避免大图占用过多内存
	 */
	public static Bitmap compressImageFromFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the dimensions into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		int max = Math.max(options.outWidth, options.outHeight);
		// Doubles the sample while the halved edge stays at least 720: 4000 px gives 2, then 4,
		// stops at 4000/8 = 500, and decodes at 1000 px. An image under 1440 px keeps sample 1.
		while (max / (sample * 2) >= 720) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 缩放图片到指定宽高
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// x and y are scaled independently, so the aspect ratio changes unless w/h matches the
		// source; true enables filtering.
		matrix.postScale((float) w / width, (float) h / height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * 图片压缩为JPEG后转为输入流
	 */
	public static InputStream bitmapToInputStream(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 80; the whole JPEG is held in memory before the stream is returned.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		return new ByteArrayInputStream(baos.toByteArray());
	}
}
