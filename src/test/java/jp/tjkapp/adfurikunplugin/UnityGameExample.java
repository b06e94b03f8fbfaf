/*
 * Runs every bridge once, in the order MidaRex, Exchanger, GameFeat, then Adfurikun, all on the
 * one launched activity. Within each bridge the handler name is set before start, and start comes
 * before any screen, because a screen asked for before start only reaches the game as a failure.
 */
package jp.tjkapp.adfurikunplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import jp.basicinc.gamefeat.android.unity.GameFeatUnityPlugin;

/**
 * Not a test: plays Unity's part once (mvn -B test -Dtest=UnityGameExample). It launches
 * AdfurikunPlayer as a Unity build does, then calls every bridge as a game's scripts would; the
 * log shows the calls, the stand-ins' answers and, under the tag "Unity", what reached the game.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {
	@Test
	public void playUnitysPart() {
		// Sends Robolectric's log to standard output, so every logged call and game message is
		// printed.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(AdfurikunPlayer.class).setup();
		Activity activity = UnityPlayer.currentActivity;

		com.midarex.UnityWrapper.setHandlerName("MidaRexHandler");
		com.midarex.UnityWrapper.start("midarex-app", "{\"iconNumber\":3}", true);
		com.midarex.UnityWrapper.showFullScreen(true, false);
		com.midarex.UnityWrapper.dismissFullScreen(false);
		com.midarex.UnityWrapper.showFinishScreen(true, true);
		com.midarex.UnityWrapper.dismissFullScreen(true);
		com.midarex.UnityWrapper.showIcon("{\"iconSize\":2}");
		com.midarex.UnityWrapper.dismissIcon();
		com.midarex.UnityWrapper.showBanner(4, "{\"bannerFitScreenWidth\":true}");
		com.midarex.UnityWrapper.dismissBanner(4);
		// Runs the queued dismiss listeners, so the OnDismiss messages print before the next
		// bridge starts.
		shadowOf(Looper.getMainLooper()).idle();

		// A separate handler name keeps this bridge's game messages apart from MidaRex's in the
		// log.
		com.cyvenor.UnityWrapper.setHandlerName("ExchangerHandler");
		com.cyvenor.UnityWrapper.start("exchanger-app", 1, true);
		com.cyvenor.UnityWrapper.showFullScreen(true, false);
		ShadowDialog.getLatestDialog().dismiss(); // the player closes the ad
		com.cyvenor.UnityWrapper.showFinishScreen(true, true);
		com.cyvenor.UnityWrapper.showPrelude(true, "{\"skip\":5}");
		shadowOf(Looper.getMainLooper()).idle();

		GameFeatUnityPlugin.initIconAd(activity);
		GameFeatUnityPlugin.setIconAd(activity, 50, 50, 10, 10);
		GameFeatUnityPlugin.loadIconAd(activity);
		GameFeatUnityPlugin.removeIconAd(activity);
		// 100 makes the popup show every time.
		GameFeatUnityPlugin.setPopupProbability(100);
		GameFeatUnityPlugin.loadPopupAd(activity);

		AdfurikunController.setAdfurikunAppKey(activity, "adfurikun-key");
		AdfurikunController.startAdfurikun(activity);
		// Thirty seconds of main-looper time lets the banner rotate.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		AdfurikunController.hideAdfurikun(activity);
		AdfurikunController.showAdfurikun(activity);
		AdfurikunController.showRanking(activity, "ranking-key");
		AdfurikunController.sendRanking(activity, "ranking-key", "1200");
		// startAid must come before showAid, or no exit ad is shown.
		AdfurikunController.startAid(activity, "aid-tag");
		AdfurikunController.showAid(activity);
		System.out.println("platforms: " + com.midarex.UnityWrapper.getPlatform() + ", "
				+ com.cyvenor.UnityWrapper.getPlatform());
	}
}
