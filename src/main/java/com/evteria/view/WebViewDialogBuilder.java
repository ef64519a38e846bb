package com.evteria.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// the dialog that shows an ad's website or a wall; a download started in it goes to the handler
public class WebViewDialogBuilder {

	public static Dialog dialog;

	public WebViewDialogBuilder(Context context, final Handler handler, String url, int width, int height, int event) {
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				handler.obtainMessage(Constant.DOWNLOAD, url).sendToTarget();
			}
		});
		webView.loadUrl(url);
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(webView);
		reload(width, height);
	}

	public void show() {
		dialog.show();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}

	// sizes the dialog to the window
	public void reload(int width, int height) {
		dialog.getWindow().setLayout(width, height);
	}
}
