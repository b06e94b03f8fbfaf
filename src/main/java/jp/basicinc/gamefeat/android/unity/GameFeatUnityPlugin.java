package jp.basicinc.gamefeat.android.unity;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.basicinc.gamefeat.android.sdk.controller.GameFeatIconAdLoader;
import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

/**
 * Required order is initIconAd, then setIconAd one or more times, then loadIconAd. Each step posts
 * to the UI thread, so the posts run in the order they were made.
 */
public class GameFeatUnityPlugin {
	
	static float scaledDensity = 0;
	static final int bannerViewId = 0x661AD306;
	static List<GameFeatIconView> iconViewLists = new ArrayList<GameFeatIconView>();
	static GameFeatIconAdLoader myIconAdLoader;
	static RelativeLayout container;
	
	/**
	 * Must initialize icon ad first.
	 * @param activity
	 */
	public static void initIconAd(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Stored so setIconAd can turn the caller's dp-like units into pixels. With a
				// density of 2, width 50 becomes 100 px.
				scaledDensity = metrics.scaledDensity;

				container = new RelativeLayout(activity);
			}
		});
	}
	
	/**
	 * Set icon ad. Call setIconAd() follow initIconAd() first.
	 */
	public static void setIconAd(final Activity activity, final int width, final int height, final int x, final int y){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {


				// The view id comes from the position. For x=10, y=20 the offset is 10*65536+20, so
				// each position has its own id.
				int tmpIconViewId = bannerViewId + x*65536 + y;
				int tmpWidth = (int)(width * scaledDensity);
				int tmpHeight = (int)(height * scaledDensity);
				int tmpX = (int)(x * scaledDensity);
				int tmpY = (int)(y * scaledDensity);
				// If a view with this id already exists, the call does nothing, so repeating a
				// position does not create a duplicate icon.
				GameFeatIconView iconView = container.findViewById(tmpIconViewId);
				if(iconView == null) {
					RelativeLayout layout = new RelativeLayout(activity);
					RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(tmpWidth, tmpHeight);
					layout_params.setMargins(tmpX, tmpY, 0, 0);
					container.addView(layout, layout_params);
					GameFeatIconView myIcon = new GameFeatIconView(activity);
					myIcon.setId(tmpIconViewId);
					layout.addView(myIcon);
					iconViewLists.add(myIcon);
				}
			}
		});
	}
	
	/**
	 * post loadIconAd(). Must call first setIconAd().
	 */
	public static void loadIconAd(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams container_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The container is attached to the activity only here, once; reloading after
				// removeIconAd keeps it where it is.
				if(container.getParent() == null) {
					activity.addContentView(container,container_params);
				}
				myIconAdLoader = new GameFeatIconAdLoader();
				for(GameFeatIconView iconView : iconViewLists){
					iconView.addLoader(myIconAdLoader);
				}
				myIconAdLoader.loadAd(activity);
			}
		});
	}
	
	/**
	 * Set poppup probability
	 * @param v probability v%
	 */
	public static void setPopupProbability(int v){
		GameFeatAppController.setPopupProbability(v);
	}
	
	/**
	 * Show poppup ad
	 * @param activity
	 */
	public static void loadPopupAd(Activity activity){
		GameFeatAppController.showPopupAd(activity);
	}
	
	/**
	 * remove icon Ad
	 * @param activity
	 */
	public static void removeIconAd(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only valid after loadIconAd has created the loader. The removed icon views leave
				// iconViewLists too.
				myIconAdLoader.stopAd();
				container.removeAllViews();
				iconViewLists.clear();
			}
		});
		
	}

}
