package com.lanrarex.amzn.cmn;

import android.content.Context;
import android.text.Html;

import com.lanrarex.amzn.cmn.itf.UpdateSeverInfo;
import com.lanrarex.amzn.wordpress.FetchUpdatePostViewsAsync;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A deal: a post of the site's JSON API, or a product found on Amazon.
 */
public class Post implements Serializable, UpdateSeverInfo {
	private static final long serialVersionUID = 1L;

	private String mId;
	private String mTitle;
	private String mUrl;
	private String mContent;
	private Date mPublishedDate;
	private String mUrlPhoto;
	private ArrayList<Attachment> mAttachments = new ArrayList<Attachment>();
	private CustomFeild mCustomFeilds;

	public Post() {
	}

	/**
	 * Reads a post of the JSON API; the date must read "yyyy-MM-dd HH:mm:ss".
	 */
	public Post(JSONObject jsonObject) throws JSONException, ParseException {
		mId = jsonObject.getString("id");
		mTitle = Html.fromHtml(jsonObject.getString("title")).toString();
		mUrl = jsonObject.getString("url");
		mContent = jsonObject.optString("content");
		mPublishedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(jsonObject.getString("date"));

		JSONArray attachments = jsonObject.optJSONArray("attachments");
		for (int i = 0; attachments != null && i < attachments.length(); i++) {
			mAttachments.add(new Attachment(attachments.getJSONObject(i)));
		}

		// Each custom field is a JSON array; the prices keep its text, which CustomFeild unwraps.
		JSONObject fields = jsonObject.optJSONObject("custom_fields");
		if (fields != null) {
			mCustomFeilds = new CustomFeild();
			if (fields.has("price")) {
				mCustomFeilds.setPrice(fields.getString("price"));
			}
			if (fields.has("price_sale_off")) {
				mCustomFeilds.setPriceSaleOff(fields.getString("price_sale_off"));
			}
			JSONArray productUrl = fields.optJSONArray("product_url");
			if (productUrl != null) {
				mCustomFeilds.setProductURL(productUrl.optString(0));
			}
		}
	}

	/**
	 * The image of that size of the first attachment, else the photo set with setUrlPhoto, else
	 * null.
	 */
	public AttachmentType getDealPhoto(String size) {
		if (!mAttachments.isEmpty() && mAttachments.get(0).getImage(size) != null) {
			return mAttachments.get(0).getImage(size);
		}
		if (mUrlPhoto != null) {
			return new AttachmentType(mUrlPhoto, 0, 0);
		}
		return null;
	}

	/**
	 * Counts one view of this deal on the site.
	 */
	@Override
	public void updateViews(Context context) {
		new FetchUpdatePostViewsAsync(context, this).execute();
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		mId = id;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	/**
	 * The HTML content, empty when there is none.
	 */
	public String getContentString() {
		return mContent == null ? "" : mContent;
	}

	public void setContent(String content) {
		mContent = content;
	}

	public Date getPublishedDate() {
		return mPublishedDate;
	}

	public void setUrlPhoto(String urlPhoto) {
		mUrlPhoto = urlPhoto;
	}

	public List<Attachment> getAttachments() {
		return mAttachments;
	}

	public CustomFeild getCustomFeilds() {
		return mCustomFeilds;
	}

	public void setCustomFeilds(CustomFeild customFeilds) {
		mCustomFeilds = customFeilds;
	}
}
