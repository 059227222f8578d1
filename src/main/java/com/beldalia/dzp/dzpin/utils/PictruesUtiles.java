/*
 * Static helpers that can be chained for a photo file. They read how far its EXIF data says it is
 * rotated, rotate a Bitmap by that angle, and write the Bitmap to a file as JPEG.
 */
package com.beldalia.dzp.dzpin.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 对即将上传的图片进行处理
 */

public class PictruesUtiles {

	/*
	* 用于获取照片方向
	* 返回旋转角度
	* */
	public static int readPictureDegree(String path) {
		// Stays 0 for normal orientation, for any other EXIF value such as the mirrored ones, and
		// when the file cannot be read.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90: //rotate 90 degree
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180: //rotate 180 degree
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270: //rotate 270 degree
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/*
	* 按照旋转角度处理图片
	* */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// Returns a new filtered bitmap; a 90 or 270 degree turn swaps the sides, so a 4000x3000
		// image becomes 3000x4000.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/*
	*将Bitmap储存在本地内存
	* */
	public static File savePhotoToSD(File file, Bitmap bitmap) throws IOException {
		FileOutputStream foStream = null;
		long s = System.currentTimeMillis();
		try {
			Log.i("savePhotoToSD", "showtime---------: " + (System.currentTimeMillis() - s));
			foStream = new FileOutputStream(file);
			Log.i("savePhotoToSD", "showtime---------: " + (System.currentTimeMillis() - s));
			// Quality 100 keeps the most detail at the cost of a larger file; each logged time is
			// milliseconds since the method began.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foStream);
			Log.i("savePhotoToSD", "showtime---------: " + (System.currentTimeMillis() - s));
			foStream.flush();
			Log.i("savePhotoToSD", "showtime---------: " + (System.currentTimeMillis() - s));
			foStream.close();
			Log.i("savePhotoToSD", "showtime---------: " + (System.currentTimeMillis() - s));
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			// Failure is reported by returning null rather than throwing, so callers must check
			// the result.
			return null;
		} finally {
			if (foStream != null) {
				try {
					foStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
