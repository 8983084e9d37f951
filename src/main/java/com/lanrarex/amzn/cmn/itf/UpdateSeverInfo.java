package com.lanrarex.amzn.cmn.itf;

import android.content.Context;

/**
 * Callback given a Context so implementers can refresh their views.
 */
public interface UpdateSeverInfo {
	public void updateViews(Context context);
}
