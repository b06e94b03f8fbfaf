/*
 * Stand-in for Unity's player activity (not Unity's code): it becomes UnityPlayer.currentActivity
 * and shows a plain dark view where the game would be drawn.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
		View gameView = new View(this);
		gameView.setBackgroundColor(Color.DKGRAY);
		setContentView(gameView);
	}
}
