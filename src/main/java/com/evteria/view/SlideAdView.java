/*
 * Shows a placeholder image from app resources and starts a SlideUpdateThread that reports to this
 * view's handler. The one-argument constructor delegates with null attributes.
 */
package com.evteria.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evteria.sundry.SlideUpdateThread;
import com.gmy.dailymoney.R;

import java.util.ArrayList;

public class SlideAdView extends RelativeLayout {
	ArrayList adList = new ArrayList();
	Context context;
	ImageView imageView;
	Handler handler;
	private SlideUpdateThread updateThread;

	public SlideAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		handler = new SlideHandler(this);
		updateThread = new SlideUpdateThread(handler, context);
		imageView = new ImageView(context);
		imageView.setImageResource(R.drawable.android);
		imageView.setVisibility(View.VISIBLE);
		addView(imageView);
		// Started last, after the handler exists and the image view has been added.
		updateThread.start();
		
	}

	public SlideAdView(Context context) {
		this(context, null);
	}


}
