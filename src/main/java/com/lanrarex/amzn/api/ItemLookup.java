/*
 * Builds one ItemSearch query for a region's host and reads its XML answers page by page into
 * AmazonInfo objects. The query, holding only the filters given, is built once, and each request
 * appends its page number. The first answer's TotalPages bounds the loop, and reading stops as
 * soon as limit products are held. readItem picks each product's fields with first and text, which
 * turn a missing element into null instead of throwing.
 */
package com.lanrarex.amzn.api;

import android.util.Log;

import com.lanrarex.amzn.settings.AWSKey;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Searches products with the Product Advertising API's REST ItemSearch on one region's endpoint.
 */
public class ItemLookup {

	public static final String TAG = "ItemLookup";

	private String mEndPoint;

	public ItemLookup(String endPoint) {
		mEndPoint = endPoint;
	}

	/**
	 * Asks page after page until limit products are read or the pages run out. The optional
	 * filters are sent only when given; prices are in the currency's smallest unit.
	 */
	public List<AmazonInfo> searchProduct(String keyword, String searchIndex, int limit, String minPrice,
			String maxPrice, String minPercentOff, String brand) {
		List<AmazonInfo> infos = new ArrayList<AmazonInfo>();
		try {
			StringBuilder query = new StringBuilder("http://").append(mEndPoint)
					.append("/onca/xml?Service=AWSECommerceService&Operation=ItemSearch&ResponseGroup=Medium%2COffers");
			appendParam(query, "SearchIndex", searchIndex);
			appendParam(query, AWSKey.Keywords, keyword);
			appendParam(query, AWSKey.MinimumPrice, minPrice);
			appendParam(query, AWSKey.MaximumPrice, maxPrice);
			appendParam(query, AWSKey.MinPercentageOff, minPercentOff);
			appendParam(query, AWSKey.Manufacturer, brand);

			// Starts at 1 so page 1 is always asked for; each answer then replaces this with its
			// own TotalPages.
			int totalPages = 1;
			// Both bounds matter. With limit 20 and ten items a page, pages 1 and 2 fill the list,
			// and page 3 is not asked for even if TotalPages is 5.
			for (int page = 1; page <= totalPages && infos.size() < limit; page++) {
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient.execute(new HttpGet(query + "&ItemPage=" + page));
				InputStream in = response.getEntity().getContent();
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				in.close();
				// The body is parsed before the status check so that an error answer's Message can
				// be logged. The products read from earlier pages are kept.
				if (response.getStatusLine().getStatusCode() != 200) {
					Log.i(TAG, "ItemSearch failed: " + text(doc.getDocumentElement(), "Message"));
					break;
				}
				// A missing TotalPages hands null to parseInt, which throws; the catch below then
				// returns what was already read.
				totalPages = Integer.parseInt(text(doc.getDocumentElement(), "TotalPages"));
				NodeList items = doc.getElementsByTagName("Item");
				for (int i = 0; i < items.getLength() && infos.size() < limit; i++) {
					infos.add(readItem((Element) items.item(i)));
				}
			}
		} catch (Exception e) {
			// Any failure ends the search but keeps the products already added, so the result may
			// be partial or empty, never null.
			Log.i(TAG, "Throw Exception while searching products");
			e.printStackTrace();
		}
		return infos;
	}

	private static void appendParam(StringBuilder query, String name, String value) throws Exception {
		// Null or empty values are left out of the query entirely; all others are URL-encoded as
		// UTF-8.
		if (value != null && value.length() > 0) {
			query.append('&').append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
		}
	}

	private static AmazonInfo readItem(Element item) {
		AmazonInfo info = new AmazonInfo();
		info.asin = text(item, "ASIN");
		info.title = text(item, "Title");
		info.desc = text(item, "Content");
		// The large image is preferred; when neither size is present, the photo is null.
		Element image = first(item, "LargeImage");
		if (image == null) {
			image = first(item, "MediumImage");
		}
		info.photo = text(image, "URL");
		info.price = text(first(item, "ListPrice"), "FormattedPrice");
		info.dealPrice = text(first(item, "OfferListing"), "FormattedPrice");
		return info;
	}

	private static Element first(Element parent, String tag) {
		// getElementsByTagName searches all descendants, so this takes the first match in document
		// order at any depth. A null parent yields null.
		NodeList nodes = parent == null ? null : parent.getElementsByTagName(tag);
		return nodes == null || nodes.getLength() == 0 ? null : (Element) nodes.item(0);
	}

	/**
	 * The text of the first element of that name under parent, or null.
	 */
	private static String text(Element parent, String tag) {
		Element e = first(parent, tag);
		return e == null ? null : e.getTextContent();
	}
}
