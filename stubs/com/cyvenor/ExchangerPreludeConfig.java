/*
 * Stand-in for the Exchanger SDK's prelude settings (not the SDK's code): the settings parsed
 * from JSON and kept as they are.
 */
package com.cyvenor;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangerPreludeConfig {
	private final JSONObject settings;

	private ExchangerPreludeConfig(JSONObject settings) {
		this.settings = settings;
	}

	/** A string that is not a JSON object gives an empty config. */
	public static ExchangerPreludeConfig buildFromJSONString(String json) {
		try {
			return new ExchangerPreludeConfig(new JSONObject(json));
		} catch (JSONException e) {
			return new ExchangerPreludeConfig(new JSONObject());
		}
	}

	@Override
	public String toString() {
		return settings.toString();
	}
}
