/*
 * Talks to the ad server through HttpHelper, posting to the base URL from AdConfig plus an
 * endpoint name such as report, click, ad or update, each time with a fresh RequestParams.
 * initialize and reportClick post on threads of their own; every other posting call blocks its
 * caller until the reply comes. requestAd and requestUpdate turn the JSON replies into a
 * ResponseBean or an UpdateRespones.
 */
package com.evteria.sundry;

import android.content.Context;

import com.evteria.common.AdConfig;
import com.evteria.common.RequestParams;
import com.evteria.util.HttpHelper;

import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

public class AdCore {

	private Context context;
	private String server;
	private String keyWord = "";

	public AdCore(Context context) {
		this.context = context;
		server = AdConfig.getInstance(context).getServer();
	}

	// reports the start, off the UI thread
	public void initialize() {
		new Thread() {
			public void run() {
				HttpHelper.postForm(server + "report", 4, new RequestParams(context), "");
			}
		}.start();
	}

	public void reportClick(final String adid, String imp, String type) {
		final RequestParams params = new RequestParams(context);
		params.imp = imp;
		params.clickType = type;
		new Thread() {
			public void run() {
				HttpHelper.postForm(server + "click", 3, params, adid);
			}
		}.start();
	}

	public void reportDownload(String adid, String adPid) {
		HttpHelper.postFormWithResult(server + "download", 2, new RequestParams(context), adid, adPid, 0);
	}

	public void reportInstall(String adid, String adPid) {
		HttpHelper.postFormWithResult(server + "install", 3, new RequestParams(context), adid, adPid, 0);
	}

	public void reportRemove() {
		HttpHelper.postFormWithResult(server + "status", 6, new RequestParams(context), "", "", 0);
	}

	public String getQueryString() {
		// Carries only appid, sdkversion, width, height, model and os, URL-encoded in UTF-8 and
		// led by a question mark, as in ?appid=com.gmy.dailymoney&sdkversion=1.0&width=320&...
		return "?" + URLEncodedUtils.format(new RequestParams(context).buildQueryParams(), "UTF-8");
	}

	public String queryCost(int points) {
		return HttpHelper.postFormWithResult(server + "cost", 1, new RequestParams(context), "", "", points);
	}

	// the balance, or 0 when the reply is no number
	public int queryPoints() {
		try {
			// trim drops whitespace around the number, so a reply such as "100\n" parses as 100.
			return Integer.parseInt(HttpHelper.postFormWithResult(server + "points", 0, new RequestParams(context), "", "", 0).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	// the ad with its picture, or null when the server has none
	public ResponseBean requestAd() {
		RequestParams params = new RequestParams(context);
		params.keyWord = keyWord;
		ResponseBean responseBean;
		try {
			// A reply that does not parse as a JSON object ends the call here with null.
			responseBean = new ResponseBean(new JSONObject(HttpHelper.postForm(server + "ad", 1, params, "")));
		} catch (JSONException e) {
			return null;
		}
		try {
			// pic is a path relative to the server base URL; if fetching it fails, picdata stays
			// null and the ad is still returned, without a picture.
			InputStream in = new URL(server + responseBean.pic).openStream();
			responseBean.picdata = in.readAllBytes();
			in.close();
		} catch (Exception e) {
		}
		return responseBean;
	}

	// the update on offer, or null when there is none
	public UpdateRespones requestUpdate() {
		try {
			return new UpdateRespones(new JSONObject(HttpHelper.postForm(server + "update", 2, new RequestParams(context), "")));
		} catch (JSONException e) {
			return null;
		}
	}
}
