package com.lanrarex.amzn.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image getter for HTML content: each image starts empty, is loaded in the background, and the
 * TextView is redrawn when it arrives.
 */
public class URLImageParser implements Html.ImageGetter {

	private TextView mContainer;
	private Context mContext;

	public URLImageParser(TextView container, Context context) {
		mContainer = container;
		mContext = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		final LevelListDrawable drawable = new LevelListDrawable();
		ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				BitmapDrawable image = new BitmapDrawable(mContext.getResources(), loadedImage);
				drawable.addLevel(1, 1, image);
				drawable.setBounds(0, 0, loadedImage.getWidth(), loadedImage.getHeight());
				drawable.setLevel(1);
				// Setting the same text again makes the TextView lay out the image's new size.
				mContainer.setText(mContainer.getText());
			}
		});
		return drawable;
	}
}
