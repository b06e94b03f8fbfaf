/*
 * Static entry points that forward ad, ranking and score requests to an activity on its UI thread.
 * Each method posts a Runnable with runOnUiThread, so the call returns at once whatever thread it
 * came from. Inside, the request reaches the matching method only when the activity is an
 * AdfurikunPlayer, and all state lives in that player.
 */
package jp.tjkapp.adfurikunplugin;

import android.app.Activity;

public class AdfurikunController {
	public static void startAdfurikun(final Activity activity) {
		// runOnUiThread runs the Runnable at once when already on the UI thread, otherwise it is
		// queued and runs later.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Any other Activity type makes this call a silent no-op.
				if (activity instanceof AdfurikunPlayer) {
					((AdfurikunPlayer)activity).startAdfurikun();
				}
			}
		});
	}
	public static void setAdfurikunAppKey(final Activity activity, final String app_key) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof AdfurikunPlayer) {
					((AdfurikunPlayer)activity).setAdfurikunAppKey(app_key);
				}
			}
		});
	}
	public static void showAdfurikun(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof AdfurikunPlayer) {
					((AdfurikunPlayer)activity).showAdfurikun();
				}
			}
		});
	}
	public static void hideAdfurikun(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof AdfurikunPlayer) {
					((AdfurikunPlayer)activity).hideAdfurikun();
				}
			}
		});
	}
	public static void showRanking(final Activity activity, final String app_key) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof AdfurikunPlayer) {
					((AdfurikunPlayer)activity).showRanking(app_key);
				}
			}
		});
	}
	/**
	 * The score travels as a String and is passed through unchanged.
	 */
	public static void sendRanking(final Activity activity, final String app_key, final String score) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof AdfurikunPlayer) {
					((AdfurikunPlayer)activity).sendRanking(app_key, score);
				}
			}
		});
	}

	/**
	 * The player creates its ad controller only on the first call, so a later tagId has no effect.
	 */
	public static void startAid(final Activity activity, final String tagId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof AdfurikunPlayer) {
					((AdfurikunPlayer)activity).startAid(tagId);
				}
			}
		});
	}
	/**
	 * This does nothing until startAid has run for the same activity.
	 */
	public static void showAid(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof AdfurikunPlayer) {
					((AdfurikunPlayer)activity).showAid();
				}
			}
		});
	}
}
