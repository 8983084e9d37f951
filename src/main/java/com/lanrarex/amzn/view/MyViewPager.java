/*
 * Adds no behaviour to ViewPager; each of its two constructors only passes its arguments on to the
 * matching superclass constructor.
 */
package com.lanrarex.amzn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home slider's pager.
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
