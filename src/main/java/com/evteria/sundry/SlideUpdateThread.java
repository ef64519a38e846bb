/*
 * Loops until interrupted: asks AdCore for an ad, posts any non-null one to the handler as a
 * Constant.AD message, then sleeps INTERVAL. A null reply is skipped but still waited out.
 */
package com.evteria.sundry;

import android.content.Context;
import android.os.Handler;

import com.evteria.view.Constant;

// fetches an ad for the SlideAdView every few seconds
public class SlideUpdateThread extends Thread {

	/**
	 * Milliseconds between the end of one request and the start of the next.
	 */
	private static final long INTERVAL = 5000;
	private AdCore sdkCore;
	private Handler handler;

	public SlideUpdateThread(Handler handler, Context context) {
		this.handler = handler;
		sdkCore = new AdCore(context);
	}

	@Override
	public void run() {
		try {
			while (true) {
				ResponseBean responseBean = sdkCore.requestAd();
				if (responseBean != null) {
					handler.obtainMessage(Constant.AD, responseBean).sendToTarget();
				}
				sleep(INTERVAL);
			}
		} catch (InterruptedException e) {
		}
	}
}
