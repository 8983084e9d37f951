package com.lanrarex.amzn.cmn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One attachment of a post with its sized images ("full", "medium", "thumbnail", ...).
 */
public class Attachment implements Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap<String, AttachmentType> mImages = new HashMap<String, AttachmentType>();

	public Attachment(JSONObject jsonObject) throws JSONException {
		JSONObject images = jsonObject.optJSONObject("images");
		if (images != null) {
			Iterator<String> sizes = images.keys();
			while (sizes.hasNext()) {
				String size = sizes.next();
				mImages.put(size, new AttachmentType(images.getJSONObject(size)));
			}
		}
	}

	/**
	 * The image of that size, or null when the attachment has none.
	 */
	public AttachmentType getImage(String size) {
		return mImages.get(size);
	}
}
