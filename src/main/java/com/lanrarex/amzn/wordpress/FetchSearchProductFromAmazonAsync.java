/*
 * Searches for products in one region on a background thread, then opens the result screen.
 * onPreExecute maps the region code to a service host in endPoint and overwrites regionValue with
 * the matching store URL. doInBackground passes endPoint and the filters to
 * ItemLookup.searchProduct. onPostExecute converts each valid AmazonInfo into a Post with prices
 * in a CustomFeild, calls endSearch, and either starts ActProductSearchResult with the list or
 * shows a toast. The context must be an ActProductSearch for the casts in onPostExecute.
 */
package com.lanrarex.amzn.wordpress;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanrarex.amzn.act.ActProductSearch;
import com.lanrarex.amzn.act.ActProductSearchResult;
import com.lanrarex.amzn.api.AmazonInfo;
import com.lanrarex.amzn.api.ItemLookup;
import com.lanrarex.amzn.cmn.CustomFeild;
import com.lanrarex.amzn.cmn.Post;

import java.util.ArrayList;
import java.util.List;

public class FetchSearchProductFromAmazonAsync extends AsyncTask<Void, Void, Void>{
	
	public static final String TAG = "FetchSearchProductFromAmazonAsync";
	
	Context mContext;
	/**
	 * Null until doInBackground assigns the searchProduct result.
	 */
	List<AmazonInfo> amazonInfos;
	
	String keyword;
	String searchIndex;
	int limit;
	/**
	 * Stays null when the input is null or empty; otherwise the text is appended to, not parsed,
	 * so "19" becomes "1900".
	 */
	String minPrice;
	String maxPrice;
	String minPercentOff;
	String brand;
	
	public String httpHeaderUrl;
	/**
	 * Set only in onPreExecute, and it stays null when the region code matches no branch.
	 */
	public String endPoint;
	
	/**
	 * Holds the region code until onPreExecute, then the store URL that createLinkFollowAsin
	 * receives.
	 */
	String regionValue;
	
	public FetchSearchProductFromAmazonAsync(Context ctx, String regionValue, String keyword, String searchIndex, int limit, String minPrice, String maxPrice, String minPercentOff, String brand){
		
		this.keyword = keyword;
		this.searchIndex = searchIndex;
		this.limit = limit;
		// prices are passed on in the smallest currency unit
		if (maxPrice!=null && maxPrice.length()>0) {
			this.maxPrice = maxPrice + "00";
		}
		if (minPrice!=null && minPrice.length()>0) {
			this.minPrice = minPrice + "00";
		}
		this.minPercentOff = minPercentOff;
		this.brand = brand;
		
		this.regionValue = regionValue;
		this.mContext = ctx;
		
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// map the region code to its web service endpoint and store front
		String region = regionValue;
		if (region.equalsIgnoreCase("us")) {
			endPoint = "webservices.amazon.com";
			regionValue = "http://www.amazon.com";
		} else if (region.equalsIgnoreCase("ca")) {
			endPoint = "webservices.amazon.ca";
			regionValue = "http://www.amazon.ca";
		} else if (region.equalsIgnoreCase("cn")) {
			endPoint = "webservices.amazon.cn";
			regionValue = "http://www.amazon.cn";
		} else if (region.equalsIgnoreCase("jp")) {
			endPoint = "webservices.amazon.co.jp";
			regionValue = "http://www.amazon.co.jp";
		} else if (region.equalsIgnoreCase("es")) {
			endPoint = "webservices.amazon.es";
			regionValue = "http://www.amazon.es";
		} else if (region.equalsIgnoreCase("it")) {
			endPoint = "webservices.amazon.it";
			regionValue = "http://www.amazon.it";
		} else if (region.equalsIgnoreCase("de")) {
			endPoint = "webservices.amazon.de";
			regionValue = "http://www.amazon.de";
		} else if (region.equalsIgnoreCase("fr")) {
			endPoint = "webservices.amazon.fr";
			regionValue = "http://www.amazon.fr";
		} else if (region.equalsIgnoreCase("uk")) {
			endPoint = "webservices.amazon.co.uk";
			regionValue = "http://www.amazon.co.uk";
		} else if (region.equalsIgnoreCase("in")) {
			endPoint = "webservices.amazon.in";
			regionValue = "http://www.amazon.in";
		}
		
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		ItemLookup lookup = new ItemLookup(endPoint);
		amazonInfos = lookup.searchProduct(keyword, searchIndex, limit, minPrice, maxPrice, minPercentOff, brand);
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		
		// convert to model and move to result screen
		if (amazonInfos!=null && amazonInfos.size()>0) {
			
			// Entries that fail isValidInfo are skipped, so this list can be empty and the result
			// screen still opens.
			ArrayList<Post> resultPosts = new ArrayList<Post>();
			for (AmazonInfo amzninfo : amazonInfos) {
				
				if (amzninfo.isValidInfo()) {
					
					Post p = new Post();
					p.setId(amzninfo.asin);
					p.setTitle(amzninfo.title);
					p.setContent(amzninfo.desc);
					p.setUrl(amzninfo.createLinkFollowAsin(regionValue));
					p.setUrlPhoto(amzninfo.photo);
					
					CustomFeild ctf = new CustomFeild();
					// If both prices are present, price is the regular one and dealPrice the sale
					// price; if only dealPrice is present, it becomes the price.
					if (amzninfo.price != null) {
						ctf.setPrice(amzninfo.price);
						if (amzninfo.dealPrice != null) {
							ctf.setPriceSaleOff(amzninfo.dealPrice);
						}
					} else if (amzninfo.dealPrice != null) {
						ctf.setPrice(amzninfo.dealPrice);
					}
					p.setCustomFeilds(ctf);
					
					resultPosts.add(p);
				}
				
			}
			
			((ActProductSearch) mContext).endSearch();
			Intent iResultSearch = new Intent(mContext, ActProductSearchResult.class);
			// An ArrayList resolves to the Serializable overload of putExtra, so each Post must be
			// serializable at runtime.
			iResultSearch.putExtra(ActProductSearchResult.KEY_SELECTED_POSTS, resultPosts);
			((ActProductSearch) mContext).startActivity(iResultSearch);
			return;
			
		}
		
		((ActProductSearch) mContext).endSearch();
		// Reached when amazonInfos is null or empty; endSearch is called on this path as well.
		Toast.makeText(mContext, "No results found!", Toast.LENGTH_SHORT).show();
	}

}
