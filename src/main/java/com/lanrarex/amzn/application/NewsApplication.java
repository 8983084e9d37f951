package com.lanrarex.amzn.application;

import android.app.Activity;
import android.app.Application;

import com.lanrarex.amzn.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class NewsApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.defaultDisplayImageOptions(buildImageOptions()).build());
	}

	/**
	 * Options for deal images: kept in memory and on disk.
	 */
	public static DisplayImageOptions buildImageOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * The slider's images take the whole screen width, thumbnails a third of it.
	 */
	public static void setCorrectScreenWidths(Activity activity) {
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		ImageUtil.widthForSlider = width;
		ImageUtil.widthForThumbs = width / 3;
	}
}
