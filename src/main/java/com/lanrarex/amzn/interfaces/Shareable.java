/*
 * Callbacks that share the item at a given position by mail, Facebook or Twitter.
 */
package com.lanrarex.amzn.interfaces;

public interface Shareable {
	public void shareViaMail(int position);
	public void shareViaFacebook(int position);
	public void shareViaTwitter(int position);
}
