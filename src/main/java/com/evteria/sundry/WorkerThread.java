/*
 * One shared thread: getInstance creates it once and points it at the latest AdCore and handler,
 * but never starts it. Its run asks for an update once, then loops: it waits until the thread is
 * both attached and active, requests an ad, posts any that comes, and waits up to INTERVAL.
 */
package com.evteria.sundry;

import android.os.Handler;

import com.evteria.view.Constant;

// asks once for an update, then for an ad every little while, only while the view is attached and active
public class WorkerThread extends Thread {

	private static final long INTERVAL = 30000;
	private static WorkerThread instance;
	private AdCore sdkCore;
	private Handler handler;
	private boolean attached = false;
	private boolean active = false;

	public static synchronized WorkerThread getInstance(AdCore sdkCore, Handler handler) {
		if (instance == null) {
			instance = new WorkerThread();
		}
		// the newest view gets the ads
		instance.sdkCore = sdkCore;
		instance.handler = handler;
		return instance;
	}

	public synchronized void setAttached(boolean attached) {
		this.attached = attached;
		notify();
	}

	public synchronized void setActive(boolean active) {
		this.active = active;
		notify();
	}

	@Override
	public void run() {
		UpdateRespones updateInfo = sdkCore.requestUpdate();
		if (updateInfo != null) {
			handler.obtainMessage(Constant.UPDATE, updateInfo).sendToTarget();
		}
		try {
			while (true) {
				synchronized (this) {
					while (!(attached && active)) {
						wait();
					}
				}
				ResponseBean responseBean = sdkCore.requestAd();
				if (responseBean != null) {
					handler.obtainMessage(Constant.AD, responseBean).sendToTarget();
				}
				synchronized (this) {
					// A setter's notify ends this wait early, so toggling a flag can bring the
					// next request sooner than 30 seconds.
					wait(INTERVAL);
				}
			}
		} catch (InterruptedException e) {
		}
	}
}
