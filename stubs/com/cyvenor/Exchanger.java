/*
 * Stand-in for the Exchanger ad service (not the SDK's code): no ads are fetched. A screen is a
 * plain full-screen dialog in one colour, and the listener hears what a real screen would tell it.
 */
package com.cyvenor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class Exchanger {
	static final String LOG_TAG = "Exchanger";
	/** error code given to onShowNotPossible when a screen is asked for before start */
	public static final int ERROR_NOT_STARTED = 1;
	static boolean started = false;

	public static void start(Activity activity, String applicationCode, int orientation, boolean testMode) {
		started = true;
		Log.i(LOG_TAG, "start " + applicationCode + " orientation=" + orientation + " testMode=" + testMode);
	}

	public static void showFullScreen(Activity activity, ExchangerListener listener, boolean noWait) {
		show(activity, listener, noWait, Color.BLUE);
	}

	public static void showFinishScreen(Activity activity, ExchangerListener listener, boolean noWait) {
		show(activity, listener, noWait, Color.MAGENTA);
	}

	public static void showPrelude(Activity activity, ExchangerListener listener, ExchangerPreludeConfig config) {
		Log.i(LOG_TAG, "prelude " + config);
		show(activity, listener, false, Color.GREEN);
	}

	private static void show(final Activity activity, final ExchangerListener listener, boolean noWait, int color) {
		if (!started) {
			if (listener != null)
				listener.onShowNotPossible(activity, ERROR_NOT_STARTED);
			return;
		}
		if (listener != null && !noWait)
			listener.onStartWaiting(activity);
		Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		View ad = new View(activity);
		ad.setBackgroundColor(color);
		dialog.setContentView(ad);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null)
					listener.onDismiss(activity, 0);
			}
		});
		dialog.show();
		if (listener != null)
			listener.onShow(activity);
	}
}
