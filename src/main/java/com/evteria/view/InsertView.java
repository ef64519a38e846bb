/*
 * A dialog that, when constructed, creates its AdCore, a screen-sized image view and a handler,
 * then starts an UpdateThread that reports to that handler. The back key is consumed, so it never
 * dismisses the dialog.
 */
package com.evteria.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evteria.common.ScreenInfo;
import com.evteria.sundry.AdCore;
import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.UpdateThread;

public class InsertView extends AlertDialog {

	private AdCore sdkCore;
	Handler handler;
	ImageView imageView;
	RelativeLayout.LayoutParams imageParams;
	ResponseBean responseBean;
	private UpdateThread updateThread;

	public InsertView(Context context) {
		super(context);
		sdkCore = new AdCore(context);
		imageView = new ImageView(context);
		ScreenInfo screenInfo = new ScreenInfo(context);
		// ScreenInfo gives the size as strings; a non-numeric value makes the constructor throw.
		imageParams = new RelativeLayout.LayoutParams(Integer.parseInt(screenInfo.getScreenWidth()),
				Integer.parseInt(screenInfo.getScreenHeight()));
		handler = new InsertHandler(this);
		updateThread = new UpdateThread(sdkCore,handler);
		updateThread.start();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		} else
			return super.dispatchKeyEvent(event);
	}

}
