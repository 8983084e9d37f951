/*
 * A ScrollView that passes each scroll change on to the one ScrollViewMovable set with setMovable.
 */
package com.lanrarex.amzn.custom.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.lanrarex.amzn.interfaces.ScrollViewMovable;

/**
 * A ScrollView that reports its scroll changes to a ScrollViewMovable.
 */
public class CustomScrollView extends ScrollView {

	private ScrollViewMovable mMovable;

	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMovable(ScrollViewMovable movable) {
		mMovable = movable;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// With no listener set, changes are simply dropped; the scroll itself still happens in
		// super.
		if (mMovable != null) {
			mMovable.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
