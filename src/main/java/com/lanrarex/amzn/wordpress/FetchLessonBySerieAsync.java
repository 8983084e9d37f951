/*
 * Loads one page of a given category's posts for ActLessonPost. onPreExecute fills the URL
 * template with the base URL, category id, page size and page number. doInBackground downloads the
 * page off the UI thread, stores the server's page count in mPageTotal and turns the posts array
 * into Post objects. onPostExecute, back on the UI thread, gives the activity the page numbers and
 * posts, passing true for pages after the first. A null or empty result changes nothing.
 */
package com.lanrarex.amzn.wordpress;

import android.os.AsyncTask;
import android.util.Log;

import com.lanrarex.amzn.act.ActLessonPost;
import com.lanrarex.amzn.cmn.Category;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.settings.AppConstants;
import com.lanrarex.amzn.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class FetchLessonBySerieAsync extends AsyncTask<Void, Void, ArrayList<Post>> {

	private static final String TAG = FetchLessonBySerieAsync.class.getSimpleName();

	private String WORDPRESS_FETCH_POSTS_BY_CAT_URL = "%s?json=get_category_posts&category_id=%d&count=%s&page=%d";

	private Integer mPage; // Current page
	private Integer mPageTotal; // Return total page

	private Category mCategory; // Current category
	
	private ActLessonPost mResponceActivity;
	
	/**
	 * serie and page must not be null: onPreExecute calls getId on the category, and onPostExecute
	 * unboxes the page.
	 */
	public FetchLessonBySerieAsync(ActLessonPost responceActivity, Category serie, Integer page) {
		mPage = page;
		mCategory = serie;
		mResponceActivity = responceActivity;
	}
	@Override
	protected ArrayList<Post> doInBackground(Void... params) {
		ArrayList<Post> recentPosts = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			// Uses the URL formatted in onPreExecute, which AsyncTask runs before this method.
			HttpResponse response = httpclient.execute(new HttpGet(WORDPRESS_FETCH_POSTS_BY_CAT_URL));
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == 200) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				String responseString = out.toString();

				JSONObject jObject = JsonUtil.parseJson(responseString);

				mPageTotal = jObject.getInt("pages");
				JSONArray items = jObject.getJSONArray("posts");

				// The list is created only after pages and posts were read. If a Post constructor
				// throws partway, the posts built so far are still returned.
				recentPosts = new ArrayList<Post>();
				for (int i = 0; i < items.length(); i++) {
					JSONObject currentPostObject = items.getJSONObject(i);
					Post post = new Post(currentPostObject);
					if (post != null) 
						recentPosts.add(post);
				}

			} else { // Close the connection.
				response.getEntity().getContent().close();
				throw new IOException(statusLine.getReasonPhrase());
			} 

		} catch (Exception e) {
			Log.i(TAG, "Throw Exception while parsing Post objects ");
			e.printStackTrace();
		} 
		return recentPosts;
	}

	@Override
	protected void onPostExecute(ArrayList<Post> result) {
		super.onPostExecute(result);
		if (result != null && result.size() > 0) {
			mResponceActivity.setPage(mPageTotal, mPage);
			if (mPage > 1) {
				Log.i(TAG, "add more posts " + result.size());
				mResponceActivity.fillPosts(result, true);
			} else {
				Log.i(TAG, "add posts " + result.size());
				mResponceActivity.fillPosts(result, false);
			}

		}

	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// Build the request URL for the current category and page
		WORDPRESS_FETCH_POSTS_BY_CAT_URL = String.format(WORDPRESS_FETCH_POSTS_BY_CAT_URL, "http://www.deals.example/crazydata", mCategory.getId(), 
				AppConstants.WORDPRESS_MAX_RESULT_QUERY, mPage);
	};

	

}
