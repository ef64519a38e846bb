/*
 * On each broadcast it receives, a new thread reports an install for a package-added action,
 * naming AdView's static adID and adPid, a removal for package-removed, and nothing otherwise. The
 * thread keeps the blocking report calls off the receiver's thread.
 */
package com.evteria.sundry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.evteria.view.AdView;

// reports the packages installed (for AdView's last download ad) and removed
public class MyBroadCast extends BroadcastReceiver {

	private AdCore sdkCore;

	public MyBroadCast(Context context, AdView adView, Handler handler) {
		sdkCore = new AdCore(context);
	}

	@Override
	public void onReceive(Context context, final Intent intent) {
		new Thread() {
			public void run() {
				if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
					sdkCore.reportInstall(AdView.adID, AdView.adPid);
				} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
					sdkCore.reportRemove();
				}
			}
		}.start();
	}
}
