package com.lanrarex.amzn.util;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the comments of the deal at a URL in a WebView.
 */
public class WebViewCommentsUtil {

	private String mUrl;

	public WebViewCommentsUtil(Context context, String url) {
		mUrl = url;
	}

	public void load(WebView webView) {
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(mUrl + "#comments");
	}
}
