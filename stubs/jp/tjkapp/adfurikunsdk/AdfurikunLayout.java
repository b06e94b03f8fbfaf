/*
 * Stand-in for the Adfurikun banner (not the SDK's code): no ads are fetched. Once it has an app
 * key and rotation is started, it shows the current ad as a plain colour and moves to the next
 * ad every ROTATE_MILLIS while rotation runs.
 */
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

public class AdfurikunLayout extends FrameLayout {
	static final String LOG_TAG = "AdfurikunLayout";
	public static final long ROTATE_MILLIS = 30000;
	private static final int[] AD_COLORS = { Color.RED, Color.GREEN, Color.BLUE };
	private String appKey;
	private boolean started = false;
	private boolean rotating = false;
	private int ad = 0;
	private final Runnable rotate = new Runnable() {
		@Override
		public void run() {
			nextAd();
		}
	};

	public AdfurikunLayout(Context context) {
		super(context);
	}

	public void setAdfurikunAppKey(String appKey) {
		Log.i(LOG_TAG, "setAdfurikunAppKey " + appKey);
		this.appKey = appKey;
		update();
	}

	public void startRotateAd() {
		Log.i(LOG_TAG, "startRotateAd");
		started = true;
		rotate(true);
	}

	public void stopRotateAd() {
		Log.i(LOG_TAG, "stopRotateAd");
		rotate(false);
	}

	public void restartRotateAd() {
		Log.i(LOG_TAG, "restartRotateAd");
		rotate(started);
	}

	public void nextAd() {
		Log.i(LOG_TAG, "nextAd");
		ad = (ad + 1) % AD_COLORS.length;
		rotate(rotating);
	}

	public void onPause() {
		Log.i(LOG_TAG, "onPause");
		rotate(false);
	}

	public void onResume() {
		Log.i(LOG_TAG, "onResume");
		rotate(started);
	}

	public void destroy() {
		Log.i(LOG_TAG, "destroy");
		started = false;
		rotate(false);
	}

	/** Runs or halts the rotation; the next ad comes ROTATE_MILLIS after the last change. */
	private void rotate(boolean on) {
		rotating = on;
		removeCallbacks(rotate);
		if (on)
			postDelayed(rotate, ROTATE_MILLIS);
		update();
	}

	private void update() {
		if (appKey != null && started)
			setBackgroundColor(AD_COLORS[ad]);
		else
			setBackground(null);
	}
}
