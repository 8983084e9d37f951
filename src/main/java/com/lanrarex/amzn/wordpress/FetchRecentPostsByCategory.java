/*
 * Loads one page of posts for a category, or for the home page category when none is given, and
 * drives MainActivity's list around the request. onPreExecute runs first on the UI thread. It
 * closes the side menu, records page and category, updates the title, shows the loading slider on
 * the first page, and formats the URL. doInBackground parses the page into Posts and a page count.
 * onPostExecute rebuilds the whole view for page 1, or appends to the list for later pages.
 */
package com.lanrarex.amzn.wordpress;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lanrarex.amzn.MainActivity;
import com.lanrarex.amzn.R;
import com.lanrarex.amzn.cmn.Category;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.settings.AppConstants;
import com.lanrarex.amzn.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get recents post of the input category
 * 
 */
public class FetchRecentPostsByCategory extends
		AsyncTask<Void, Void, ArrayList<Post>> {

	private static final String TAG = FetchRecentPostsByCategory.class
			.getSimpleName();

	/**
	 * Values of 1 or less are treated as the first page, both before and after the request.
	 */
	private int mPage;
	private Category mCategory;

	private String WORDPRESS_FETCH_POSTS_BY_CAT_URL = "%s?json=get_category_posts&category_id=%d&count=%s&page=%d";

	private MainActivity mResponceActivity;

	/**
	 * Stays 0 unless the response carries pages. onPostExecute never passes 0 to the activity.
	 */
	private int mPageTotal = 0;

	public FetchRecentPostsByCategory(MainActivity responceActivity,
			Category category, int page) {
		mResponceActivity = responceActivity;
		mCategory = category;
		mPage = page;
	}

	@Override
	protected ArrayList<Post> doInBackground(Void... params) {
		ArrayList<Post> recentPosts = null;
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient
					.execute(new HttpGet(WORDPRESS_FETCH_POSTS_BY_CAT_URL));
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == 200) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				String responseString = out.toString();

				JSONObject jObject = JsonUtil.parseJson(responseString);

				// Get all posts from json

				JSONArray items = jObject.getJSONArray("posts");

				// Both keys are read before the list is created, so a missing key throws and
				// leaves the result null.
				mPageTotal = jObject.getInt("pages");

				recentPosts = new ArrayList<Post>();

				for (int i = 0; i < items.length(); i++) {
					JSONObject currentPostObject = items.getJSONObject(i);
					Post post = new Post(currentPostObject);
					recentPosts.add(post);
				}

			} else { // Close the connection.
				response.getEntity().getContent().close();
				throw new IOException(statusLine.getReasonPhrase());
			}

		} catch (IOException e) {
			Log.i(TAG, "Throw IOException while parsing Post objects ");
		} catch (JSONException e) {
			Log.i(TAG, "Throw JSONException while parsing Post objects ");
		} catch (ParseException e) {
			Log.i(TAG, "Throw ParseException while parsing Post objects ");

		} catch (Exception e) {
			Log.i(TAG, "Throw Exception while parsing Post objects ");
			e.printStackTrace();
		}
		return recentPosts;
	}

	@Override
	protected void onPostExecute(ArrayList<Post> result) {
		super.onPostExecute(result);
		// A failed or empty first page brings back the slider hidden in onPreExecute and says so;
		// a failed later page changes nothing.
		if (result != null && !result.isEmpty()) {
			if (mPageTotal > 0) {
				mResponceActivity.setPageTotal(mPageTotal);
			}
			mResponceActivity.setPageNumber(mPage);
			// Later pages are recorded as all posts for the category and also appended to the
			// shown list. Page 1 instead rebuilds the view through defineAndFillData.
			if (mPage > 1) {
				mResponceActivity.setAllPostsForCategory(result, true);
				mResponceActivity.fillListPosts(result, true);
			} else {
				mResponceActivity.defineAndFillData(result, false);
			}
		} else if (mPage <= 1) {
			mResponceActivity.invisibleSlidingLoadView();
			Toast.makeText(mResponceActivity, R.string.no_deal_found, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mResponceActivity.closeLeftMenu();
		mResponceActivity.setPageNumber(mPage);
		mResponceActivity.setCategory(mCategory);
		mResponceActivity.setActionBarTitleFollowCategorySelected();
		if (mPage <= 1) {
			mResponceActivity.showSlidingLoadingView();
		}
		// A null category falls back to the home page category. This task asks for
		// WORDPRESS_REQUEST_POSTS_COUNT (20) posts per page, not 10.
		if (mCategory != null) {
			WORDPRESS_FETCH_POSTS_BY_CAT_URL =
					String.format(
							WORDPRESS_FETCH_POSTS_BY_CAT_URL,
							"http://www.deals.example/crazydata",
							mCategory.getId(),
							AppConstants.WORDPRESS_REQUEST_POSTS_COUNT,
							mPage);
		} else {
			WORDPRESS_FETCH_POSTS_BY_CAT_URL =
					String.format(
							WORDPRESS_FETCH_POSTS_BY_CAT_URL,
							"http://www.deals.example/crazydata",
							AppConstants.WORDPRESS_CATEGORY_HOME_PAGE,
							AppConstants.WORDPRESS_REQUEST_POSTS_COUNT,
							mPage);
		}
	}
}
