/*
 * Runs the server on port 8099 with a file offering only an update. Checks that a new AdView shows
 * that update's title and message in a dialog, that the positive button opens the update's link
 * and closes the dialog, and that the ad request that follows shows nothing.
 */
package com.evteria.view;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends Ads {

	@Test
	public void updateDialogOpensTheLink() throws Exception {
		File data = File.createTempFile("update", ".json");
		Files.write(data.toPath(), "{\"update\": {\"title\": \"新版本\", \"des\": \"更快\", \"url\": \"http://127.0.0.1:8099/new.apk\"}}".getBytes(UTF_8));
		// The server from start is stopped first, since the new one needs the same port.
		server.stop();
		server = new AdServer(8099, data);
		AdView adView = new AdView(activity);
		activity.setContentView(adView);
		waitFor(() -> adView.dialog != null && adView.dialog.isShowing());
		assertEquals("新版本", shadowOf(adView.dialog).getTitle());
		assertEquals("更快", shadowOf(adView.dialog).getMessage());
		adView.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://127.0.0.1:8099/new.apk", shadowOf(activity).getNextStartedActivity().getDataString());
		assertFalse(adView.dialog.isShowing());
		waitForReport("/ad");
		// Runs whatever the ad reply posted before checking that no layout was made.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(adView.currentLayout); // this stand-in has no ad: nothing shows
	}
}
