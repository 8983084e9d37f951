/*
 * Fetches posts on a background thread and hands them to MainActivity. The request asks for ten
 * category 2 posts, ordered by views in descending order. doInBackground formats the URL,
 * downloads the body and turns each entry of its posts array into a Post. onPostExecute then runs
 * on the UI thread and passes a non-null list to defineAndFillData. A non-200 status, any
 * exception, or a body without posts leaves the result null, which is only logged.
 */
package com.lanrarex.amzn.wordpress;

import android.os.AsyncTask;
import android.util.Log;

import com.lanrarex.amzn.MainActivity;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.util.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class FetchFeatedPostAsync extends AsyncTask<Void, Void, ArrayList<Post>> {

	
	/**
	 * The %s takes the base URL. The query asks for page 1 only, so this task keeps no paging
	 * state.
	 */
	public static final String URL_REQUEST_FEATURED_POST = "%s?json=get_category_posts&count=10&page=1&orderby=meta_value_num&meta_key=views&order=DESC&category_id=2";
	
	public static final String TAG = FetchFeatedPostAsync.class.getName();
	
	public MainActivity mResponeActivity;
	public FetchFeatedPostAsync(MainActivity responeActivity) {
		mResponeActivity = responeActivity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected ArrayList<Post> doInBackground(Void... params) {
		ArrayList<Post> posts = null;
		
		String url = String.format(URL_REQUEST_FEATURED_POST, "http://www.deals.example/crazydata");
		
		Log.i(TAG, url);
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(new HttpGet(url));
			StatusLine statusLine = response.getStatusLine();

			if (statusLine.getStatusCode() == 200) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();
				String responseString = out.toString();
				Log.i(TAG, responseString);
				JSONObject jsonObject = JsonUtil.parseJson(responseString);
				if (jsonObject.has("posts")) {
					Log.i(TAG, "contain post");
					// The list is created as soon as posts is present, so an empty array yields an
					// empty list rather than null.
					posts = new ArrayList<Post>();
					JSONArray jArray = jsonObject.getJSONArray("posts");
					for (int i = 0; i < jArray.length(); i++) {
						Log.i(TAG, "add  post");
						JSONObject postJson = jArray.getJSONObject(i);
						Post post = new Post(postJson);
						posts.add(post);
					}
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, String.valueOf(e.getMessage()));
		} 
	
		return posts; 
	}
	
	
	@Override
	protected void onPostExecute(ArrayList<Post> result) {
		super.onPostExecute(result);
		if (result == null) {
			Log.e(TAG, "null roi");
		} else  {
			Log.e(TAG, "size result" + result.size());
			mResponeActivity.defineAndFillData(result, false);
		} 
	}
	
}
