/*
 * Stand-in for Unity's player (not Unity's code): only the members that the plugins call. Each
 * message for the game is logged under the tag "Unity" instead of reaching a game object.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	/** the activity that shows the game; set by UnityPlayerActivity.onCreate */
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
