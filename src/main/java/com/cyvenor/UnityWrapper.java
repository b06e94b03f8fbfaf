package com.cyvenor;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Same bridge pattern as the MidaRex wrapper, but the SDK calls are static and the only config
 * is the orientation int.
 */
public class UnityWrapper {
	/** plugin version */
	public static final String WRAPPER_VERSION = "1.0.6";
	/** log tag */
	public static final String LOG_TAG = "ExchangerSDK_Unity";
	/** platform */
	public static final String PLATFORM = "Unity";
	/** name of object that receives callbacks */
	private static String handlerName = "";

	/** handler name methods */
	private static final String HANDLER_LISTENER_START_WAITING = "ExchangerListenerOnStartWaiting";
	/**
	 * These strings are method names on the Unity object set by setHandlerName, and they must
	 * match exactly.
	 */
	private static final String HANDLER_LISTENER_SHOW_NOT_POSSIBLE = "ExchangerListenerOnShowNotPossible";
	private static final String HANDLER_LISTENER_SHOW_NOT_POSSIBLE_ON_FINISH = "ExchangerListenerOnShowNotPossibleOnFinish";
	private static final String HANDLER_LISTENER_SHOW = "ExchangerListenerOnShow";
	private static final String HANDLER_LISTENER_DISMISS = "ExchangerListenerOnDismiss";

	/**
	 * The onFinish flag is false for full-screen and prelude ads and true only for the finish
	 * screen. Unity uses it to tell which ad failed.
	 */
	static class UnityExchangerListener implements ExchangerListener {

		private boolean onFinish = false;

		public UnityExchangerListener(boolean onFinish) {
			super();
			this.onFinish = onFinish;
		}

		@Override
		public void onStartWaiting(Activity activity) {
			Log.d(LOG_TAG, "ExchangerListener onStartWaiting");
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_START_WAITING, "");
		}

		@Override
		public boolean onShowNotPossible(Activity activity, int errorCode) {
			Log.d(LOG_TAG, "ExchangerListener onShowNotPossible " + errorCode + " onFinish ? " + onFinish);
			String handlerListener = HANDLER_LISTENER_SHOW_NOT_POSSIBLE;
			if (onFinish)
				handlerListener = HANDLER_LISTENER_SHOW_NOT_POSSIBLE_ON_FINISH;
			UnityPlayer.UnitySendMessage(handlerName, handlerListener, String.valueOf(errorCode));
			return true;
		}

		@Override
		public void onShow(Activity activity) {
			Log.d(LOG_TAG, "ExchangerListener onShow");
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_SHOW, "");
		}

		@Override
		public void onDismiss(Activity activity, int message) {
			Log.d(LOG_TAG, "ExchangerListener onDismiss");
			UnityPlayer.UnitySendMessage(handlerName, HANDLER_LISTENER_DISMISS, String.valueOf(message));
		}

	}

	/**
	 * Set name of object for StartWaiting, ShowNotPossible, Show, Dismiss callbacks.
	 * ex "SDK Objects"
	 */
	public static void setHandlerName(String handlerName) {
		Log.d(LOG_TAG, "call setHandlerName(" + handlerName + ")");
		UnityWrapper.handlerName = handlerName;
	}

	/**
	 * Start the SDK
	 * @param applicationCode App code
	 * @param orientation Fullscreen orientation
	 * @param testMode TestMode true or false
	 */
	public static void start(String applicationCode, int orientation, boolean testMode) {
		Log.d(LOG_TAG, "call UnityWrapper.start(" + applicationCode + ", " + orientation +", " + testMode + ")");
		Activity activity = UnityPlayer.currentActivity;
		// The orientation is passed through unchanged; this wrapper does not check its range.
		Exchanger.start(activity, applicationCode, orientation, testMode);
	}

	/*
	 * Show FullScreen Ad
	 */
	public static void showFullScreen(boolean showCallbacks, boolean noWait) {
		Log.d(LOG_TAG, "call UnityWrapper.showFullScreen(" + showCallbacks + ")");
		Activity activity = UnityPlayer.currentActivity;
		ExchangerListener exchangerListener = null;
		if (showCallbacks) {
			exchangerListener = new UnityExchangerListener(false);
		}
		Exchanger.showFullScreen(activity, exchangerListener, noWait);
	}

	/*
	 * Show FinishScreen Ad
	 */
	public static void showFinishScreen(boolean showCallbacks, boolean noWait) {
		Log.d(LOG_TAG, "call UnityWrapper.showFinishScreen(" + showCallbacks + ")");
		Activity activity = UnityPlayer.currentActivity;
		ExchangerListener exchangerListener = null;
		if (showCallbacks) {
			exchangerListener = new UnityExchangerListener(true);
		}
		Exchanger.showFinishScreen(activity, exchangerListener, noWait);
	}
	
	/*
	 * Show Prelude Ad
	 * @param showCallbacks true if using showCallbacks
	 * @param preludeConfig JSON string to build the prelude configuration
	 */
	public static void showPrelude(boolean showCallbacks, String preludeConfig) {
		Log.d(LOG_TAG, "call UnityWrapper.showPrelude(" + showCallbacks + ", " + preludeConfig + ")");
		Activity activity = UnityPlayer.currentActivity;
		// Prelude uses the non-finish listener, so its failures reach Unity as the plain
		// ShowNotPossible message.
		ExchangerListener exchangerListener = null;
		if (showCallbacks) {
			exchangerListener = new UnityExchangerListener(false);
		}
		// The prelude config is parsed from the JSON string fresh on every call; there is no
		// stored default to merge with.
		ExchangerPreludeConfig config = ExchangerPreludeConfig.buildFromJSONString(preludeConfig);
		Exchanger.showPrelude(activity, exchangerListener, config);
	}

	public static String getPlatform() {
		return PLATFORM;
	}
}
