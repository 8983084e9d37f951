package com.lanrarex.amzn.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * Parses a JSON API answer; leading bytes before the first '{' (such as a BOM) are skipped.
	 */
	public static JSONObject parseJson(String json) throws JSONException {
		int start = json.indexOf('{');
		return new JSONObject(start > 0 ? json.substring(start) : json);
	}
}
