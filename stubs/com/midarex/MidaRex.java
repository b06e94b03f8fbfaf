/*
 * Stand-in for the MidaRex ad service (not the SDK's code): no ads are fetched. A full or finish
 * screen is a plain full-screen dialog in one colour, and its listener hears what a real screen
 * would tell it; the icon and each banner kind are a plain view in one colour over the activity.
 */
package com.midarex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class MidaRex {
	static final String LOG_TAG = "MidaRex";
	/** error code given to onShowNotPossible when a screen is asked for before start */
	public static final int ERROR_NOT_STARTED = 1;
	static boolean started = false;
	private static final Map<Class<?>, Dialog> screens = new HashMap<Class<?>, Dialog>();
	private static final Map<Class<?>, View> overlays = new HashMap<Class<?>, View>();

	public static class Starter {
		private final String applicationCode;
		private int fullScreenOrientation;
		private int iconNumber;
		private int iconOrientation;
		private int iconPosition;
		private int iconSize;
		private boolean testMode;

		public Starter(Activity activity, String applicationCode) {
			this.applicationCode = applicationCode;
		}

		public Starter setFullScreenOrientation(int fullScreenOrientation) {
			this.fullScreenOrientation = fullScreenOrientation;
			return this;
		}

		public Starter setIconNumber(int iconNumber) {
			this.iconNumber = iconNumber;
			return this;
		}

		public Starter setIconOrientation(int iconOrientation) {
			this.iconOrientation = iconOrientation;
			return this;
		}

		public Starter setIconPosition(int iconPosition) {
			this.iconPosition = iconPosition;
			return this;
		}

		public Starter setIconSize(int iconSize) {
			this.iconSize = iconSize;
			return this;
		}

		public Starter setTestMode(boolean testMode) {
			this.testMode = testMode;
			return this;
		}

		public void start() {
			started = true;
			Log.i(LOG_TAG, "start " + applicationCode + " fullScreenOrientation=" + fullScreenOrientation
					+ " iconNumber=" + iconNumber + " iconOrientation=" + iconOrientation + " iconPosition="
					+ iconPosition + " iconSize=" + iconSize + " testMode=" + testMode);
		}
	}

	/** a full or finish screen; each kind keeps its own dialog */
	static abstract class Screen {
		private final Activity activity;
		private final int color;
		private MidaRexListener listener;
		private boolean noWait;

		Screen(Activity activity, int color) {
			this.activity = activity;
			this.color = color;
		}

		public Screen setMidaRexListener(MidaRexListener listener) {
			this.listener = listener;
			return this;
		}

		public Screen setNoWait(boolean noWait) {
			this.noWait = noWait;
			return this;
		}

		public void show() {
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
			screens.put(getClass(), dialog);
			dialog.show();
			if (listener != null)
				listener.onShow(activity);
		}

		static void dismiss(Class<? extends Screen> kind) {
			Dialog dialog = screens.remove(kind);
			if (dialog != null)
				dialog.dismiss();
		}
	}

	public static class FullScreen extends Screen {
		public FullScreen(Activity activity) {
			super(activity, Color.BLUE);
		}

		public static void dismiss() {
			dismiss(FullScreen.class);
		}
	}

	public static class FinishScreen extends Screen {
		public FinishScreen(Activity activity) {
			super(activity, Color.MAGENTA);
		}

		public static void dismiss() {
			dismiss(FinishScreen.class);
		}
	}

	public static class Icon {
		private final Activity activity;
		private int iconNumber;
		private int iconOrientation;
		private int iconPosition;
		private int iconSize;

		public Icon(Activity activity) {
			this.activity = activity;
		}

		public Icon setIconNumber(int iconNumber) {
			this.iconNumber = iconNumber;
			return this;
		}

		public Icon setIconOrientation(int iconOrientation) {
			this.iconOrientation = iconOrientation;
			return this;
		}

		public Icon setIconPosition(int iconPosition) {
			this.iconPosition = iconPosition;
			return this;
		}

		public Icon setIconSize(int iconSize) {
			this.iconSize = iconSize;
			return this;
		}

		public void showOverlay() {
			addOverlay(Icon.class, activity, Color.YELLOW, 100, 100, Gravity.TOP | Gravity.END, "iconNumber="
					+ iconNumber + " iconOrientation=" + iconOrientation + " iconPosition=" + iconPosition
					+ " iconSize=" + iconSize);
		}

		public static void dismissOverlay() {
			removeOverlay(Icon.class);
		}
	}

	public static abstract class BannerBase {
		private final Activity activity;
		private final int color;
		private final int height;
		private boolean bannerFitScreenWidth;
		private int bannerPosition;

		BannerBase(Activity activity, int color, int height) {
			this.activity = activity;
			this.color = color;
			this.height = height;
		}

		public BannerBase setBannerFitScreenWidth(boolean bannerFitScreenWidth) {
			this.bannerFitScreenWidth = bannerFitScreenWidth;
			return this;
		}

		public BannerBase setBannerPosition(int bannerPosition) {
			this.bannerPosition = bannerPosition;
			return this;
		}

		public void showOverlay() {
			addOverlay(getClass(), activity, color, FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM, "bannerFitScreenWidth="
					+ bannerFitScreenWidth + " bannerPosition=" + bannerPosition);
		}
	}

	public static class Banner extends BannerBase {
		public Banner(Activity activity) {
			super(activity, Color.CYAN, 50);
		}

		public static void dismissOverlay() {
			removeOverlay(Banner.class);
		}
	}

	public static class LargeBanner extends BannerBase {
		public LargeBanner(Activity activity) {
			super(activity, Color.GREEN, 100);
		}

		public static void dismissOverlay() {
			removeOverlay(LargeBanner.class);
		}
	}

	public static class LandscapeBanner extends BannerBase {
		public LandscapeBanner(Activity activity) {
			super(activity, Color.RED, 32);
		}

		public static void dismissOverlay() {
			removeOverlay(LandscapeBanner.class);
		}
	}

	/** Shows a plain view of the given size in place of the kind's last view. */
	private static void addOverlay(Class<?> kind, Activity activity, int color, int width, int height, int gravity,
			String settings) {
		Log.i(LOG_TAG, kind.getSimpleName() + ".showOverlay " + settings);
		removeOverlay(kind);
		View view = new View(activity);
		view.setBackgroundColor(color);
		activity.addContentView(view, new FrameLayout.LayoutParams(width, height, gravity));
		overlays.put(kind, view);
	}

	private static void removeOverlay(Class<?> kind) {
		View view = overlays.remove(kind);
		if (view != null)
			((ViewGroup) view.getParent()).removeView(view);
	}
}
