/*
 * Holds a media attachment's URL, width and height, built from plain values or from a JSON object;
 * it is Serializable with a fixed version id.
 */
package com.lanrarex.amzn.cmn;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentType implements Serializable{
	private static final long serialVersionUID = 1L;
	private String mUrl;
	private int mWidth;
	private int mHeight;
	
	public AttachmentType(String url, int width, int height) {
		mUrl = url;
		mWidth = width;
		mHeight = height;
	}

	/**
	 * Throws JSONException if url, width or height is missing or cannot be read as the needed
	 * type, so no partly filled object is returned.
	 */
	public AttachmentType(JSONObject jsonObject) throws JSONException {
		mUrl = jsonObject.getString("url");
		mWidth = jsonObject.getInt("width");
		mHeight = jsonObject.getInt("height");
	}
	
	public int getHeight() {
		return mHeight;
	}
	
	public String getUrl() {
		return mUrl;
	}
	
	public int getWidth() {
		return mWidth;
	}
	
}
