/*
 * Clicks the banner ad of each keyword and checks what follows. A website ad opens its page in the
 * web dialog, hides the banner until the dialog is cancelled, and reports the click. A WAPB ad
 * hands the listener a file named a3, two levels under external storage. Phone and SMS ads start
 * call and send-to intents. A download ad starts a view of the file and reports it, and the
 * install broadcast then raises the balance by 30.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.evteria.sundry.AdListener;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickTest extends Ads {

	@Test
	public void websiteAdOpensTheSiteAndReportsTheClick() throws Exception {
		AdView adView = showAd(activity, "");
		adView.performClick();
		assertEquals("http://127.0.0.1:8099/ad.png", shownUrl());
		assertEquals(View.GONE, adView.getVisibility());
		// The click report goes out on its own thread, so the test polls the server's request log
		// rather than asserting at once.
		waitForReport("/click", "imp=i1", "type=A", "adid=a1");
		WebViewDialogBuilder.dialog.cancel();
		// Runs queued main-thread work, such as the dialog's cancel handling, before visibility is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, adView.getVisibility());
	}

	@Test
	public void wapbAdHandsItsFileToTheListener() throws Exception {
		AdView adView = showAd(activity, "wapb");
		final File[] clicked = { null };
		adView.setReceiveAdListener(new AdListener() {
			public void onReceiveAd() {
			}

			public void onClickAd(File file) {
				clicked[0] = file;
			}
		});
		adView.performClick();
		assertEquals("a3", clicked[0].getName());
		assertEquals(Environment.getExternalStorageDirectory(), clicked[0].getParentFile().getParentFile());
	}

	@Test
	public void phoneAdCallsAndReports() throws Exception {
		showAd(activity, "phone").performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals("tel:10086", intent.getDataString());
		waitForReport("/click", "type=E", "adid=a5");
	}

	@Test
	public void smsAdOpensTheSmsScreenAndReports() throws Exception {
		showAd(activity, "sms").performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("smsto:10086", intent.getDataString());
		waitForReport("/click", "type=E", "adid=a6");
	}

	@Test
	public void downloadThenInstallCreditsThePoints() throws Exception {
		showAd(activity, "download").performClick();
		String apk = "http://127.0.0.1:8099/game.apk";
		// Calls the web view's download listener by hand, as if the page had started a download;
		// that posts a DOWNLOAD message.
		shadowOf(webView()).getDownloadListener().onDownloadStart(apk, "", "", "", 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(apk, shadowOf(activity).getNextStartedActivity().getDataString());
		waitForReport("/download", "adid=a4", "appAdId=p4");
		int points = AdView.inquiryInquiry(activity);
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
		waitFor(() -> AdView.inquiryInquiry(activity) == points + 30);
		WebViewDialogBuilder.dialog.cancel();
	}
}
