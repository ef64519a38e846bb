/*
 * Main-looper receiver of the slide ad messages; every message's object is taken as a
 * ResponseBean. A picture that is missing or does not decode sets a null bitmap, which leaves the
 * image empty.
 */
package com.evteria.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evteria.sundry.ResponseBean;
import com.evteria.util.EvteRiaUtil;

public class SlideHandler extends Handler {

	private SlideAdView slideAdView;

	public SlideHandler(SlideAdView slideAdView) {
		super(Looper.getMainLooper());
		this.slideAdView = slideAdView;
	}

	// keeps each new ad and shows its picture
	@Override
	public void handleMessage(Message msg) {
		ResponseBean responseBean = (ResponseBean) msg.obj;
		slideAdView.adList.add(responseBean);
		slideAdView.imageView.setImageBitmap(EvteRiaUtil.getBitmapFromByte(responseBean.getPicdata()));
	}
}
