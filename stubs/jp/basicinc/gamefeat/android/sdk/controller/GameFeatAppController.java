/*
 * Stand-in for GameFeat's popup ads (not the SDK's code): no ads are fetched; a popup is a plain
 * dialog, shown with the probability that was set.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Random;

public class GameFeatAppController {
	private static int popupProbability = 100;
	private static final Random random = new Random();

	/** @param probability percent of showPopupAd calls that show a popup */
	public static void setPopupProbability(int probability) {
		popupProbability = probability;
	}

	public static void showPopupAd(Activity activity) {
		boolean show = random.nextInt(100) < popupProbability;
		Log.i("GameFeat", "showPopupAd probability=" + popupProbability + "% shown=" + show);
		if (show)
			new AlertDialog.Builder(activity).setTitle("GameFeat").setMessage("Popup ad").show();
	}
}
