package com.evteria.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import adserver.AdServer;

// what the tests share: waiting for the ad threads, and reading what the views show
class Ads {

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// an app's banner asking for the ads of a keyword
	static AdView showAd(Activity activity, String keyWord) throws InterruptedException {
		AdView.broadCast = null; // Robolectric drops the receivers of the last test's application
		final AdView adView = new AdView(activity);
		adView.setKeyWord(keyWord);
		activity.setContentView(adView);
		waitFor(() -> adView.currentLayout != null);
		return adView;
	}

	static void waitForReport(AdServer server, String... parts) throws InterruptedException {
		waitFor(() -> server.requests.stream().anyMatch(line -> {
			for (String part : parts) {
				if (!line.contains(part)) {
					return false;
				}
			}
			return true;
		}));
	}

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return texts;
	}
}
