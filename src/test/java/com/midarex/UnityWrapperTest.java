/*
 * Checks the midarex UnityWrapper bridge against the MidaRex stub, showing and dismissing screens,
 * the icon and banners through the wrapper. The tests read the stub's log under "MidaRex", the
 * game messages under "Unity", and the coloured views the stub adds over the activity. The
 * settings JSON given to start act as defaults that each icon or banner call may override for that
 * call only. MidaRex.started is static and reset before each test, so that test order does not
 * matter.
 */
package com.midarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import jp.tjkapp.adfurikunplugin.AdfurikunPlayer;

@RunWith(RobolectricTestRunner.class)
public class UnityWrapperTest {
	@Before
	public void launch() {
		Robolectric.buildActivity(AdfurikunPlayer.class).setup();
		MidaRex.started = false;
		UnityWrapper.setHandlerName("Ads");
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** the colours of the views put over the game and its banner */
	private static List<Integer> overlays() {
		// The loop starts at index 2 because the content view already holds the game and the
		// banner's container. The colour tells the kinds apart: yellow is the icon, green the
		// large banner, red the landscape banner and cyan the plain banner.
		ViewGroup content = UnityPlayer.currentActivity.findViewById(android.R.id.content);
		List<Integer> colors = new ArrayList<Integer>();
		for (int i = 2; i < content.getChildCount(); i++)
			colors.add(((ColorDrawable) content.getChildAt(i).getBackground()).getColor());
		return colors;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startThenFullScreenShowsAndIsDismissed() {
		assertEquals("Unity", UnityWrapper.getPlatform());
		UnityWrapper.start("app-code", "{\"iconSize\":2}", true);
		assertTrue(logs("MidaRex").get(0).endsWith("iconSize=2 testMode=true"));
		UnityWrapper.showFullScreen(true, false);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// false targets the full screen; true targets the finish screen, as the next test shows.
		UnityWrapper.dismissFullScreen(false);
		idle();
		assertEquals(Arrays.asList("Ads.MidaRexListenerOnStartWaiting()", "Ads.MidaRexListenerOnShow()",
				"Ads.MidaRexListenerOnDismiss(0)"), logs("Unity"));
	}

	@Test
	public void finishScreenWithNoWaitIsDismissedAsTheFinishScreen() {
		UnityWrapper.start("app-code", "", false);
		UnityWrapper.showFinishScreen(true, true);
		Dialog finish = ShadowDialog.getLatestDialog();
		// This targets the full screen, which has no dialog now, so the finish screen stays up.
		UnityWrapper.dismissFullScreen(false);
		assertTrue(finish.isShowing());
		UnityWrapper.dismissFullScreen(true);
		idle();
		assertFalse(finish.isShowing());
		assertEquals(Arrays.asList("Ads.MidaRexListenerOnShow()", "Ads.MidaRexListenerOnDismiss(0)"), logs("Unity"));
	}

	@Test
	public void iconOverridesOnlyItsOwnKeysOnStartsDefaults() {
		UnityWrapper.start("app-code", "{\"iconNumber\":4,\"iconSize\":3}", false);
		UnityWrapper.showIcon("{\"iconNumber\":2,\"iconPosition\":1}");
		// An empty string is not JSON and gives back start's values (iconNumber 4, iconPosition
		// 0), so the keys from the call above changed only that one icon.
		UnityWrapper.showIcon("");
		List<String> shown = logs("MidaRex");
		assertEquals("Icon.showOverlay iconNumber=2 iconOrientation=0 iconPosition=1 iconSize=3", shown.get(1));
		assertEquals("Icon.showOverlay iconNumber=4 iconOrientation=0 iconPosition=0 iconSize=3", shown.get(2));
		// Only one yellow view remains because each show replaces the icon's previous view.
		assertEquals(Arrays.asList(Color.YELLOW), overlays());
		UnityWrapper.dismissIcon();
		assertEquals(0, overlays().size());
	}

	@Test
	public void bannerTypePicksTheKindToShowAndDismiss() {
		UnityWrapper.start("app-code", "{\"bannerPosition\":1}", false);
		UnityWrapper.showBanner(4, "{\"bannerFitScreenWidth\":true}");
		UnityWrapper.showBanner(5, "");
		// Type 4 gives the large banner, 5 the landscape banner and 9 the plain banner, each as
		// its own view.
		UnityWrapper.showBanner(9, "");
		assertEquals("LargeBanner.showOverlay bannerFitScreenWidth=true bannerPosition=1", logs("MidaRex").get(1));
		assertEquals(Arrays.asList(Color.GREEN, Color.RED, Color.CYAN), overlays());
		UnityWrapper.dismissBanner(4);
		assertEquals(Arrays.asList(Color.RED, Color.CYAN), overlays());
		// Type 7 also maps to the plain banner, so it removes the cyan view shown with type 9.
		UnityWrapper.dismissBanner(7);
		assertEquals(Arrays.asList(Color.RED), overlays());
		UnityWrapper.dismissBanner(5);
		assertEquals(0, overlays().size());
	}

	@Test
	public void onlyTheFinishScreenFailsAsOnFinish() {
		UnityWrapper.showFinishScreen(true, false);
		UnityWrapper.showFullScreen(true, false);
		assertEquals(Arrays.asList("Ads.MidaRexListenerOnShowNotPossibleOnFinish(1)",
				"Ads.MidaRexListenerOnShowNotPossible(1)"), logs("Unity"));
	}

	@Test
	public void withoutCallbacksUnityHearsNothing() {
		UnityWrapper.showFullScreen(false, false);
		UnityWrapper.start("app-code", "", false);
		UnityWrapper.showFinishScreen(false, false);
		UnityWrapper.dismissFullScreen(true);
		idle();
		assertEquals(0, logs("Unity").size());
	}
}
