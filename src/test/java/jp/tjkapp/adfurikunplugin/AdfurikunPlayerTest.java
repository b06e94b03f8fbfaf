/*
 * Checks AdfurikunPlayer and AdfurikunController. After launch the activity holds a banner view
 * (R.id.ad_root) over the game, and the tests watch its background colour to see whether an ad
 * shows and whether it rotates. Lifecycle steps driven through the controller field pause, resume
 * and clear the banner. The aid and ranking calls do nothing for an activity that is not an
 * AdfurikunPlayer.
 */
package jp.tjkapp.adfurikunplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

@RunWith(RobolectricTestRunner.class)
public class AdfurikunPlayerTest {
	private ActivityController<AdfurikunPlayer> controller;
	private Activity unity;
	private View banner;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(AdfurikunPlayer.class).setup();
		unity = UnityPlayer.currentActivity;
		banner = unity.findViewById(R.id.ad_root);
	}

	/** the banner's colour, 0 when it shows no ad */
	private int ad() {
		return banner.getBackground() == null ? 0 : ((ColorDrawable) banner.getBackground()).getColor();
	}

	private void assertRotates(boolean rotates) {
		int before = ad();
		// Advances the main looper's clock by one rotation period; a changed colour counts as a
		// rotation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdfurikunLayout.ROTATE_MILLIS));
		assertEquals(rotates, before != ad());
	}

	private void startBanner() {
		AdfurikunController.setAdfurikunAppKey(unity, "app-key");
		// Setting the key alone shows no ad; startAdfurikun is needed too.
		assertEquals(0, ad());
		AdfurikunController.startAdfurikun(unity);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void bannerIs50dpHighAtTheTopOverTheGame() {
		shadowOf(Looper.getMainLooper()).idle();
		// 50dp at xhdpi density 2 is 100 pixels, and the banner sits at the top of the screen.
		assertEquals(100, banner.getHeight());
		assertEquals(0, banner.getTop());
		ViewGroup content = unity.findViewById(android.R.id.content);
		// There are two children: the game at index 0 and the banner's parent at index 1, drawn
		// above it.
		assertEquals(2, content.getChildCount());
		assertSame(banner.getParent(), content.getChildAt(1));
	}

	@Test
	public void keyAndStartShowARotatingBanner() {
		startBanner();
		assertTrue(ad() != 0);
		assertRotates(true);
	}

	@Test
	public void pauseResumeAndDestroyReachTheBanner() {
		startBanner();
		// Pausing the activity stops rotation and resuming starts it again; destroy then leaves no
		// ad.
		controller.pause();
		assertRotates(false);
		controller.resume();
		assertRotates(true);
		controller.pause().stop().destroy();
		assertEquals(0, ad());
	}

	@Test
	public void nextMovesToAnotherAd() {
		startBanner();
		int before = ad();
		controller.get().nextAdfurikun();
		assertTrue(before != ad());
	}

	/** through the activity's own stopAdfurikun and restartAdfurikun */
	@Test
	public void hideStopsAndGoesShowRestartsAndAppears() {
		startBanner();
		AdfurikunController.hideAdfurikun(unity);
		assertEquals(View.GONE, banner.getVisibility());
		assertRotates(false);
		AdfurikunController.showAdfurikun(unity);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertRotates(true);
	}

	@Test
	public void rankingShowsAndScoresGoOutForTheKey() {
		AdfurikunController.showRanking(unity, "rank-key");
		// The ranking dialog's message is the key passed in.
		assertEquals("rank-key", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		AdfurikunController.sendRanking(unity, "rank-key", "1200");
		// Index 1 because an earlier entry under GFRanking comes first in this test.
		assertEquals("sendScore rank-key 1200", ShadowLog.getLogsForTag("GFRanking").get(1).msg);
	}

	@Test
	public void exitAdNeedsStartAidAndKeepsTheFirstTag() {
		AdfurikunController.showAid(unity);
		// Before startAid, no exit dialog appears.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AdfurikunController.startAid(unity, "tag-1");
		AdfurikunController.startAid(unity, "tag-2");
		AdfurikunController.showAid(unity);
		// The second startAid did not replace the first tag.
		assertEquals("tag-1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void controllerIgnoresOtherActivities() {
		Activity other = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		// A plain UnityPlayerActivity is not an AdfurikunPlayer, and none of these calls shows a
		// dialog for it.
		AdfurikunController.startAid(other, "tag");
		AdfurikunController.showAid(other);
		AdfurikunController.showRanking(other, "rank-key");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
