package com.lanrarex.amzn.listener;

import android.os.Handler;

import com.lanrarex.amzn.act.ActProductSearchResult;
import com.lanrarex.amzn.cmn.Post;

/**
 * Opens a deal tapped in a search results list, as PostListener does.
 */
public class AmazonListener extends PostListener {

	public AmazonListener(ActProductSearchResult activity, Post post, int position, Handler handler) {
		super(activity, post, position, handler);
	}
}
