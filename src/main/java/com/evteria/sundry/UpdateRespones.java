/*
 * Holds the title, description and link of an offered update, each read with optString, so a
 * missing key becomes an empty string.
 */
package com.evteria.sundry;

import org.json.JSONObject;

public class UpdateRespones {

	private String title;
	private String des;
	private String url;

	public UpdateRespones(JSONObject json) {
		title = json.optString("title");
		des = json.optString("des");
		url = json.optString("url");
	}

	public String getTitle() {
		return title;
	}

	public String getDes() {
		return des;
	}

	public String getUrl() {
		return url;
	}
}
