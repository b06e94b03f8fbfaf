/*
 * Stand-in for the MidaRex SDK's view settings (not the SDK's code). JSON keys are named after
 * the getters; a key that is missing leaves its setting as it was.
 */
package com.midarex;

import org.json.JSONException;
import org.json.JSONObject;

public class DTViewConfig {
	private int fullScreenOrientation;
	private int iconNumber;
	private int iconOrientation;
	private int iconPosition;
	private int iconSize;
	private int bannerPosition;
	private boolean bannerFitScreenWidth;

	public DTViewConfig() {
	}

	public DTViewConfig(DTViewConfig source) {
		fullScreenOrientation = source.fullScreenOrientation;
		iconNumber = source.iconNumber;
		iconOrientation = source.iconOrientation;
		iconPosition = source.iconPosition;
		iconSize = source.iconSize;
		bannerPosition = source.bannerPosition;
		bannerFitScreenWidth = source.bannerFitScreenWidth;
	}

	/** A string that is not a JSON object changes nothing. */
	public void setFromJSONString(String json) {
		try {
			JSONObject o = new JSONObject(json);
			fullScreenOrientation = o.optInt("fullScreenOrientation", fullScreenOrientation);
			iconNumber = o.optInt("iconNumber", iconNumber);
			iconOrientation = o.optInt("iconOrientation", iconOrientation);
			iconPosition = o.optInt("iconPosition", iconPosition);
			iconSize = o.optInt("iconSize", iconSize);
			bannerPosition = o.optInt("bannerPosition", bannerPosition);
			bannerFitScreenWidth = o.optBoolean("bannerFitScreenWidth", bannerFitScreenWidth);
		} catch (JSONException e) {
			// not a JSON object: every setting stays as it was
		}
	}

	public int getFullScreenOrientation() {
		return fullScreenOrientation;
	}

	public int getIconNumber() {
		return iconNumber;
	}

	public int getIconOrientation() {
		return iconOrientation;
	}

	public int getIconPosition() {
		return iconPosition;
	}

	public int getIconSize() {
		return iconSize;
	}

	public int getBannerPosition() {
		return bannerPosition;
	}

	public boolean isBannerFitScreenWidth() {
		return bannerFitScreenWidth;
	}
}
