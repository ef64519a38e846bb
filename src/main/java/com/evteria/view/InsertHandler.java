/*
 * On the main looper, shows the InsertView once its ad arrives: it keeps the ad, sets the decoded
 * picture on the image view, makes a tap dismiss the dialog, wraps the image in a new
 * RelativeLayout with the view's imageParams, and shows it. Any message is taken as an ad.
 */
package com.evteria.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.evteria.sundry.ResponseBean;
import com.evteria.util.EvteRiaUtil;

public class InsertHandler extends Handler {

	private InsertView insertView;

	public InsertHandler(InsertView insertView) {
		super(Looper.getMainLooper());
		this.insertView = insertView;
	}

	@Override
	public void handleMessage(Message msg) {
		insertView.responseBean = (ResponseBean) msg.obj;
		insertView.imageView.setImageBitmap(EvteRiaUtil.getBitmapFromByte(insertView.responseBean.getPicdata()));
		insertView.imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				insertView.dismiss();
			}
		});
		RelativeLayout layout = new RelativeLayout(insertView.getContext());
		layout.addView(insertView.imageView, insertView.imageParams);
		insertView.setView(layout);
		insertView.show();
	}
}
