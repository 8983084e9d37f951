/*
 * Returns the text after a URL's last slash, e.g. "b.png" from ".../img/b.png", or null.
 */
package com.lanrarex.amzn.util;

public class StringUtils {
	
	public static String getFileNamFromURL(String URL) {
		String s = null;
		if (URL != null && URL.length() >= 0) {
			int slash = URL.lastIndexOf('/');
			if (slash > 0) {
				s = URL.substring(slash +1);
			}
		}
		return s;
	}
	
	
	
}
