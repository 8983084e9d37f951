package com.lanrarex.amzn.api;

/**
 * One product of an Amazon ItemSearch answer.
 */
public class AmazonInfo {
	public String asin;
	public String title;
	public String desc;
	public String photo;
	/** List price, as the API formats it. */
	public String price;
	/** Offer price, as the API formats it. */
	public String dealPrice;

	/**
	 * A product can be shown once it has an ASIN and a title.
	 */
	public boolean isValidInfo() {
		return asin != null && asin.length() > 0 && title != null && title.length() > 0;
	}

	/**
	 * The product's page on the given store front, such as http://www.amazon.com/dp/B000000001.
	 */
	public String createLinkFollowAsin(String storeFront) {
		return storeFront + "/dp/" + asin;
	}
}
