/*
 * Binds a list of deal posts to list rows. Each row shows the post's title, a "Posted" relative
 * time, the old and new price set by AmazonDealViewUtils, and a medium photo loaded by the shared
 * ImageLoader. The adapter owns its own copy of the posts; clearData and addData change that copy
 * in place, and getView reads it by position. Rows are recycled through a ViewHolder kept in the
 * view's tag, and each bind attaches a new PostListener for the current post.
 */
package com.lanrarex.amzn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrarex.amzn.R;
import com.lanrarex.amzn.cmn.AttachmentType;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.listener.PostListener;
import com.lanrarex.amzn.util.AmazonDealViewUtils;
import com.lanrarex.amzn.util.StringUtil;
import com.lanrarex.amzn.view.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PostListViewAdapter extends BaseAdapter {
	final static public String TAG = "PostListViewAdapter";
	List<Post> mPosts;
	Typeface mTypefaceMedium, mTypefaceRegular, mTypefaceThin, mTypefaceBlack;
	/**
	 * Held as Object but cast to Context when inflating, so it must be a Context; it is also
	 * passed on to each PostListener.
	 */
	Object mContext;
	DisplayImageOptions mDisplayImageOptions;

	/**
	 * Neither clearData nor addData tells the list view about the change, so the caller must call
	 * notifyDataSetChanged for the rows to update.
	 */
	public void clearData() {
		mPosts.clear();
	}

	public void addData(List<Post> data) {
		mPosts.addAll(data);
	}

	public PostListViewAdapter(Object context, List<Post> listData,
			DisplayImageOptions options, Typeface typefaceMedium,
			Typeface typefaceThin, Typeface typefaceBlack) {
		this.mContext = context;
		// Copied, so later clear or add calls leave the caller's list untouched.
		this.mPosts = new ArrayList<Post>(listData);
		this.mTypefaceMedium = typefaceMedium;
		this.mTypefaceThin = typefaceThin;
		this.mTypefaceBlack = typefaceBlack;
		this.mDisplayImageOptions = options;
	}

	@Override
	public int getCount() {
		return mPosts.size();
	}

	@Override
	public Post getItem(int position) {
		return mPosts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return Long.valueOf(mPosts.get(position).getId());
	}

	/**
	 * Caches the row's child views so that a recycled row skips findViewById.
	 */
	static class ViewHolder {
		SquareImageView image;
		TextView title;
		TextView date;
		LinearLayout dateLayout;
		TextView oldPrice;
		TextView newPrice;
	}

	public LayoutInflater getInfalter() {
		return (LayoutInflater) ((Context) mContext)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Post post = mPosts.get(position);
		View view = convertView;
		final ViewHolder holder;

		// A null convertView means a new row; otherwise the holder stored in its tag when the row
		// was created is reused.
		if (view == null) {
			holder = new ViewHolder();
			view = getInfalter().inflate(R.layout.list_item_main_screen, null);
			holder.image = (SquareImageView) view
					.findViewById(R.id.list_item_main_screen_image);
			holder.title = (TextView) view
					.findViewById(R.id.list_item_main_screen_title);

			holder.oldPrice = (TextView) view
					.findViewById(R.id.list_item_price_old);
			holder.newPrice = (TextView) view
					.findViewById(R.id.list_item_price_save_off);
			holder.date = (TextView) view.findViewById(R.id.list_item_main_date);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// Typefaces and text are set on every bind, because a recycled row still shows the
		// previous post's content.
		holder.title.setTypeface(mTypefaceMedium);
		holder.newPrice.setTypeface(mTypefaceBlack);
		holder.date.setTypeface(mTypefaceThin);

		holder.newPrice.setSingleLine();

		holder.title.setText(mPosts.get(position).getTitle());
		holder.date.setText("Posted "
				+ StringUtil.getHumanTime(mPosts.get(position)
						.getPublishedDate()));
		AmazonDealViewUtils.setPriceAndPriceOff(mPosts.get(position),
				holder.oldPrice, holder.newPrice);

		AttachmentType attachmentType = mPosts.get(position).getDealPhoto(
				"medium");
		// Without a medium photo the image is made INVISIBLE rather than GONE, so the row keeps
		// its height; it is made VISIBLE again when a recycled row gets a post that has a photo.
		if (attachmentType != null) {
			ImageLoader.getInstance().displayImage(attachmentType.getUrl(),
					holder.image, mDisplayImageOptions);
			holder.image.setVisibility(View.VISIBLE);
		} else {
			holder.image.setVisibility(View.INVISIBLE);
		}
		// The Handler binds to the thread calling getView. The click listener is replaced on each
		// bind so that a recycled row opens its current post.
		Handler handler = new Handler();
		view.setOnClickListener(new PostListener(mContext, post, position,
				handler));
		return view;
	}

}
