package com.lanrarex.amzn.cmn.itf;

import android.content.Context;

/**
 * Counts a view of the item on the server.
 */
public interface UpdateSeverInfo {
	public void updateViews(Context context);
}
