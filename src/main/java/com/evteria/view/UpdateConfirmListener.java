/*
 * Reads the URL from the AdView's updateInfo at click time, so the update AdHandler stored last is
 * used; NEW_TASK lets the activity start from a context that need not be an activity.
 */
package com.evteria.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// "是": opens the update's link with the system
public class UpdateConfirmListener implements DialogInterface.OnClickListener {

	private AdView adView;

	public UpdateConfirmListener(AdView adView) {
		this.adView = adView;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adView.updateInfo.getUrl()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adView.context.startActivity(intent);
		dialog.dismiss();
	}
}
