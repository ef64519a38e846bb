/*
 * Runs on the main looper, where AdView's views may change. AD stores the ad in AdView's static
 * responseBean and rebuilds the layout, UPDATE builds and shows the update dialog, and DOWNLOAD
 * passes the URL to sendDownLoadInfo.
 */
package com.evteria.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.UpdateRespones;

public class AdHandler extends Handler {

	private AdView adView;

	public AdHandler(AdView adView) {
		super(Looper.getMainLooper());
		this.adView = adView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constant.AD:
			AdView.responseBean = (ResponseBean) msg.obj;
			adView.initLayout();
			break;
		case Constant.UPDATE:
			adView.updateInfo = (UpdateRespones) msg.obj;
			adView.createUpdateDialog();
			adView.dialog.show();
			break;
		case Constant.DOWNLOAD:
			adView.sendDownLoadInfo((String) msg.obj);
			break;
		}
	}
}
