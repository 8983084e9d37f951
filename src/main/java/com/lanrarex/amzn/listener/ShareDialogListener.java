/*
 * Click handler that makes one share layout the activity's open share dialog. It asks the activity
 * to hide the current one, records this layout as opened, then shows the share dialog.
 */
package com.lanrarex.amzn.listener;

import android.view.View;
import android.widget.LinearLayout;

import com.lanrarex.amzn.MainActivity;

public class ShareDialogListener implements View.OnClickListener {
	MainActivity   mDelegate;
	LinearLayout   mShareDialogToOpen;

	public ShareDialogListener(MainActivity delegate,
	        LinearLayout shareDialogToOpen) {
		this.mDelegate = delegate;
		this.mShareDialogToOpen = shareDialogToOpen;
	}

	@Override
	public void onClick(View v) {
		mDelegate.hideOpenedContextShareDialog();
		mDelegate.setOpenedContextShareDialog(mShareDialogToOpen);
		mDelegate.showShareDialog();
	}
}
