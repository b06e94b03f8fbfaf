/*
 * Stand-in for GameFeat's icon loader (not the SDK's code): no ads are fetched; a loaded icon is
 * a plain orange square, and a stopped one is blank.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import jp.basicinc.gamefeat.android.sdk.view.GameFeatIconView;

public class GameFeatIconAdLoader {
	private final List<GameFeatIconView> iconViews = new ArrayList<GameFeatIconView>();

	/** called by GameFeatIconView.addLoader */
	public void add(GameFeatIconView iconView) {
		iconViews.add(iconView);
	}

	public void loadAd(Activity activity) {
		Log.i("GameFeat", "loadAd into " + iconViews.size() + " icons");
		for (GameFeatIconView iconView : iconViews)
			iconView.setBackgroundColor(Color.rgb(255, 140, 0));
	}

	public void stopAd() {
		Log.i("GameFeat", "stopAd");
		for (GameFeatIconView iconView : iconViews)
			iconView.setBackground(null);
	}
}
