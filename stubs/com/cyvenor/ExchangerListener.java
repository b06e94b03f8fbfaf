/*
 * Stand-in for the Exchanger SDK's listener (not the SDK's code): the callbacks that the Unity
 * wrapper forwards to the game.
 */
package com.cyvenor;

import android.app.Activity;

public interface ExchangerListener {
	void onStartWaiting(Activity activity);

	boolean onShowNotPossible(Activity activity, int errorCode);

	void onShow(Activity activity);

	void onDismiss(Activity activity, int message);
}
