package com.lanrarex.amzn.interfaces;

/**
 * Interface to handle scroll events in the application.
 */
public interface ScrollViewMovable {
	/**
	 * Receives the new scroll offsets first, then the previous ones, in pixels.
	 */
	void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
