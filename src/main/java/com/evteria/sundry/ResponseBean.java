/*
 * Holds one ad as the server's JSON describes it: the constructor copies each field with optString
 * or optInt, so a missing key gives an empty string or 0 rather than an error. pic and picdata
 * stay package-visible so that AdCore can fetch the picture and store its bytes after parsing.
 */
package com.evteria.sundry;

import org.json.JSONObject;

public class ResponseBean {

	private String adid;
	private String appAdId;
	private String message;
	private String message2;
	private String integral;
	private int clickEvent;
	private String website;
	private String websiteType;
	private String phoneNumber;
	private String imp;
	String pic;
	byte[] picdata;

	public ResponseBean(JSONObject json) {
		adid = json.optString("adid");
		appAdId = json.optString("appAdId");
		message = json.optString("message");
		message2 = json.optString("message2");
		integral = json.optString("integral");
		// Example: a clickEvent given as the string "2" still reads as 2, since optInt converts
		// numeric strings.
		clickEvent = json.optInt("clickEvent");
		website = json.optString("website");
		// interned, so that it is the very Constant.WAPA or WAPB that AdView compares with ==
		websiteType = json.optString("websiteType").intern();
		phoneNumber = json.optString("phoneNumber");
		imp = json.optString("imp");
		pic = json.optString("pic");
	}

	public String getAdid() {
		return adid;
	}

	public String getAppAdId() {
		return appAdId;
	}

	public String getMessage() {
		return message;
	}

	public String getMessage2() {
		return message2;
	}

	public String getIntegral() {
		return integral;
	}

	public int getClickEvent() {
		return clickEvent;
	}

	public String getWebsite() {
		return website;
	}

	public String getWebsiteType() {
		return websiteType;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getImp() {
		return imp;
	}

	public byte[] getPicdata() {
		return picdata;
	}
}
