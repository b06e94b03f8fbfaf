/*
 * Routes Unity script calls to the MidaRex SDK through static methods that act on
 * UnityPlayer.currentActivity, and sends SDK events back as UnitySendMessage calls. Two static
 * fields are shared state: handlerName, which names the Unity object that gets the callbacks, and
 * defaultConfig, which start builds. Because showIcon and showBanner copy defaultConfig, start has
 * to run before them. Show methods attach a listener only when showCallbacks is true.
 */
package com.midarex;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class UnityWrapper {
	/** plugin version */
	public static final String WRAPPER_VERSION = "1.0.5";
	/** log tag */
	public static final String LOG_TAG = "MidaRexSDK_Unity";
	/** platform */
	public static final String PLATFORM = "Unity";
	/** name of object that receives callbacks */
	private static String handlerName = "";
	/**
	 * Stays null until start runs; each later start replaces it with a config built from that
	 * call's JSON.
	 */
	private static DTViewConfig defaultConfig;
	
	/** handler name methods */
	private static final String HANDLER_LISTENER_START_WAITING = "MidaRexListenerOnStartWaiting";
	/**
	 * onShowNotPossible uses this name, or the OnFinish one below, depending on the listener's
	 * onFinish flag.
	 */
	private static final String HANDLER_LISTENER_SHOW_NOT_POSSIBLE = "MidaRexListenerOnShowNotPossible";
	private static final String HANDLER_LISTENER_SHOW_NOT_POSSIBLE_ON_FINISH = "MidaRexListenerOnShowNotPossibleOnFinish";
	private static final String HANDLER_LISTENER_SHOW = "MidaRexListenerOnShow";
	private static final String HANDLER_LISTENER_DISMISS = "MidaRexListenerOnDismiss";
	
	/** Banner types */
	private static final int TYPE_BANNER 		  = 3;
	/**
	 * These values must match the ints the Unity side passes to showBanner and dismissBanner. Any
	 * other value falls back to the plain banner.
	 */
	private static final int TYPE_LARGE_BANNER 	  = 4;
	private static final int TYPE_LANDSCAPE_BANNER= 5;

	/**
	 * Forwards each SDK event to the Unity object named by handlerName. The field is read at send
	 * time, so calling setHandlerName later also redirects listeners that already exist.
	 */
	static class UnityMidaRexListener implements MidaRexListener {
		
		/**
		 * Only showFinishScreen sets this to true, so the Unity side can tell a finish-screen
		 * failure apart from a full-screen failure.
		 */
		private boolean onFinish = false;
		
		public UnityMidaRexListener(boolean onFinish) {
			super();
			this.onFinish = onFinish;
		}

		@Override
		public void onStartWaiting(Activity activity) {
			Log.d(LOG_TAG, "MidaRexListener onStartWaiting");
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_START_WAITING, "");
		}

		@Override
		public boolean onShowNotPossible(Activity activity, int errorCode) {
			Log.d(LOG_TAG, "MidaRexListener onShowNotPossible "+errorCode);
			String handlerListener = HANDLER_LISTENER_SHOW_NOT_POSSIBLE;
			if(onFinish)
				handlerListener = HANDLER_LISTENER_SHOW_NOT_POSSIBLE_ON_FINISH;
			// UnitySendMessage carries a single string, so the code is sent in decimal; for
			// example, 2 becomes "2".
			UnityPlayer.UnitySendMessage(handlerName, handlerListener, String.valueOf(errorCode));
			// Returns true in both cases.
			return true;
		}

		@Override
		public void onShow(Activity activity) {
			Log.d(LOG_TAG, "MidaRexListener onShow");
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_SHOW, "");

		}

		@Override
		public void onDismiss(Activity activity, int message) {
			Log.d(LOG_TAG, "MidaRexListener onDismiss");
			// Like errorCode, the int is sent in decimal form.
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_DISMISS, String.valueOf(message));
		}

	}

	/**
	 * Set name of object for StartWaiting, ShowNotPossible, Show, Dismiss callbacks.
	 * ex "SDK Objects"
	 */
	public static void setHandlerName(String handlerName) {
		Log.d(LOG_TAG, "call setHandlerName("+handlerName+")");
		UnityWrapper.handlerName = handlerName;
	}

	/**
	 * Start the SDK
	 * @param applicationCode App code
	 * @param viewConfig DT view configuration
	 * @param testMode TestMode true or false
	 */
	public static void start(String applicationCode, String viewConfig, boolean testMode) {
		Log.d(LOG_TAG, "call UnityWrapper.start("+applicationCode+", "+viewConfig+", "+testMode+")");
		Activity activity = UnityPlayer.currentActivity;
		defaultConfig = new DTViewConfig();
		defaultConfig.setFromJSONString(viewConfig);
		// Only the orientation and icon fields of the config reach the Starter. Banner fields take
		// effect only through showBanner.
		new MidaRex.Starter(activity, applicationCode)
				.setFullScreenOrientation(defaultConfig.getFullScreenOrientation())
				.setIconNumber(defaultConfig.getIconNumber())
				.setIconOrientation(defaultConfig.getIconOrientation())
				.setIconPosition(defaultConfig.getIconPosition())
				.setIconSize(defaultConfig.getIconSize())
				.setTestMode(testMode)
				.start();
	}

	public static void showFullScreen(boolean showCallbacks, boolean noWait) {
		Log.d(LOG_TAG, "call UnityWrapper.showFullScreen("+showCallbacks+")");
		Activity activity = UnityPlayer.currentActivity;
		// When showCallbacks is false the listener stays null, and this show sends no messages to
		// Unity.
		MidaRexListener midaRexListener = null;
		if(showCallbacks) {
			midaRexListener = new UnityMidaRexListener(false);
		}
		new MidaRex.FullScreen(activity)
				.setMidaRexListener(midaRexListener)
				.setNoWait(noWait)
				.show();					
	}
	
	public static void showFinishScreen(boolean showCallbacks, boolean noWait) {
		Log.d(LOG_TAG, "call UnityWrapper.showFinishScreen("+showCallbacks+")");
		Activity activity = UnityPlayer.currentActivity;
		MidaRexListener midaRexListener = null;
		if(showCallbacks) {
			// Setting true makes a failure arrive under MidaRexListenerOnShowNotPossibleOnFinish.
			midaRexListener = new UnityMidaRexListener(true);
		}
		new MidaRex.FinishScreen(activity)
				.setMidaRexListener(midaRexListener)
				.setNoWait(noWait)
				.show();
	}

	/**
	 * Dismiss full screen
	 * @param onFinish true to dismiss the finish screen, false for the full screen
	 */
	public static void dismissFullScreen(boolean onFinish) {
		Log.d(LOG_TAG, "call UnityWrapper.dismissFullScreen("+onFinish+")");
		// Both dismiss calls are static, so no activity or listener is needed.
		if(onFinish)
			MidaRex.FinishScreen.dismiss();
		else
			MidaRex.FullScreen.dismiss();
	}

	/**
	 * Display ad icon
	 * @param viewConfig DT view configuration
	 */
	public static void showIcon(String viewConfig) {
		Log.d(LOG_TAG, "call UnityWrapper.showIcon("+viewConfig+")");
		Activity activity = UnityPlayer.currentActivity;
		// Starts from a copy of the config set by start and then applies this call's JSON. start's
		// config is left as it was.
		DTViewConfig dtViewConfig = new DTViewConfig(defaultConfig);
		dtViewConfig.setFromJSONString(viewConfig);
		new MidaRex.Icon(activity)
				.setIconNumber(dtViewConfig.getIconNumber())
				.setIconOrientation(dtViewConfig.getIconOrientation())
				.setIconPosition(dtViewConfig.getIconPosition())
				.setIconSize(dtViewConfig.getIconSize())
				.showOverlay();
	}
	
	/*
	 * dismiss icon
	 */
	public static void dismissIcon() {
		Log.d(LOG_TAG, "call UnityWrapper.dismissIcon()");
		MidaRex.Icon.dismissOverlay();
	}

	/**
	 * Display ad banner
	 * @param typeBanner type of banner to load: {@link #TYPE_BANNER}, {@link #TYPE_LARGE_BANNER} or {@link #TYPE_LANDSCAPE_BANNER}
	 * @param viewConfig DT view configuration
	 */
	public static void showBanner(int typeBanner, String viewConfig) {
		Log.d(LOG_TAG, "call UnityWrapper.showBanner("+typeBanner+","+viewConfig+")");
		Activity activity = UnityPlayer.currentActivity;
		DTViewConfig dtViewConfig = new DTViewConfig(defaultConfig);
		dtViewConfig.setFromJSONString(viewConfig);
		MidaRex.BannerBase bannerBase;
		// For example, 4 builds a LargeBanner, 5 a LandscapeBanner, and 3 or any unknown value
		// such as 7 builds a Banner.
		switch(typeBanner)
		{
		case TYPE_LARGE_BANNER:
			bannerBase = new MidaRex.LargeBanner(activity);
			break;
		case TYPE_LANDSCAPE_BANNER:
			bannerBase = new MidaRex.LandscapeBanner(activity);
			break;
		case TYPE_BANNER:
		default:
			bannerBase = new MidaRex.Banner(activity);
			break;
		}
		bannerBase
				.setBannerFitScreenWidth(dtViewConfig.isBannerFitScreenWidth())
				.setBannerPosition(dtViewConfig.getBannerPosition())
				.showOverlay();
	}

	/**
	 * dismiss ad banner
	 */
	public static void dismissBanner(int typeBanner) {
		Log.d(LOG_TAG, "call UnityWrapper.dismissBanner("+typeBanner+")");
		// Each banner class is dismissed on its own, so pass the same type that was given to
		// showBanner. Otherwise a different class is dismissed and the shown banner stays.
		switch(typeBanner)
		{
		case TYPE_LARGE_BANNER:
			MidaRex.LargeBanner.dismissOverlay();
			break;
		case TYPE_LANDSCAPE_BANNER:
			MidaRex.LandscapeBanner.dismissOverlay();
			break;
		case TYPE_BANNER:
		default:
			MidaRex.Banner.dismissOverlay();
			break;
		}
	}
	
	public static String getPlatform() {
		return PLATFORM;
	}
}
