/*
 * Runs one ad request on the given AdCore and, only if an ad comes back, posts it to the handler
 * as a Constant.AD message.
 */
package com.evteria.sundry;

import android.os.Handler;

import com.evteria.view.Constant;

// fetches the one ad of an InsertView
public class UpdateThread extends Thread {

	private AdCore sdkCore;
	private Handler handler;

	public UpdateThread(AdCore sdkCore, Handler handler) {
		this.sdkCore = sdkCore;
		this.handler = handler;
	}

	@Override
	public void run() {
		ResponseBean responseBean = sdkCore.requestAd();
		if (responseBean != null) {
			handler.obtainMessage(Constant.AD, responseBean).sendToTarget();
		}
	}
}
