/*
 * Checks GameFeatUnityPlugin's icon and popup ads under Robolectric. Each test launches the
 * activity and calls initIconAd first. It then places icons with setIconAd, fills them with
 * loadIconAd and clears them with removeIconAd, reading the static container whose children are
 * the icons.
 */
package jp.basicinc.gamefeat.android.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import jp.tjkapp.adfurikunplugin.AdfurikunPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameFeatUnityPluginTest {
	private Activity unity;

	@Before
	public void launch() {
		Robolectric.buildActivity(AdfurikunPlayer.class).setup();
		unity = UnityPlayer.currentActivity;
		GameFeatUnityPlugin.initIconAd(unity);
	}

	/**
	 * Each container child is one icon frame; its first child shows the ad, so a non-null
	 * background means an ad was loaded.
	 */
	private ViewGroup icon(int index) {
		return (ViewGroup) GameFeatUnityPlugin.container.getChildAt(index);
	}

	@Test
	public void loadPutsAnAdInEveryIconOverTheGame() {
		GameFeatUnityPlugin.setIconAd(unity, 50, 50, 0, 0);
		GameFeatUnityPlugin.setIconAd(unity, 50, 50, 60, 0);
		GameFeatUnityPlugin.loadIconAd(unity);
		// Loading attaches the container directly to the activity's content view, above the game.
		assertSame(unity.findViewById(android.R.id.content), GameFeatUnityPlugin.container.getParent());
		assertEquals(2, GameFeatUnityPlugin.container.getChildCount());
		assertNotNull(icon(0).getChildAt(0).getBackground());
		assertNotNull(icon(1).getChildAt(0).getBackground());
	}

	@Test
	public void aRepeatedPositionGivesOneIcon() {
		GameFeatUnityPlugin.setIconAd(unity, 50, 50, 10, 20);
		// The same size and position given twice leaves one icon.
		GameFeatUnityPlugin.setIconAd(unity, 50, 50, 10, 20);
		GameFeatUnityPlugin.loadIconAd(unity);
		assertEquals(1, GameFeatUnityPlugin.container.getChildCount());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void sizeAndMarginsAreScaledByTheDensity() {
		// Under xhdpi the density is 2, so 50 by 40 at 10, 20 becomes 100 by 80 pixels at 20, 40;
		// setIconAd sets these before any load.
		GameFeatUnityPlugin.setIconAd(unity, 50, 40, 10, 20);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon(0).getLayoutParams();
		assertEquals(100, params.width);
		assertEquals(80, params.height);
		assertEquals(20, params.leftMargin);
		assertEquals(40, params.topMargin);
	}

	@Test
	public void removeStopsTheAdsAndEmptiesTheContainer() {
		GameFeatUnityPlugin.setIconAd(unity, 50, 50, 0, 0);
		GameFeatUnityPlugin.loadIconAd(unity);
		// The icon is kept before removal because removeIconAd empties the container; its cleared
		// background shows the ad was stopped.
		ViewGroup icon = icon(0);
		GameFeatUnityPlugin.removeIconAd(unity);
		assertEquals(0, GameFeatUnityPlugin.container.getChildCount());
		assertNull(icon.getChildAt(0).getBackground());
	}

	@Test
	public void iconsCanBeLoadedAgainAfterRemove() {
		GameFeatUnityPlugin.setIconAd(unity, 50, 50, 0, 0);
		GameFeatUnityPlugin.loadIconAd(unity);
		GameFeatUnityPlugin.removeIconAd(unity);
		GameFeatUnityPlugin.setIconAd(unity, 50, 50, 0, 0);
		GameFeatUnityPlugin.loadIconAd(unity);
		assertEquals(1, GameFeatUnityPlugin.container.getChildCount());
		assertNotNull(icon(0).getChildAt(0).getBackground());
	}

	@Test
	public void popupFollowsTheProbability() {
		GameFeatUnityPlugin.setPopupProbability(0);
		// Probability 0 shows no popup here and 100 shows one.
		GameFeatUnityPlugin.loadPopupAd(unity);
		assertNull(ShadowDialog.getLatestDialog());
		GameFeatUnityPlugin.setPopupProbability(100);
		GameFeatUnityPlugin.loadPopupAd(unity);
		assertNotNull(ShadowDialog.getLatestDialog());
	}
}
