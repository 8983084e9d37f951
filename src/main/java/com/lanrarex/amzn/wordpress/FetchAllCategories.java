/*
 * Runs one HTTP GET for the category index off the main thread and turns each entry of the reply's
 * categories array into a Category. The list then goes back on the main thread to the activity
 * passed in at construction. A failure before the list is created leaves the result null, and the
 * activity is not called. A failure while reading entries returns the entries read so far, and the
 * activity gets that partial list.
 */
package com.lanrarex.amzn.wordpress;

import android.os.AsyncTask;
import android.util.Log;

import com.lanrarex.amzn.MainActivity;
import com.lanrarex.amzn.cmn.Category;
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

/**
 * Reads the site's category index and hands the categories to MainActivity's sliding menu.
 */
public class FetchAllCategories extends AsyncTask<Void, Void, ArrayList<Category>> {

	private static final String TAG = FetchAllCategories.class.getSimpleName();

	public static final String WORDPRESS_FETCH_CATEGORIES_URL = "%s?json=get_category_index";

	private MainActivity mResponceActivity;

	public FetchAllCategories(MainActivity responceActivity) {
		mResponceActivity = responceActivity;
	}

	@Override
	protected ArrayList<Category> doInBackground(Void... params) {
		// Stays null on a non-200 status or any exception.
		ArrayList<Category> categories = null;
		String url = String.format(WORDPRESS_FETCH_CATEGORIES_URL, "http://www.deals.example/crazydata");
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(new HttpGet(url));
			StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == 200) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				JSONObject jObject = JsonUtil.parseJson(out.toString());
				JSONArray items = jObject.getJSONArray("categories");
				categories = new ArrayList<Category>();
				for (int i = 0; i < items.length(); i++) {
					categories.add(new Category(items.getJSONObject(i)));
				}
			} else {
				// Closes the unread body before throwing, so the reply is not left open. The
				// IOException then lands in the catch below, and the result stays null.
				response.getEntity().getContent().close();
				throw new IOException(statusLine.getReasonPhrase());
			}
		} catch (Exception e) {
			Log.i(TAG, "Throw Exception while parsing Category objects ");
			e.printStackTrace();
		}
		return categories;
	}

	@Override
	protected void onPostExecute(ArrayList<Category> result) {
		super.onPostExecute(result);
		if (result != null) {
			mResponceActivity.fillSlidingMenu(result);
		}
	}
}
