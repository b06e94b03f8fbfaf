/*
 * Checks the cyvenor UnityWrapper bridge. Each test launches an AdfurikunPlayer activity and calls
 * the wrapper as a game script would. It then compares what the Exchanger stub logged and the
 * messages logged under the tag "Unity", in the order they reached the game. Exchanger.started is
 * static, so it is reset before each test to keep tests independent of their order.
 */
package com.cyvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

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
		Exchanger.started = false;
		// This name becomes the game object of each message, so every expected message starts with
		// "Ads."
		UnityWrapper.setHandlerName("Ads");
	}

	/** the messages that reached the game */
	private static List<String> unity() {
		// Gathers the text of each entry under the tag "Unity", oldest first, which the
		// UnityPlayer stub writes as object.method(argument).
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void startThenFullScreenShowsAndTellsUnity() {
		assertEquals("Unity", UnityWrapper.getPlatform());
		UnityWrapper.start("app-code", 1, true);
		assertEquals("start app-code orientation=1 testMode=true", ShadowLog.getLogsForTag("Exchanger").get(0).msg);
		// The second argument is noWait; with false the stub calls onStartWaiting before showing,
		// which gives the first expected message.
		UnityWrapper.showFullScreen(true, false);
		Dialog screen = ShadowDialog.getLatestDialog();
		assertTrue(screen.isShowing());
		screen.dismiss();
		// Android delivers the dismiss listener through the main looper, so OnDismiss(0) only
		// arrives once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("Ads.ExchangerListenerOnStartWaiting()", "Ads.ExchangerListenerOnShow()",
				"Ads.ExchangerListenerOnDismiss(0)"), unity());
	}

	@Test
	public void finishScreenWithNoWaitSkipsWaiting() {
		UnityWrapper.start("app-code", 0, false);
		// noWait true skips onStartWaiting, and nothing dismisses the dialog, so OnShow is the
		// only message.
		UnityWrapper.showFinishScreen(true, true);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(Arrays.asList("Ads.ExchangerListenerOnShow()"), unity());
	}

	@Test
	public void preludeShowsWithItsSettings() {
		UnityWrapper.start("app-code", 0, false);
		UnityWrapper.showPrelude(true, "{\"skip\":5}");
		// Index 1 because the start entry is index 0; the settings appear as the parsed JSON.
		assertEquals("prelude {\"skip\":5}", ShadowLog.getLogsForTag("Exchanger").get(1).msg);
		assertEquals(Arrays.asList("Ads.ExchangerListenerOnStartWaiting()", "Ads.ExchangerListenerOnShow()"), unity());
	}

	@Test
	public void onlyTheFinishScreenFailsAsOnFinish() {
		// start is never called here, so each screen fails with error 1; only the finish screen's
		// failure uses the OnFinish method name.
		UnityWrapper.showFinishScreen(true, false);
		UnityWrapper.showFullScreen(true, false);
		UnityWrapper.showPrelude(true, "not json");
		assertEquals(Arrays.asList("Ads.ExchangerListenerOnShowNotPossibleOnFinish(1)",
				"Ads.ExchangerListenerOnShowNotPossible(1)", "Ads.ExchangerListenerOnShowNotPossible(1)"), unity());
	}

	@Test
	public void withoutCallbacksUnityHearsNothing() {
		UnityWrapper.showFullScreen(false, false);
		UnityWrapper.start("app-code", 0, false);
		UnityWrapper.showFinishScreen(false, false);
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, unity().size());
	}
}
