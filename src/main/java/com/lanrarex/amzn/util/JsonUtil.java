package com.lanrarex.amzn.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * Parses a JSON API answer.
	 */
	public static JSONObject parseJson(String json) throws JSONException {
		return new JSONObject(json);
	}
}
