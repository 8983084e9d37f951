/*
 * Plain pairing of a post id with a category id, both kept as strings.
 */
package com.lanrarex.amzn.cmn;

public class CategoryPost {
	String mPostId;
	String mCategoryId;
	public String getCategoryId() {
		return mCategoryId;
	}
	public void setCategoryId(String categoryId) {
		this.mCategoryId = categoryId;
	}
	public String getPostId() {
		return mPostId;
	}
	public void setPostId(String postId) {
		this.mPostId = postId;
	}
	
}
