package com.gmy.dailymoney;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.evteria.view.AdView;
import com.evteria.view.InsertView;
import com.evteria.view.SlideAdView;

// an app's part: a banner and a slide ad on the screen, and an interstitial
public class ExampleActivity extends Activity {

	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		adView = new AdView(this);
		layout.addView(adView);
		layout.addView(new SlideAdView(this));
		setContentView(layout);
		new InsertView(this);
	}

	@Override
	protected void onDestroy() {
		adView.unRegisterBroadCast(this);
		super.onDestroy();
	}
}
