/*
 * Checks that an InsertView shows itself once its ad arrives, with a 40-wide picture in a 320-wide
 * image view, and closes on a tap. Also checks that a SlideAdView, built in code or from an
 * attribute set, shows a 48-wide placeholder first and then the ad's picture.
 */
package com.evteria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsertSlideTest extends Ads {

	@Test
	public void insertViewShowsThePictureAndClosesOnATap() throws Exception {
		InsertView insertView = new InsertView(activity);
		waitFor(() -> insertView.isShowing());
		assertEquals(40, insertView.imageView.getDrawable().getIntrinsicWidth());
		assertEquals(320, insertView.imageView.getLayoutParams().width);
		insertView.imageView.performClick();
		// No looper idle is needed, because the tap's listener calls dismiss directly.
		assertFalse(insertView.isShowing());
	}

	@Test
	public void slideShowsThePlaceholderThenTheAd() throws Exception {
		SlideAdView slideAdView = new SlideAdView(activity);
		assertEquals(48, slideAdView.imageView.getDrawable().getIntrinsicWidth());
		waitFor(() -> slideAdView.imageView.getDrawable().getIntrinsicWidth() == 40);
	}

	@Test
	public void slideFromALayoutShowsTheAdToo() throws Exception {
		SlideAdView slideAdView = new SlideAdView(activity, Robolectric.buildAttributeSet().build());
		waitFor(() -> slideAdView.imageView.getDrawable().getIntrinsicWidth() == 40);
	}
}
