/*
 * Always builds an AdLayoutWithImageDownload and remembers it, so that update can free the one
 * built last.
 */
package com.evteria.view;

import android.content.Context;

public class LayoutFactory {

	private AdLayout layout;

	public AdLayout createLayout(Context context) {
		layout = new AdLayoutWithImageDownload(context);
		return layout;
	}

	// frees the last layout made
	public void update() {
		if (layout != null) {
			layout.free();
		}
	}
}
