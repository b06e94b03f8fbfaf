/*
 * Stand-in for GameFeat's ranking service (not the SDK's code): no server is reached; the
 * ranking is a plain dialog and each score sent is logged.
 */
package jp.basicinc.gamefeat.ranking.android.sdk.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class GFRankingController {
	private static GFRankingController instance;

	public static void show(Activity activity, String appKey) {
		Log.i("GFRanking", "show " + appKey);
		new AlertDialog.Builder(activity).setTitle("Ranking").setMessage(appKey).show();
	}

	/** the one controller (the SDK's spelling) */
	public static GFRankingController getIncetance(Activity activity) {
		if (instance == null)
			instance = new GFRankingController();
		return instance;
	}

	public void sendScore(String[] gameIds, String[] scores) {
		for (int i = 0; i < gameIds.length; i++)
			Log.i("GFRanking", "sendScore " + gameIds[i] + " " + scores[i]);
	}
}
