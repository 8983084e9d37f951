/*
 * Click handler that sends a share action to a Shareable delegate for one fixed post index. The
 * action comes from the tag of the menu item view given at construction, not from the clicked
 * view.
 */
package com.lanrarex.amzn.listener;

import android.view.View;

import com.lanrarex.amzn.interfaces.Shareable;

public class ManageSharingListener implements View.OnClickListener {
	private Shareable mDelegate;
	private View      mContextShareMenuItem;
	private int       mPostIndex;

	public ManageSharingListener(Shareable delegate, View contextShareMenuItem,
	        int postIndex) {
		this.mDelegate = delegate;
		this.mContextShareMenuItem = contextShareMenuItem;
		this.mPostIndex = postIndex;
	}

	@Override
	public void onClick(View v) {
		// The tag must be non-null; a tag matching none of the three strings makes the click do
		// nothing.
		if (mContextShareMenuItem.getTag().equals("share_via_mail")) {
			mDelegate.shareViaMail(mPostIndex);
		} else if (mContextShareMenuItem.getTag()
		        .equals("share_via_face")) {
			mDelegate.shareViaFacebook(mPostIndex);
		} else if (mContextShareMenuItem.getTag()
		        .equals("share_via_twitter")) {
			mDelegate.shareViaTwitter(mPostIndex);
		}
	}
}
