/*
 * Unity activity that hosts an ad banner and forwards lifecycle events to it. onCreate reuses a
 * view with id ad_root or builds a full-width banner at the top of the screen. onPause, onResume
 * and onDestroy pass the matching event to that banner. The public methods rotate, show or hide
 * it, and the ranking calls first restart rotation. A second ad controller is created by startAid
 * and used by showAid.
 */
package jp.tjkapp.adfurikunplugin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import jp.basicinc.gamefeat.ranking.android.sdk.controller.GFRankingController;
import jp.live_aid.aid.AdController;
import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

public class AdfurikunPlayer extends UnityPlayerActivity {
	private AdfurikunLayout adfurikunView;
	/**
	 * Given in dp and turned into pixels in onCreate.
	 */
	private static final int AD_HEIGHT = 50; // 広告バナーの高さを50dpに
	/**
	 * Stays null until startAid, so showAid is a no-op before then.
	 */
	private AdController mAidAdController = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 既存の AdfurikunView を探し、見つからなければ画面上部に新しく作成
		adfurikunView = findViewById(R.id.ad_root);
		// The banner is only built when the current layout has no view with this id.
		if (adfurikunView == null) {
			FrameLayout.LayoutParams root_lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
			RelativeLayout relativeLayout = new RelativeLayout(this);
			relativeLayout.setGravity(Gravity.TOP);

			adfurikunView = new AdfurikunLayout(this);
			adfurikunView.setId(R.id.ad_root);
			final float scale = getResources().getDisplayMetrics().density;
			// Adding 0.5 before the int cast rounds to the nearest pixel: density 2.0 gives 100.5,
			// so 100 px; density 0.75 gives 38.0, so 38 px.
			final int pixels = (int) (AD_HEIGHT * scale + 0.5f);
			FrameLayout.LayoutParams adfurikun_lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, pixels);
			relativeLayout.addView(adfurikunView, adfurikun_lp);
			// addContentView lays the banner over the existing Unity content rather than replacing
			// it.
			addContentView(relativeLayout, root_lp);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (adfurikunView != null) {
			adfurikunView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if (adfurikunView != null) {
			adfurikunView.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adfurikunView != null) {
			adfurikunView.destroy();
		}
	}
	
	/**
	 * adfurikun表示
	 */
	public void showAdfurikun() {
		// Rotation restarts before the banner is made visible again.
		restartAdfurikun();
		if (adfurikunView != null) {
			adfurikunView.setVisibility(ViewGroup.VISIBLE);
		}
	}
	public void hideAdfurikun() {
		// Rotation stops before the view is removed from layout with GONE.
		stopAdfurikun();
		if (adfurikunView != null) {
			adfurikunView.setVisibility(ViewGroup.GONE);
		}
	}
	
	/**
	 * Adfurikun起動
	 */
	public void startAdfurikun() {
		if (adfurikunView != null) {
			adfurikunView.startRotateAd();
		}
	}

	/**
	 * Adfurikun停止
	 */
	public void stopAdfurikun() {
		if (adfurikunView != null) {
			adfurikunView.stopRotateAd();
		}
	}

	/**
	 * Adfurikun再起動
	 */
	public void restartAdfurikun() {
		if (adfurikunView != null) {
			adfurikunView.restartRotateAd();
		}
	}

	/**
	 * Adfurikun次の広告へ
	 */
	public void nextAdfurikun() {
		if (adfurikunView != null) {
			adfurikunView.nextAd();
		}
	}

	/**
	 * Adfurikun　appKey設定
	 */
	public void setAdfurikunAppKey(String app_key) {
		if (adfurikunView != null) {
			adfurikunView.setAdfurikunAppKey(app_key);
		}
	}
	
	/**
	 * ランキング表示
	 */
	public void showRanking(String app_key) {
		restartAdfurikun();
		// The ranking screen opens only while a banner exists, though the call does not use it.
		if (adfurikunView != null) {
			GFRankingController.show(this, app_key);
		}
	}
	
	/**
	 * Gamefeat スコア送信
	 */
	public void sendRanking(String app_key, String score) {
		restartAdfurikun();
		if (adfurikunView != null) {
			// One-element arrays pair the game id with its score by index.
			String[] gameIds = { app_key };
			String[] scores = { score };

			// スコア送信
			GFRankingController appController =  GFRankingController.getIncetance(this);
			appController.sendScore(gameIds, scores);
		}
	}
	
	public void startAid(String tagId) {
		// Later calls keep the first controller and its tagId.
		if (mAidAdController == null) {
			// The controller is bound to UnityPlayer.currentActivity, not to this instance.
			mAidAdController = new AdController(tagId, UnityPlayer.currentActivity);
			mAidAdController.startPreloading();
		}
	}
	
	public void showAid() {
		if (mAidAdController != null) {
			// The dialog is requested with the ON_EXIT type.
			mAidAdController.showDialog(AdController.DialogType.ON_EXIT);
		}
	}
}
