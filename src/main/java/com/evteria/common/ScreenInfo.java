/*
 * Keeps the context's display metrics and reports their pixel width and height as decimal strings,
 * the form RequestParams sends.
 */
package com.evteria.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenInfo {

	private DisplayMetrics metrics;

	public ScreenInfo(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	public String getScreenWidth() {
		return String.valueOf(metrics.widthPixels);
	}

	public String getScreenHeight() {
		return String.valueOf(metrics.heightPixels);
	}
}
