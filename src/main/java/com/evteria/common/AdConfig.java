/*
 * Builds, once per process, the screen metrics and the ad server base URL read from the app's
 * manifest meta-data, and hands that same instance to every later getInstance call. If the package
 * lookup fails, the server stays empty.
 */
package com.evteria.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class AdConfig {

	private static final String VERSION = "1.0";
	private static AdConfig instance;
	private ScreenInfo screenInfo;
	private String server = "";

	private AdConfig(Context context) {
		screenInfo = new ScreenInfo(context);
		try {
			server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("ad_server");
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	public static synchronized AdConfig getInstance(Context context) {
		if (instance == null) {
			// The application context outlives any one activity that first asks for the singleton.
			instance = new AdConfig(context.getApplicationContext());
		}
		return instance;
	}

	public ScreenInfo getScreenInfo() {
		return screenInfo;
	}

	public String getVersion() {
		return VERSION;
	}

	// the ad server's base URL, from the app's manifest meta-data "ad_server"
	public String getServer() {
		return server;
	}
}
