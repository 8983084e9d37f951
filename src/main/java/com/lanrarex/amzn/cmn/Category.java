/*
 * Serializable category record with id, title, slug, optional parent id and a custom flag, filled
 * through setters or from JSON. The JSON constructor decodes HTML entities in title and slug, and
 * it logs a bad id or parent and leaves those fields unset instead of failing; toString returns
 * the title.
 */
package com.lanrarex.amzn.cmn;

import android.text.Html;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Category implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer mId;
	private String mSlug;
	private String mTitle;
	private Integer mParent;
	private boolean mIsCustomCategory;
	
	public Category() {
		super();
	}
	
	public boolean IsCustomCategory() {
		return mIsCustomCategory;
	}

	public void setIsCustomCategory(boolean mIsCustomCategory) {
		this.mIsCustomCategory = mIsCustomCategory;
	}

	public void setId(Integer mId) {
		this.mId = mId;
	}

	public void setSlug(String mSlug) {
		this.mSlug = mSlug;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public void setParent(Integer mParent) {
		this.mParent = mParent;
	}

	public Category(Integer id, String title) {
		mId = id;
		mTitle = title;
	}

	/**
	 * Order matters: if the id string is not an integer, the NumberFormatException skips the
	 * title, slug and parent reads, so id "abc" gives a category with every field null. A missing
	 * id, title or slug key still throws JSONException.
	 */
	public Category(JSONObject jsonObject) throws JSONException {
		try {
			this.mId = Integer.valueOf(jsonObject.getString("id"));
			this.mTitle = Html.fromHtml(jsonObject.getString("title")).toString();
			this.mSlug = Html.fromHtml(jsonObject.getString("slug")).toString();

			try {
				// Parent is optional; a present value that is not an integer is logged and mParent
				// stays null.
				if(jsonObject.has("parent")){
					mParent = jsonObject.getInt("parent");
				} 
			} catch (Exception e) {
				e.printStackTrace();
			}		
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

	}
	
	
	public Integer getId() {
		return mId;
	}
	
	public String getSlug() {
		return mSlug;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public Integer getParent() {
		return mParent;
	}
	
	@Override
	public String toString() {
		// Returns null when no title was set, as after the no-arg constructor.
		return getTitle();
	}
	
}
