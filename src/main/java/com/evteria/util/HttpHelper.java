/*
 * Posts URL-encoded UTF-8 form bodies over HTTP/1.1 and returns the reply body as a string. Both
 * entry points are static synchronized methods. Each builds a fresh params, client and request
 * into static fields, lets an integer mode decide how the RequestParams object fills the body,
 * then nulls those fields in finally. postForm appends parameter groups onto the caller's
 * RequestParams before reading its list. postFormWithResult asks it to build a list, and also
 * copies some replies into the public static fields response and failureReply for other code to
 * read.
 */
package com.evteria.util;

import android.util.Log;

import com.evteria.common.RequestParams;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	/**
	 * Per-call state for postForm: set at the start of each call and nulled in finally, so nothing
	 * is kept between calls.
	 */
	private static HttpParams params;
	private static HttpClient client;
	private static HttpPost request;
	
	/**
	 * The same per-call state for postFormWithResult; both methods lock the class, so the two sets
	 * are never in use at once.
	 */
	private static HttpParams params2;
	private static HttpClient client2;
	private static HttpPost request2;

	public static String textA = "";
	public static String textB = "";
	/**
	 * Last reply of postFormWithResult for modes 0, 1 and 6; overwritten by each such call and
	 * left unchanged when the call throws.
	 */
	public static String response = "";
	
	/**
	 * Set by mode 4 of postFormWithResult only when the reply is not exactly "success"; this class
	 * never clears it.
	 */
	public static String failureReply = "";

	public static String toUpper(String input) {
		return input.toUpperCase();
	}

	public static synchronized String postForm(String urlString, int mode, RequestParams entities,String adid) {
		String responseString = "";

		params = new BasicHttpParams();
		// Only a socket read timeout of 5000 ms is set on these params.
		HttpConnectionParams.setSoTimeout(params, 5000);
		client = new DefaultHttpClient(params);
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		request = new HttpPost(urlString);
		request.addHeader("zhidian", "zhidianSDK");

		try {
			// Each mode calls a different set of add methods on entities before encoding its list,
			// and those calls change the caller's object. Mode 5 sends the list as it already
			// stands. A mode not listed here sets no entity, so the POST goes out with no body.
			switch (mode) {
			case 1: {
				entities.addBaseParams();
				entities.addAdRequestParams();
				entities.addClientParams();
				request.setEntity(new UrlEncodedFormEntity(entities.getParamList(),
						"UTF-8"));
				break;
			}
			case 2: {
				entities.addBaseParams();
				entities.addUpdateRequestParams();
				entities.addClientParams();
				request.setEntity(new UrlEncodedFormEntity(entities.getParamList(),
						"UTF-8"));
				break;
			}
			case 3: {
			    entities.addBaseParams();
			    entities.addClickParams();
				// Mode 3 adds the ad id where modes 1, 2 and 4 add the client params.
				entities.addAdId(adid);
				request.setEntity(new UrlEncodedFormEntity(entities.getParamList(),
						"UTF-8"));
				break;
			}
			case 4: {
				entities.addBaseParams();
				entities.addReportParams();
				entities.addClientParams();
				request.setEntity(new UrlEncodedFormEntity(entities.getParamList(),
						"UTF-8"));
				break;
			}
			case 5: {
				request.setEntity(new UrlEncodedFormEntity(entities.getParamList(),
						"UTF-8"));
				break;
			}
			case 6: {
			    entities.addAppAdId(adid);
			    entities.addClientParams();
				request.setEntity(new UrlEncodedFormEntity(entities.getParamList(),
						"UTF-8"));
				break;
			}
			}
			// Any exception from encoding or the request is logged and dropped, and the call then
			// returns the empty string.
			HttpResponse httpResponse = client.execute(request);
			HttpEntity resEntity = httpResponse.getEntity();
			responseString = EntityUtils.toString(resEntity, "UTF-8");
		} catch (Exception e) {
			Log.d("Http", "1");
			Log.e("Http", "Error in httprequest" + e.toString());
		} finally {
			client = null;
			request = null;
			params = null;
		}
		// the reply of mode 5 is discarded
		if (mode == 5) {
			return "";
		}
		return responseString;
	}
	
	/**
	 * adid and adPluginId are used only by modes 2 and 3, which build the same body; eventType is
	 * used only by mode 1.
	 */
	public static synchronized String postFormWithResult(String urlString, int mode, RequestParams entities,String adid,String adPluginId,int eventType) {
		params2 = new BasicHttpParams();
		HttpConnectionParams.setSoTimeout(params2, 5000);
		client2 = new DefaultHttpClient(params2);
		client2.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);
		request2 = new HttpPost(urlString);
		request2.addHeader("zhidian", "zhidianSDK");
		String responseString = "";

		try {
			switch (mode) {
			case 0: {
				request2.setEntity(new UrlEncodedFormEntity(entities.buildQueryParams(), "UTF-8"));
				break;
			}
			case 1: {
				request2.setEntity(new UrlEncodedFormEntity(entities.buildCostParams(eventType), "UTF-8"));
				break;
			}
			case 2: {
				request2.setEntity(new UrlEncodedFormEntity(entities.buildDownloadParams(adid,adPluginId), "UTF-8"));
				break;
			}
			case 3: {
				request2.setEntity(new UrlEncodedFormEntity(entities.buildDownloadParams(adid,adPluginId), "UTF-8"));
				break;
			}
			case 4: {
				request2.setEntity(new UrlEncodedFormEntity(entities.buildConfirmParams(), "UTF-8"));
				break;
			}
			case 6: {
				request2.setEntity(new UrlEncodedFormEntity(entities.buildStatusParams(), "UTF-8"));
				break;
			}
			}
			HttpResponse httpResponse = client2.execute(request2);
			HttpEntity resEntity = httpResponse.getEntity();
			responseString = EntityUtils.toString(resEntity, "UTF-8");
			// Mode 4 counts only the exact text "success" as confirmation; any other reply,
			// including one with surrounding whitespace, is kept in failureReply.
			if (mode == 4) {
				if (!responseString.equals("success")) {
					failureReply = responseString;
				}
			}
			if (mode == 0 || mode == 1) {
				response = responseString;
			}
			if(mode==6){
				response = responseString;
			}
		} catch (Exception e) {
			Log.d("Http", "2");
			Log.e("Http", "Error in httprequest1" + e.toString());
		} finally {
			client2 = null;
			request2 = null;
			params2 = null;
		}
		// Every mode returns its reply here, including the modes whose text was also copied into
		// response.
		return responseString;
	}
}
