/*
 * Checks that the example activity's first child, an AdView, fetches and shows an ad once started,
 * calls the listener once, takes the chosen background colour and reports SDK version 1.0. It also
 * checks that a second banner with keyword nolabel shows that ad's texts, the middle one empty.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.evteria.sundry.AdListener;
import com.gmy.dailymoney.ExampleActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends Ads {

	@Test
	public void exampleShowsTheBannerAd() throws Exception {
		// Only create runs here, so the listener and colour are set before the activity starts and
		// shows.
		ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).create();
		Activity activity = controller.get();
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		AdView adView = (AdView) layout.getChildAt(0);
		final int[] received = { 0 };
		adView.setReceiveAdListener(new AdListener() {
			public void onReceiveAd() {
				received[0]++;
			}

			public void onClickAd(File file) {
			}
		});
		adView.setBackGroundColorByAd(Color.BLUE);
		controller.start().resume().visible();
		// Expects exactly one onReceiveAd call; waitFor fails the test after 200 tries of 50 ms
		// each.
		waitFor(() -> received[0] == 1);
		System.out.println("banner shows: " + texts(adView));
		assertEquals(Arrays.asList("每日赚钱", "安装送20分", "Earn points every day"), texts(adView));
		assertEquals(View.VISIBLE, adView.getVisibility());
		assertEquals(Color.BLUE, ((ColorDrawable) adView.currentLayout.getBackground()).getColor());
		assertEquals("1.0", adView.getSDKVersion());
		assertNull(adView.dialog); // the stand-in offers no update

		AdView plain = showAd(activity, "nolabel");
		assertEquals(Arrays.asList("No points", "", "A plain ad"), texts(plain));
	}
}
