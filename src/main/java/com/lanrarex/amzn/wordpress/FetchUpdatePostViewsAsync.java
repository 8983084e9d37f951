/*
 * Formats the update URL from the post id in onPreExecute, and doInBackground then requests it.
 * doInBackground reads the field that onPreExecute overwrites, so the formatting must come first.
 */
package com.lanrarex.amzn.wordpress;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanrarex.amzn.cmn.Post;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends one view-count update request for a post. The response body is closed unread, and failures
 * are only logged.
 */
public class FetchUpdatePostViewsAsync extends AsyncTask<Void, Void, Void> {
	
	public static final String TAG = "FetchUpdatePostViewsAsync";
	
	/**
	 * Instance field rather than a constant: it holds the template only until onPreExecute
	 * replaces it with the formatted URL.
	 */
	public String WORDPRESS_FETCH_VIEWS = "%s/deal/lanrarex_update_views/?deal_id=%s";
	
	private Post mPostSelected;
	
	public Context mContext;
	
	public FetchUpdatePostViewsAsync(Context ctx, Post postSelected){
		
		this.mPostSelected = postSelected;

		this.mContext = ctx;
	}
	
	@Override
	protected void onPreExecute() {
		
		// mPostSelected must be non-null; its id fills the second placeholder.
		WORDPRESS_FETCH_VIEWS = String.format(WORDPRESS_FETCH_VIEWS, "http://www.deals.example/crazydata", mPostSelected.getId());
		
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		try {
        	final HttpClient  httpclient = new DefaultHttpClient();
        	final HttpResponse response = httpclient.execute(new HttpGet(WORDPRESS_FETCH_VIEWS));
        	final StatusLine   statusLine = response.getStatusLine();
        	// Close the connection; the body is not read.
        	response.getEntity().getContent().close();
						
			// The status is read before the body is closed; a non-200 code logs nothing.
			if (statusLine.getStatusCode() == 200) {
				Log.i(TAG, "Update view successfull!");
			}
					
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(TAG, "Update view failed!");
		}
		
		return null;
	}
	
}
