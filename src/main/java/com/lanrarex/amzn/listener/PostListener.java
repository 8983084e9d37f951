/*
 * Click listener for a deal row. On click, it posts a task to the given Handler that opens the
 * deal on whichever of three screen types created the listener.
 */
package com.lanrarex.amzn.listener;

import android.os.Handler;
import android.view.View;

import com.lanrarex.amzn.MainActivity;
import com.lanrarex.amzn.act.ActLessonPost;
import com.lanrarex.amzn.act.ActProductSearchResult;
import com.lanrarex.amzn.cmn.Post;

/**
 * Opens the tapped deal through the openSelectedPost of the screen that lists it.
 */
public class PostListener implements View.OnClickListener {
	/**
	 * Typed as Object so one listener can serve all three screens; a context of any other type
	 * makes the click do nothing.
	 */
	private Object mContext;
	private Post mPost;
	private int mPosition;
	private Handler mHandler;

	public PostListener(Object context, Post post, int position, Handler handler) {
		mContext = context;
		mPost = post;
		mPosition = position;
		mHandler = handler;
	}

	@Override
	public void onClick(View v) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// instanceof also matches subclasses, so ActHotestPost opens deals through
				// ActLessonPost's method.
				if (mContext instanceof MainActivity) {
					((MainActivity) mContext).openSelectedPost(mPost, mPosition);
				} else if (mContext instanceof ActLessonPost) {
					((ActLessonPost) mContext).openSelectedPost(mPost, mPosition);
				} else if (mContext instanceof ActProductSearchResult) {
					((ActProductSearchResult) mContext).openSelectedPost(mPost, mPosition);
				}
			}
		});
	}
}
