/*
 * Checks AdView's static entry points against the server: the two walls open their pages with the
 * query string, points are read from the server, spending succeeds only within the balance, and
 * the keyword both picks the ad and is sent with the request.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallPointsTest extends Ads {

	@Test
	public void wallsOpenTheirPagesWithTheQueryString() {
		// The query order follows buildQueryParams: appid, sdkversion, width, height, model, os.
		String query = "?appid=com.gmy.dailymoney&sdkversion=1.0&width=320&height=470&model=" + Build.MODEL + "&os=" + Build.VERSION.RELEASE;
		AdView.windowWidth = AdView.windowHeight = 0; // no banner has sized the window yet
		AdView.startYourselfWall(activity);
		assertEquals("http://ads.example/SmartphoneServer/wall/myList.shtml" + query, shownUrl());
		assertEquals(320, WebViewDialogBuilder.dialog.getWindow().getAttributes().width);
		WebViewDialogBuilder.dialog.cancel();
		AdView.startrecommendWall(activity);
		assertEquals("http://ads.example/SmartphoneServer/wall/mutualList.shtml" + query, shownUrl());
		WebViewDialogBuilder.dialog.cancel();
	}

	@Test
	public void balanceIsTheServers() {
		assertEquals(100, AdView.inquiryInquiry(activity));
	}

	@Test
	public void spendingStaysWithinTheBalance() {
		assertTrue(AdView.costInquiry(30, activity));
		assertEquals(70, AdView.inquiryInquiry(activity));
		// 71 exceeds the 70 left after spending 30 of 100, so the spend fails and the balance
		// stays at 70.
		assertFalse(AdView.costInquiry(71, activity));
		assertEquals(70, AdView.inquiryInquiry(activity));
		assertTrue(AdView.costInquiry(10, activity));
		server.stop();
		assertFalse(AdView.costInquiry(10, activity)); // no reply is no success
	}

	@Test
	public void keywordChoosesTheAd() throws Exception {
		showAd(activity, "sms");
		assertEquals("a6", AdView.responseBean.getAdid());
		waitForReport("/ad", "keyword=sms");
	}
}
