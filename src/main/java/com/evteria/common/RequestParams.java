/*
 * Collects the name-value pairs sent with a request to the ad server: callers set the public
 * keyword, imp and clickType fields, then call add or build methods, each of which appends to the
 * one shared list. Nothing removes pairs, so calling a builder twice repeats its names.
 * buildQueryParams underlies the other builders, which add their own pairs after appid,
 * sdkversion, width, height, model and os. The list returned is the object's own.
 */
package com.evteria.common;

import android.content.Context;
import android.os.Build;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	private Context context;
	private List<NameValuePair> paramList = new ArrayList<NameValuePair>();
	public String keyWord = "";
	public String imp = "";
	public String clickType = "";

	public RequestParams(Context context) {
		this.context = context;
	}

	private void add(String name, String value) {
		paramList.add(new BasicNameValuePair(name, value));
	}

	public void addBaseParams() {
		add("appid", context.getPackageName());
		add("sdkversion", AdConfig.getInstance(context).getVersion());
	}

	public void addClientParams() {
		ScreenInfo screenInfo = AdConfig.getInstance(context).getScreenInfo();
		add("width", screenInfo.getScreenWidth());
		add("height", screenInfo.getScreenHeight());
		add("model", Build.MODEL);
		add("os", Build.VERSION.RELEASE);
	}

	public void addAdRequestParams() {
		add("keyword", keyWord);
	}

	public void addUpdateRequestParams() {
		try {
			// Uses the versionName of the calling app's package; any failure still sends the name,
			// with an empty value.
			add("appversion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		} catch (Exception e) {
			add("appversion", "");
		}
	}

	public void addClickParams() {
		add("imp", imp);
		add("type", clickType);
	}

	public void addReportParams() {
		add("event", "start");
	}

	public void addAdId(String adid) {
		add("adid", adid);
	}

	public void addAppAdId(String appAdId) {
		add("appAdId", appAdId);
	}

	public List<NameValuePair> getParamList() {
		return paramList;
	}

	public List<NameValuePair> buildQueryParams() {
		addBaseParams();
		addClientParams();
		return paramList;
	}

	public List<NameValuePair> buildCostParams(int points) {
		buildQueryParams();
		// Example: buildCostParams(30) ends the list with points=30, after the six query pairs.
		add("points", String.valueOf(points));
		return paramList;
	}

	public List<NameValuePair> buildDownloadParams(String adid, String appAdId) {
		buildQueryParams();
		addAdId(adid);
		addAppAdId(appAdId);
		return paramList;
	}

	public List<NameValuePair> buildConfirmParams() {
		return buildQueryParams();
	}

	public List<NameValuePair> buildStatusParams() {
		return buildQueryParams();
	}
}
