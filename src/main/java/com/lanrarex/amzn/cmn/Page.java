package com.lanrarex.amzn.cmn;

/**
 * A site page shown as an entry of the sliding menu.
 */
public class Page {
	private String mId;
	private String mTitle;

	public Page(String id, String title) {
		mId = id;
		mTitle = title;
	}

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}
}
