/*
 * Stand-in for GameFeat's icon view (not the SDK's code): a plain view that shows whatever icon
 * its loader gives it.
 */
package jp.basicinc.gamefeat.android.sdk.view;

import android.content.Context;
import android.view.View;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatIconAdLoader;

public class GameFeatIconView extends View {
	public GameFeatIconView(Context context) {
		super(context);
	}

	public void addLoader(GameFeatIconAdLoader loader) {
		loader.add(this);
	}
}
