package com.evteria.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import adserver.AdServer;

// what the tests share: the stand-in and an activity, waiting for the ad threads, and reading what the views show
public abstract class Ads {

	AdServer server;
	Activity activity;

	@Before
	public void start() throws Exception {
		server = new AdServer(8099, new File("stubs/adserver/ads.json"));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop();
	}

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

	void waitForReport(String... parts) throws InterruptedException {
		waitFor(() -> server.requests.stream().anyMatch(line -> {
			for (String part : parts) {
				if (!line.contains(part)) {
					return false;
				}
			}
			return true;
		}));
	}

	// the page of the web dialog
	static String shownUrl() {
		return shadowOf(webView()).getLastLoadedUrl();
	}

	static WebView webView() {
		return (WebView) ((ViewGroup) WebViewDialogBuilder.dialog.findViewById(android.R.id.content)).getChildAt(0);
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
