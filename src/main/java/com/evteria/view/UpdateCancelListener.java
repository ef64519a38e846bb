/*
 * Ignores the AdView it is given; a click only dismisses the dialog that fired it.
 */
package com.evteria.view;

import android.content.DialogInterface;

// "否": closes the update dialog
public class UpdateCancelListener implements DialogInterface.OnClickListener {

	public UpdateCancelListener(AdView adView) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
