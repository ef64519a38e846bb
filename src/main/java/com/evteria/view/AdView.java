/*
 * Banner view that shows each ad as a child layout with in and out animations and turns a tap into
 * the action chosen by the ad's click event. Most state is static and shared by all instances: the
 * AdCore, the handler, the current ResponseBean, the window size and the web dialog builder. Each
 * new view replaces the shared handler. Constructors read the window size, initialise the core,
 * start the WorkerThread and register one package receiver. initLayout swaps in a layout for the
 * current ad and setEvent wires its click listener. The static start methods open the web dialog
 * at a url built from the core's query string.
 */
package com.evteria.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.evteria.animation.AnimationPair;
import com.evteria.animation.FirstStrategy;
import com.evteria.animation.SecondStrategy;
import com.evteria.animation.Strategy;
import com.evteria.animation.ThirdStrategy;
import com.evteria.common.AdConfig;
import com.evteria.sundry.AdCore;
import com.evteria.sundry.AdListener;
import com.evteria.sundry.DataSource;
import com.evteria.sundry.MyBroadCast;
import com.evteria.sundry.ResponseBean;
import com.evteria.sundry.UpdateRespones;
import com.evteria.sundry.WorkerThread;
import com.evteria.util.EvteRiaUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AdView extends RelativeLayout {
	Context context;
	AlertDialog dialog;
	/**
	 * Shared by every instance and the static entry points, each of which creates it when it is
	 * null.
	 */
	static AdCore sdkCore;
	static Handler handler;
	/**
	 * The ad being shown. This class never assigns it, yet initLayout, setEvent, the click
	 * listeners and setVisable with an event below 2 all read it, so it must be non-null first.
	 */
	static ResponseBean responseBean;
	/**
	 * Joined in order to form the folder name under external storage where oclWebSite looks for a
	 * downloaded file.
	 */
	public static final String[] strArray = {"zhi","adview","dian","_","3g"};
	public static String adID = "";
	public static String adPid = "";
	public static int windowHeight;
	public static int windowWidth;
	private static int screenWidth;
	private static int screenHeight;
	private static WebViewDialogBuilder dialogBuilder;
	private static String url;
	DataSource dataSource;
	private int width;
	private int height;
	private static int wallMode = 0;
	private int backgroundResId = 0;
	private int backgroundColor = 0;
	private int animationType;
	private Strategy strategy;
	private AnimationPair animation;
	private LayoutFactory layoutFactory;
	private RelativeLayout.LayoutParams adParams;
	public AdListener adListener = null;
	AdLayout currentLayout;
	public AdLayout oldAdLayout;
	private WorkerThread workerThread;
	Map extras = null;
	UpdateRespones updateInfo;
	public static MyBroadCast broadCast = null;
	
	public AdView(Context context) {
		super(context);
		this.context = context;
		// The cast means the view must be built from an Activity context; any other context throws
		// ClassCastException.
		initWindow((Activity) context);
		if (sdkCore == null) {
			sdkCore = new AdCore(context);
		}
		sdkCore.initialize();
		setupAd(context);
		// Only the first view registers the receiver; later views share it until
		// unRegisterBroadCast clears the field.
		if (broadCast == null)
		{
			broadCast = new MyBroadCast(context, this, handler);
			registerBroadCast(broadCast);
		}		
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWindow((Activity) context);
		Log.i("View", "View construct");
		if (sdkCore == null) {
			sdkCore = new AdCore(context);
		}
		sdkCore.initialize();
		setupAd(context);
		if (broadCast == null)
		{
			broadCast = new MyBroadCast(this.context, this, handler);
			registerBroadCast(broadCast);
		}	
	}

	private void setupAd(Context context) {
		this.context = context;
		// Hidden until showLayout makes it visible with an ad.
		setVisibility(View.GONE);
		extras = new HashMap();
		// Screen size is stored in config as strings; a non-numeric value makes the constructor
		// throw NumberFormatException.
		screenWidth = Integer.parseInt(AdConfig.getInstance(context).getScreenInfo().getScreenWidth());
		screenHeight = Integer.parseInt(AdConfig.getInstance(context).getScreenInfo().getScreenHeight());
		handler = new AdHandler(this);
		layoutFactory = new LayoutFactory();
		workerThread = WorkerThread.getInstance(sdkCore,handler);
		// The worker comes from getInstance, and start() on an already running thread throws, so
		// it is started only when not alive.
		if(!workerThread.isAlive()){
			workerThread.start();
		}
		setAnimationType(0);
	}
	
	private void registerBroadCast(MyBroadCast broadCast)
	{
		IntentFilter filter = new IntentFilter(context.getPackageName()); // 以自己的包名作为动作
		filter.addAction("android.intent.action.PACKAGE_ADDED"); // 监听安装事件
		filter.addAction("android.intent.action.PACKAGE_REMOVED"); // 监听删除事件
		// Once a data scheme is set it applies to every action, so only intents that carry a
		// package: URI match this filter.
		filter.addDataScheme("package"); // 监听具有"package"模式的广播
		if(broadCast != null)
		{
			// Passing the handler makes onReceive run on that handler's thread.
			context.registerReceiver(broadCast, filter, null, handler);
			Log.d("Test", "registerBroadCast,Package="+context.getPackageName());
		}
		
	}
	
	/**
	 * The receiver was registered on the view's context, so the activity passed here must be that
	 * same context or unregisterReceiver throws.
	 */
	public void unRegisterBroadCast(Activity activity)
	{
		if(broadCast != null)
		{
			activity.unregisterReceiver(broadCast);
			broadCast = null;
		}
	}

	/**
	 * The download report runs on its own thread so the network call stays off the UI thread, and
	 * the browser opens right away. NEW_TASK lets startActivity work from a non-Activity context.
	 */
	public void sendDownLoadInfo(final String url) {
		new Thread() {
			public void run() {
				sdkCore.reportDownload(adID, adPid);
			}
		}.start();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

    /**
     * Canonical paths resolve ".." and links. The trailing separator stops a sibling such as
     * "/a/bc" from counting as inside "/a/b". An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void installApk(File f) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        
        // Only names ending in "apk" are opened with the installer type; any other file is ignored
        // without notice.
        if(f.getName().endsWith("apk")) {
        	intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
       
   }

	public void setEvent() {
		// Events 1 and 2 open the website dialog, 3 the download dialog, 4 a phone call and 5 an
		// SMS. Any other value leaves the previous listener in place. Events 1 to 3 copy ids into
		// the static adID and adPid, which sendDownLoadInfo reports.
		switch (responseBean.getClickEvent()) {
		case 1:
			if (!responseBean.getAdid().equals(""))
				adID = responseBean.getAdid();
			else
				adID = "";
			this.setOnClickListener(oclWebSite);
			break;
		case 2:
			if (!responseBean.getAdid().equals(""))
				adID = responseBean.getAdid();
			else
				adID = "";
			this.setOnClickListener(oclWebSite);
			break;
		case 3:
			if (!responseBean.getAppAdId().equals(""))
				adPid = responseBean.getAppAdId();
			else
				adPid = "";
			if (!responseBean.getAdid().equals(""))
				adID = responseBean.getAdid();
			else
				adID = "";
			this.setOnClickListener(oclDownload);
			break;
		case 4:
			this.setOnClickListener(oclPhoneCall);
			break;
		case 5:
			this.setOnClickListener(oclSendMessage);
			break;
		}

	}

	public View.OnClickListener oclWebSite = new View.OnClickListener() {
		public void onClick(View v) {
			// A WAPB ad names a file, by its ad id, in the folder that getDATA resolves. When the
			// file lies inside that folder it goes to the listener if one is set, and otherwise it
			// is opened with the installer.
			if (responseBean.getWebsiteType() == Constant.WAPB) {
				StringBuffer b = new StringBuffer();
				File sdcardDir = Environment.getExternalStorageDirectory();
				String sdcardPath = sdcardDir.getPath();
				b.append(sdcardPath).append("/").append(strArray[0])
						.append(strArray[1]).append(strArray[2])
						.append(strArray[3]).append(strArray[4]).append("/");
				String sPath = EvteRiaUtil.getDATA(b.toString());
				File file = new File(sPath + "/" + responseBean.getAdid());
				if (!isInsideDir(new File(sPath + "/"), file)) {
					return;
				}
					if(adListener != null){
						adListener.onClickAd(file);
					}else {
						installApk(file);
					}
			} else {
				try {
					AdView.setVisable(0, context);
					// WebViewDialogBuilder.dialog is the static dialog shown by the setVisable
					// call just above; its cancel listener brings the banner back. Exceptions are
					// dropped, so a failure before setVisibility leaves the banner visible.
					WebViewDialogBuilder.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							setVisibility(View.VISIBLE);
						}
					});
					url = responseBean.getWebsite();
					sdkCore.reportClick(responseBean.getAdid(), responseBean.getImp(), Constant.WAPA);
					setVisibility(View.GONE);
				} catch (Exception e) {
				}
			}
		}
	};

	public View.OnClickListener oclPhoneCall = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				// With no listener the number is called directly with ACTION_CALL; with a listener
				// only the dialer opens. The click is reported as type "E" only after the activity
				// starts.
				if (adListener == null) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:"
							+ responseBean.getPhoneNumber()));
					v.getContext().startActivity(intent);
				} else {
					Intent intent = new Intent("android.intent.action.DIAL",
							Uri.parse("tel:" + responseBean.getPhoneNumber())
									);
					v.getContext().startActivity(intent);
				}
				sdkCore.reportClick(responseBean.getAdid(), responseBean.getImp(), "E");
			} catch (Exception e) {
			}
		}
	};

	public View.OnClickListener oclSendMessage = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				// With no listener the composer opens through the view's own context; with a
				// listener, through the clicked view's context. Both start with an empty body.
				if (adListener == null) {
					sendSMSBySystem(responseBean.getPhoneNumber(), "");
				} else {
					String uri = "smsto:" + responseBean.getPhoneNumber();
					Intent intent = new Intent(Intent.ACTION_SENDTO, Uri
							.parse(uri));
					intent.putExtra("sms_body", "");
					v.getContext().startActivity(intent);
				}
				sdkCore.reportClick(responseBean.getAdid(), responseBean.getImp(), "E");
			} catch (Exception e) {
			}
		}
	};

	public View.OnClickListener oclDownload = new View.OnClickListener() {
		public void onClick(View v) {
			try {

				AdView.setVisable(0, context);
				WebViewDialogBuilder.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						setVisibility(View.VISIBLE);
					}
				});
				url = responseBean.getWebsite();
				sdkCore.reportClick(responseBean.getAdid(), responseBean.getImp(), Constant.WAPA);
				setVisibility(View.GONE);

			} catch (Exception e) {
			}
		}
	};

	public void startWapView() {
		// Event 0 is below 2, so setVisable takes the url from the current ad's website.
		setVisable(0, context);
		wallMode = 0;
	}

	/**
	 * Can be called without a view instance. It fills in the window size on first use, and event 2
	 * keeps the wall url because setVisable only replaces url for events below 2.
	 */
	public static void startrecommendWall(Context context) {
		if (sdkCore == null) {
			sdkCore = new AdCore(context);
		}
		if (windowHeight == 0) {
			initWindow((Activity) context);
		}
		url = "http://ads.example/SmartphoneServer/wall/mutualList.shtml"
				+ sdkCore.getQueryString();
		setVisable(2, context);
		wallMode = 2;
	}

	/**
	 * Same flow as startrecommendWall with event 3 and a different path, but wallMode is left
	 * unchanged.
	 */
	public static void startYourselfWall(Context context) {
		if (sdkCore == null) {
			sdkCore = new AdCore(context);
		}
		if (windowHeight == 0) {
			initWindow((Activity) context);
		}
		url = "http://ads.example/SmartphoneServer/wall/myList.shtml"
				+ sdkCore.getQueryString();
		setVisable(3, context);
	}

	public static Boolean costInquiry(int p, Context context) {
		if (sdkCore == null) {
			sdkCore = new AdCore(context);
		}
		// True only when the cost query's reply is exactly "success".
		return sdkCore.queryCost(p).equals("success");
	}

	public static int inquiryInquiry(Context context) {
		if (sdkCore == null) {
			sdkCore = new AdCore(context);
		}
		return sdkCore.queryPoints();
	}

	/**
	 * While the current builder's dialog is showing, it is reused and re-shown with its old url.
	 * Otherwise a new builder is made with the current url and window size.
	 */
	public static void setVisable(int event, Context context) {
			if (event < 2) {
				url = responseBean.getWebsite();
			}
			if (context == null) {
				Log.d("Test", "context== null");
			}
			if (dialogBuilder == null) {
				dialogBuilder = new WebViewDialogBuilder(context, handler, url,
						windowWidth, windowHeight, event);
			} else if (dialogBuilder.isShowing() == false) {
				dialogBuilder = new WebViewDialogBuilder(context, handler, url,
						windowWidth, windowHeight, event);
			}
			dialogBuilder.show();
	}

	/**
	 * After reading the display size, screenChange tells an existing dialog builder to reload at
	 * the new size.
	 */
	public static void initWindow(Activity activity) {
		windowHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		windowWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		screenChange();
	}

	public void setAnimationType(int animationType) {
		this.animationType = animationType;
	}

	public int getAnimationType() {
		return animationType;
	}

	final void refreshLayout() {
		if (layoutFactory != null) {
			layoutFactory.update();
		}
	}

	final void chooseStrategy() {
		int i;
		// type 0 picks one of the three animations at random
		if (animationType == 0) {
			// Math.random()*3+1 lies in [1, 4), so the cast gives 1, 2 or 3 with equal odds. Types
			// above 3 or below 0 fall to the default.
			double d = Math.random() * 3 + 1;
			i = (int) d;
		} else {
			i = animationType;
		}
		Log.i("TAG", String.valueOf(i));
		switch (i) {
		case 1:
			strategy = new FirstStrategy();
			break;
		case 2:
			// Uses height, which onSizeChanged sets before it calls this method.
			strategy = new SecondStrategy(screenWidth, height);
			break;
		case 3:
			strategy = new ThirdStrategy();
			break;
		default:
			strategy = new ThirdStrategy();
			break;
		}
		animation = strategy.createAnimation();
	}

	/**
	 * The dialog is created but not shown here, and updateInfo must be non-null when this runs.
	 */
	final void createUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(updateInfo.getTitle());
		builder.setMessage(updateInfo.getDes()).setCancelable(false)
				.setPositiveButton("是", new UpdateConfirmListener(this))
				.setNegativeButton("否", new UpdateCancelListener(this));
		dialog = builder.create();
	}

	public void setKeyWord(String keyWords) {
		sdkCore.setKeyWord(keyWords);
	}

	public void setBackGroundColorByAd(int color) {
		this.backgroundColor = color;
	}

	public void setBackGroudResourceByAd(int id) {
		this.backgroundResId = id;
	}

	public static void setScreenHeight(int screenHeight) {
		AdView.screenHeight = screenHeight;
	}

	public void setScreenWidth(int screenWidth) {
		AdView.screenWidth = screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getWindowWidth() {
		return windowWidth;
	}

	public static void screenChange() {

		if (dialogBuilder != null) {
			dialogBuilder.reload(windowWidth, windowHeight);
		}
	}

	public void setReceiveAdListener(AdListener listener) {
		adListener = listener;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Reads the view's current focus instead of the parameter; the worker is active only while
		// the window has focus.
		if(hasWindowFocus()){
    		workerThread.setActive(true);
    	}else {
    		workerThread.setActive(false);
    	}
	}

	@Override
	protected void onAttachedToWindow() {
		// Attaching marks the worker attached and active; detaching clears both.
		workerThread.setAttached(true);
		workerThread.setActive(true);
		Log.d("View", "onAttachedToWindow===true");
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		workerThread.setAttached(false);
		Log.d("View", "onAttachedToWindow===false");
		workerThread.setActive(false);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width is capped at 300 and used only for adParams in initLayout, while height feeds
		// SecondStrategy. Each size change picks the strategy again.
		if (w > 300) {
			this.width = 300;
		} else {
			this.width = w;
		}
		this.height = h;
		chooseStrategy();
	}

	/**
	 * The old layout starts its out-animation and is kept in oldAdLayout before the new one is
	 * made, filled, wired for clicks and shown. The listener is told last.
	 */
	public void initLayout() {
		adParams = new RelativeLayout.LayoutParams(width, height);
		if (currentLayout != null && animation != null) {
			currentLayout.startAnimation(animation.outAnimation);
		}
		oldAdLayout = currentLayout;
		currentLayout = layoutFactory.createLayout(context);
		currentLayout.setResponseBean(responseBean);
		setEvent();
		showLayout();
		if (adListener != null) {
			adListener.onReceiveAd();
		}
	}

	public void showLayout() {
		// Animation type 1 leaves the view tree unchanged. Every other type replaces all children
		// with the new layout filling the view.
		switch (animationType) {
		case 1:
			break;
		default:
			removeAllViews();
			if (animation != null) {
				currentLayout.startAnimation(animation.inAnimation);
			}
			adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			setVisibility(View.VISIBLE);
			// A colour of 0 counts as unset. When both a resource and a colour are set, the colour
			// is applied last and wins.
			if (backgroundResId != 0) {
				currentLayout.setBackgroundResource(backgroundResId);
			}
			if (backgroundColor != 0) {
				currentLayout.setBackgroundColor(backgroundColor);
			}
			addView(currentLayout, adParams);
			adParams = null;
			break;
		}

	}

	public String getSDKVersion() {
		return AdConfig.getInstance(context).getVersion();
	}

	public void sendSMSBySystem(String number, String sendContent) {
		String uri = "smsto:" + number;
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
		intent.putExtra("sms_body", sendContent);
		context.startActivity(intent);
	}
}
