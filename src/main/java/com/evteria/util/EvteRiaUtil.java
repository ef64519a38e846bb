/*
 * Static helpers: picture bytes to a Bitmap, the pixel width of text at a size, and a folder made
 * on demand.
 */
package com.evteria.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import java.io.File;

public class EvteRiaUtil {

	public static Bitmap getBitmapFromByte(byte[] data) {
		if (data == null) {
			return null;
		}
		// decodeByteArray also gives null for bytes that are no image, so callers get null in
		// either case.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static float getFontWidth(String text, int size) {
		Paint paint = new Paint();
		paint.setTextSize(size);
		return paint.measureText(text);
	}

	// the folder at that path, made when missing
	public static String getDATA(String path) {
		File dir = new File(path);
		dir.mkdirs();
		return dir.getPath();
	}
}
