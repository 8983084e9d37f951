/*
 * Runs a paged keyword search against a WordPress JSON endpoint on a background thread and hands
 * the posts to the local search screen. The constructor stores the context, keyword and page.
 * doInBackground builds the URL, sends a GET, reads "pages" into pageTotal and turns each entry of
 * "posts" into a Post. onPostExecute then passes the list, pageTotal and an append flag to
 * ActProductSearchLocal.fillPost. Any failure leaves the list null, and pageTotal is also null if
 * the failure comes before "pages" is read.
 */
package com.lanrarex.amzn.wordpress;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.lanrarex.amzn.act.ActProductSearchLocal;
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

public class FetchSearchPost extends AsyncTask<String, Void, ArrayList<Post>>{
	
	/**
	 * Must be an ActProductSearchLocal, because onPostExecute casts it to that type.
	 */
	private Context mResponceActivity;
    
    /**
     * Values above 1 make onPostExecute ask for an append rather than a replace.
     */
    private Integer pageCurent;

    /**
     * Written in doInBackground and read in onPostExecute, and passed on unchanged even when null.
     */
    private Integer pageTotal;

    private String mKeySearch;
    
    private static final String TAG = FetchSearchPost.class.getSimpleName(); 
    
    /**
     * The placeholders take, in order, the base URL, the encoded keyword, the page size and the
     * page number; cat=2 is a fixed filter.
     */
    public static final String WORDPRESS_SEARCH_URL_TEMP = "%s/?json=get_search_results&search=%s&count=%s&page=%d&cat=2";
    
    public FetchSearchPost(Context context, String mKeySearch, Integer pageCurent) {
    	
    	this.mResponceActivity = context;
        
    	this.mKeySearch = mKeySearch;
    	
        this.pageCurent = pageCurent;
    }
    
    @Override
    protected void onPreExecute() {
    }
    
    @Override
	protected ArrayList<Post> doInBackground(String... params) {
		
    	// Stays null on any failure, so a null result means the request failed and an empty list
    	// means zero posts.
    	ArrayList<Post> lstPosts = null ;
		
		// The keyword is percent-encoded as UTF-8. The field itself is rewritten, so "red shoes"
		// becomes "red%20shoes".
		mKeySearch = Uri.encode(mKeySearch);
		
		// Page size is fixed at WORDPRESS_MAX_RESULT_QUERY. pageCurent fills %d, so it must be non-null.
		String wpUrlFilter = String.format(WORDPRESS_SEARCH_URL_TEMP, "http://www.deals.example/crazydata", mKeySearch, AppConstants.WORDPRESS_MAX_RESULT_QUERY, pageCurent);
		Log.i(TAG, wpUrlFilter);
		
        try {
        	final HttpClient httpclient = new DefaultHttpClient();
        	final HttpResponse response = httpclient.execute(new HttpGet(wpUrlFilter));
        	final StatusLine statusLine = response.getStatusLine();
						
			// Only a 200 response is parsed; any other code goes to the else branch.
			if (statusLine.getStatusCode() == 200) {
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				out.close();                
				// The no-argument toString decodes the bytes with the platform default charset.
				final String responseString = out.toString();
				
				JSONObject jObject = JsonUtil.parseJson(responseString);
				
				// getInt throws JSONException if "pages" is missing, which happens before the list
				// is created.
				pageTotal = jObject.getInt("pages");
				
				final JSONArray posts = jObject.getJSONArray("posts");
				// The list is assigned before the loop, so if one post fails to parse, the posts
				// added so far are still returned.
				lstPosts = new ArrayList<Post>();
				final int postLength = posts.length();
				for(int i=0; i<postLength;i++) {
			    	Post post = new Post(posts.getJSONObject(i));
			    	lstPosts.add(post);
				}								
			} else{
				//Closes the connection.
				response.getEntity().getContent().close();
			    // Throwing here sends non-200 responses to the IOException handler below, which
			    // only logs.
			    throw new IOException(statusLine.getReasonPhrase());
			}
			
		} catch (IOException ex) {
			// None of the handlers rethrow or log a stack trace; the method returns whatever
			// lstPosts holds at that point.
			Log.i(TAG, "Throw IOException while parsing Post objects ");
		} catch (JSONException e) {
			Log.i(TAG, "Throw JSONException while parsing Post objects ");
		} catch (ParseException e){
			Log.i(TAG, "Throw ParseException while parsing Post objects ");
		} catch (Exception e) {
			Log.i(TAG, "Throw Exception while parsing Post objects ");
		}
        
        return lstPosts;
	}
    
    @Override
	protected void onPostExecute(ArrayList<Post> result) {
    	
    	// pages after the first are appended to the existing list
    	boolean isAddPost = false;
    	// For example, page 1 replaces the shown list and page 3 appends to it.
    	if (pageCurent>1) {
    		isAddPost = true;
    	} else {
    		isAddPost = false;
    	}
    	
    	((ActProductSearchLocal) mResponceActivity).fillPost(result, pageTotal, isAddPost);
		
	}
    
}
