/*
 * Shows a list of posts as swipeable pages, one post per page, with a page counter, arrow
 * navigation, a share chooser and a buy button that opens the post's link. onActivityCreated runs
 * the setup in a fixed order: fonts, starting position, then the pager and its adapter built from
 * the serialized post list in the activity's intent, then the share dialog views and the action
 * bar share icon. mPosition is the shared state: it comes from the intent extras on first
 * creation, changes on each page selection, and is read by the counter, the share icon and
 * updateViews. PostPagerAdapter inflates each page and fills in the title, prices, date, image,
 * HTML content and comments, and wires a per-page font size selector.
 */
package com.lanrarex.amzn.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.lanrarex.amzn.MainActivity;
import com.lanrarex.amzn.R;
import com.lanrarex.amzn.act.ActCategoryPosts;
import com.lanrarex.amzn.application.NewsApplication;
import com.lanrarex.amzn.cmn.AttachmentType;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.custom.horizontalscroll.CustomScrollView;
import com.lanrarex.amzn.interfaces.ScrollViewMovable;
import com.lanrarex.amzn.interfaces.Shareable;
import com.lanrarex.amzn.listener.ManageSharingListener;
import com.lanrarex.amzn.util.AmazonDealViewUtils;
import com.lanrarex.amzn.util.StringUtil;
import com.lanrarex.amzn.util.URLImageParser;
import com.lanrarex.amzn.util.WebViewCommentsUtil;
import com.google.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Each page view is given this fragment through setMovable as its ScrollViewMovable, so page
 * scroll callbacks arrive in onScrollChanged.
 */
public class FraCategoryPosts extends SherlockFragment implements ScrollViewMovable, Shareable {
	private ViewPager mPostPager;
	/**
	 * The post list read from the intent extras; the adapter keeps this same list reference, so an
	 * index is valid for both.
	 */
	private List<Post> mPosts;
	private CirclePageIndicator mIndicator;
	private LayoutInflater mInflater;

	private TextView mTvIndicator;
	/**
	 * Index of the page on screen. It is read from the intent only while mPosts is null, and
	 * because the instance is retained it survives configuration changes.
	 */
	private int mPosition;
	private LinearLayout mDotsContainer;
	private PostPagerAdapter mPostAdapter;

	private int mScreenWidth;
	private RelativeLayout mParentView;
	AdView mAdmobView;
	private DisplayImageOptions mImageOptions;

	private Typeface mRobotoLight;
	private Typeface mRobotoMedium;
	private Typeface mRobotoRegular;
	private Typeface mRobotoBlack;

	/** facebook friends dialog field, buttons */
	private RelativeLayout mRelativeShareDay;
	private LinearLayout mShareDialogMail;
	private LinearLayout mShareDialogTwitter;
	private LinearLayout mShareDialogFace;
	private TextView mTvClickToLogin;
	private TextView mTvCurrentlyLoged;
	private ProgressBar mLoadingFace;

	/**
	 * The null check matters because the background click listener is set in onCreateView, before
	 * initFacebookFriendsDialogViews assigns this field.
	 */
	public void hideOpenedContextShareDialog() {
		if (mRelativeShareDay != null && mRelativeShareDay.getVisibility() == View.VISIBLE) {
			mRelativeShareDay.setVisibility(View.GONE);
		}
	}

	public void initFonts() {
		mRobotoLight = loadFontRobotoLight();
		mRobotoMedium = loadFontRobotoMedium();
		mRobotoRegular = loadFontRobotoRelugar();
		mRobotoBlack = loadFontRobotoBlack();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Fonts must load before the pager is set up, because instantiateItem applies them to each
		// page; initExtras must run before setUpPagerAndApter, because setCurrentPostPosition
		// reads mPosition.
		initFonts();
		initExtras();
		setUpPagerAndApter();
		setUpDotsContainer();
		// Runs after the pager setup, so the listeners built here get the starting mPosition.
		initFacebookFriendsDialogViews();
		initAdmobIfHaveto();
		setLitsenerShareIcon();
	}

	/**
	 * Requires the host activity to be ActCategoryPosts with a custom action bar view that
	 * contains the share button; otherwise the cast or lookup fails. The click reads mPosition at
	 * click time, so it shares the URL of the page showing then, as plain text through the system
	 * chooser.
	 */
	public void setLitsenerShareIcon() {
		ImageView ivShare = (ImageView) ((ActCategoryPosts) getActivity()).getSupportActionBar().getCustomView()
				.findViewById(R.id.btn_action_bar_share);
		ivShare.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, mPosts.get(mPosition).getUrl());
				sendIntent.setType("text/plain");
				startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share)));
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns false when the back press was used up by closing the share dialog, and true when
	 * nothing was closed.
	 */
	public boolean onBackPressed() {
		boolean r = true;
		if (mRelativeShareDay != null && mRelativeShareDay.getVisibility() == View.VISIBLE) {
			mRelativeShareDay.setVisibility(View.GONE);
			r = false;
		}
		return r;
	}

	/**  LIFECYCLE METHODS **/

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setInflater(inflater);
		setHasOptionsMenu(true);
		// The retained instance keeps mPosts and mPosition across configuration changes, which is
		// what lets initExtras skip rereading the starting position.
		setRetainInstance(true);
		// The activity's intent must carry extras; getExtras returns null when there are none, and
		// this call would then throw.
		setScreenWidth(getActivity().getIntent().getExtras().getInt(MainActivity.KEY_SCREEN_WIDTH));
		mParentView = (RelativeLayout) inflater.inflate(R.layout.fra_category_posts, null);
		// A tap on the background closes the share dialog.
		mParentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideOpenedContextShareDialog();
			}
		});
		return mParentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
	}

	/** PRIVATE METHODS **/

	private void fillDotsContainer() {
		for (int i = 0; i < mPosts.size(); i++) {
			ImageView unselectedDot = (ImageView) mInflater.inflate(R.layout.slider_dot, null);
			if (i == mPosition) {
				unselectedDot.setImageResource(R.drawable.red_dot);
			}
			LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(5, 0, 5, 0);
			unselectedDot.setLayoutParams(lp);
			mDotsContainer.addView(unselectedDot);
		}
	}

	private void initAdmobIfHaveto() {
	}

	private void initExtras() {
		// A retained fragment (mPosts already set) keeps the post the user moved to.
		if (mPosts == null) {
			mPosition = getActivity().getIntent().getExtras().getInt(MainActivity.KEY_SELECTED_POSITION);
		}
		// These image options are used by the adapter for every page's main image.
		mImageOptions = NewsApplication.buildImageOptions();
	}

	/**
	 * getView returns the view given back by onCreateView, so looking up through getView and
	 * through mParentView searches the same tree.
	 */
	private void initFacebookFriendsDialogViews() {
		mRelativeShareDay = (RelativeLayout) getView().findViewById(R.id.fra_category_post_facebook_dialog);
		mShareDialogMail = (LinearLayout) getView().findViewById(R.id.ll_share_day_mail);
		mShareDialogTwitter = (LinearLayout) getView().findViewById(R.id.ll_share_day_twitter);
		mShareDialogFace = (LinearLayout) getView().findViewById(R.id.ll_share_day_face);
		mTvClickToLogin = (TextView) mParentView.findViewById(R.id.tv_share_day_click_to_login);
		mTvCurrentlyLoged = (TextView) mParentView.findViewById(R.id.tv_share_day_logged_in);
		mLoadingFace = (ProgressBar) mParentView.findViewById(R.id.progress_bar_face);
		// Each option view gets a tag string and its own ManageSharingListener, built with this
		// fragment, the view and mPosition.
		mShareDialogMail.setTag("share_via_mail");
		mShareDialogTwitter.setTag("share_via_twitter");
		mShareDialogFace.setTag("share_via_face");

		// mPosition is passed as an int, so each listener keeps the value it had when the dialog
		// views were set up.
		mShareDialogMail.setOnClickListener(new ManageSharingListener(FraCategoryPosts.this, mShareDialogMail,
				mPosition));
		mShareDialogTwitter.setOnClickListener(new ManageSharingListener(FraCategoryPosts.this, mShareDialogTwitter,
				mPosition));
		mShareDialogFace.setOnClickListener(new ManageSharingListener(FraCategoryPosts.this, mShareDialogFace,
				mPosition));
	}

	/**
	 * Returns true whenever the system reports an active network info object, without checking its
	 * connected state.
	 */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return (ni != null);
	}

	/**
	 * Does the page change work directly, because the page change listener is registered only
	 * after this call and does not see the initial jump.
	 */
	private void setCurrentPostPosition() {
		mPostPager.setCurrentItem(mPosition);
		setTextForTextViewIndicator(mPosition);
		// updateViews is called with the activity for the post now on screen, both here and on
		// every page selection.
		mPosts.get(mPosition).updateViews(getActivity());
	}

	private void setInflater(LayoutInflater inflater) {
		mInflater = inflater;
	}

	private void setPosts(List<Post> posts) {
		this.mPosts = posts;
	}

	private void setScreenWidth(int width) {
		mScreenWidth = width;
	}

	private void setUpDotsContainer() {
	}

	public void setActiveDotForSlider(int pos) {
	}

	/**
	 * The text is built from mPosition, not from the parameter, so callers set mPosition first.
	 * For example, mPosition 0 with 5 posts gives "1/5".
	 */
	public void setTextForTextViewIndicator(int position) {
		mTvIndicator.setText((mPosition + 1) + "/" + mPosts.size());
	}

	private void setUpPagerAndApter() {
		// The extra must hold an ArrayList of Post; it is read again each time the setup runs.
		setPosts((ArrayList<Post>) getActivity().getIntent().getExtras().getSerializable(MainActivity.KEY_SELECTED_POSTS));
		mPostAdapter = new PostPagerAdapter(mPosts, mInflater);
		mPostPager = (ViewPager) getView().findViewById(R.id.fra_category_posts_viewpager);
		mPostPager.setAdapter(mPostAdapter);
		mIndicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);
		// A 6 dp radius converted to pixels; at density 2.0 this is 12 px.
		mIndicator.setRadius(6 * getResources().getDisplayMetrics().density);
		mIndicator.setFillColor(getResources().getColor(R.color.act_main_cell_date_text_color));
		mIndicator.setPageColor(Color.WHITE);
		mIndicator.setViewPager(mPostPager);
		mTvIndicator = (TextView) getView().findViewById(R.id.tv_indicator_title);
		setCurrentPostPosition();

		// The indicator registers itself as the pager's listener in setViewPager and forwards the
		// events, so the listener goes on the indicator and does not replace it on the pager.
		mIndicator.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int selectedPage) {
				setActiveDotForSlider(selectedPage);
				// mPosition must be updated before the counter text, which reads the field.
				mPosition = selectedPage;
				setTextForTextViewIndicator(mPosition);
				mPosts.get(mPosition).updateViews(getActivity());
			}
		});
		
		ImageView leftArrow = (ImageView) getView().findViewById(R.id.fra_category_post_navigate_left);
		ImageView rightArrow = (ImageView) getView().findViewById(R.id.fra_category_post_navigate_right);
		
		leftArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the first page; at index 0 the left arrow does nothing.
				if (mPostPager.getCurrentItem() > 0) {
					mPostPager.setCurrentItem(mPostPager.getCurrentItem() - 1);
				}
			}
		});
		
		rightArrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops at the last page; with 3 posts the right arrow does nothing at index 2.
				if (mPostPager.getCurrentItem() < (mPosts.size() - 1)) {
					 mPostPager.setCurrentItem(mPostPager.getCurrentItem() + 1);
				}
			}
		});
		
	}

	/**
	 * Load fonts
	 * */

	public Typeface loadFontRobotoLight() {
		// Each call creates a new Typeface from the asset file; instantiateItem calls
		// loadFontRobotoRelugar once per page.
		return Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf");
	}

	public Typeface loadFontRobotoRelugar() {
		return Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular_0.ttf");
	}

	public Typeface loadFontRobotoMedium() {
		return Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light_0.ttf");
	}

	public Typeface loadFontRobotoThin() {
		return Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Thin_0.ttf");
	}

	public Typeface loadFontRobotoBlack() {
		return Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Black_0.ttf");
	}

	/**  INNER CLASSES  **/

	private class PostPagerAdapter extends PagerAdapter {
		private List<Post> posts;
		private LayoutInflater inflater;

		public PostPagerAdapter(List<Post> newPosts, LayoutInflater inflater) {
			posts = newPosts;
			this.inflater = inflater;
		}

		public void destroyItem(ViewGroup container, int pos, Object object) {
			container.removeView((ScrollView) object);
		}

		public void finishUpdate(ViewGroup container) {
		}

		public int getCount() {
			return posts.size();
		}

		/**
		 * The click listeners below capture position and call posts.get(position) when clicked, so
		 * each page always acts on its own post.
		 */
		public Object instantiateItem(final ViewGroup collection, final int position) {
			final CustomScrollView singlePostView = (CustomScrollView) inflater.inflate(R.layout.single_new, null);
			singlePostView.setMovable(FraCategoryPosts.this);

			final LinearLayout loadingContainer = (LinearLayout) singlePostView.findViewById(R.id.loading_ll);
			final TextView titleText = (TextView) singlePostView.findViewById(R.id.title_text);
			titleText.setTypeface(mRobotoLight);
			final TextView oldPrice = (TextView) singlePostView.findViewById(R.id.single_price_old);
			oldPrice.setTypeface(mRobotoBlack);
			final TextView newPrice = (TextView) singlePostView.findViewById(R.id.single_price_save_off);
			newPrice.setTypeface(mRobotoBlack);
			newPrice.setSingleLine();
			// Both price views are filled from the post by AmazonDealViewUtils.
			AmazonDealViewUtils.setPriceAndPriceOff(posts.get(position), oldPrice, newPrice);

			final TextView dateText = (TextView) singlePostView.findViewById(R.id.single_new_date);
			dateText.setTypeface(mRobotoRegular);
			final TextView dateImageText = (TextView) singlePostView.findViewById(R.id.single_new_date_label);
			final ImageView image = (ImageView) singlePostView.findViewById(R.id.single_new_main_image);
			final ImageView fontSizeControl = (ImageView) singlePostView.findViewById(R.id.font_size_icon_control);
			final Button btnBuyIt = (Button) singlePostView.findViewById(R.id.btn_buy_now);
			btnBuyIt.setTypeface(loadFontRobotoRelugar());

			btnBuyIt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Prefers the custom fields' product URL when the custom fields exist and the
					// URL is non-null and non-empty; otherwise it opens the post URL. For example,
					// a product URL of "" falls back to getUrl.
					if (posts.get(position).getCustomFeilds() != null
							&& posts.get(position).getCustomFeilds().getProductURL() != null
							&& !posts.get(position).getCustomFeilds().getProductURL().isEmpty()) {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(posts.get(position)
								.getCustomFeilds().getProductURL()));
						startActivity(browserIntent);
					} else {
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(posts.get(position).getUrl()));
						startActivity(browserIntent);
					}
				}
			});

			final TextView contentText = (TextView) singlePostView.findViewById(R.id.single_new_content);
			contentText.setTypeface(mRobotoRegular);
			final WebView commentPost = (WebView) singlePostView.findViewById(R.id.single_new_comment);
			final LinearLayout dialogFontSize = (LinearLayout) singlePostView.findViewById(R.id.ll_font_size_dialog);
			final ImageView fontImageSmallest = (ImageView) dialogFontSize.findViewById(R.id.image_smallest);
			final ImageView fontImageSmaller = (ImageView) dialogFontSize.findViewById(R.id.image_smaller);
			final ImageView fontImageLarger = (ImageView) dialogFontSize.findViewById(R.id.image_larger);
			final ImageView fontImageLargest = (ImageView) dialogFontSize.findViewById(R.id.image_largest);
			// runOnUiThread runs the action at once when it is called on the UI thread, where the
			// pager creates its pages, so the comments load starts before this method returns.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new WebViewCommentsUtil(getActivity(), posts.get(position).getUrl()).load(commentPost);
				}
			});

			// Opening or closing the font size panel also closes the share dialog.
			fontSizeControl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					hideOpenedContextShareDialog();
					if (dialogFontSize.getVisibility() == View.VISIBLE) {
						dialogFontSize.setVisibility(View.GONE);
					} else {
						dialogFontSize.setVisibility(View.VISIBLE);
					}
				}
			});

			// Index 0 puts the page first among the container's children; the pager finds it
			// through isViewFromObject, not by child order.
			collection.addView(singlePostView, 0);
			// toUpperCase uses the default locale, and the title must be non-null.
			titleText.setText(posts.get(position).getTitle().toUpperCase());
			if (posts.get(position).getPublishedDate() != null) {
				dateText.setText("Posted " + StringUtil.getHumanTime(posts.get(position).getPublishedDate()));
			}

			// Uses the post's "full" photo; when it is absent the image becomes INVISIBLE, so it
			// still takes up its space in the layout.
			AttachmentType attachmentType = posts.get(position).getDealPhoto(
					"full");
			if (attachmentType != null) {
				ImageLoader.getInstance().displayImage(attachmentType.getUrl(), image, mImageOptions);
				image.setVisibility(View.VISIBLE);
			} else {
				image.setVisibility(View.INVISIBLE);
			}

			// The parser is passed to Html.fromHtml as the ImageGetter for images inside the
			// content.
			final URLImageParser p = new URLImageParser(contentText, getActivity());
			// trim only strips characters up to U+0020, so the non-breaking space and the object
			// replacement character are first turned into plain spaces; this lets trim drop them at
			// the ends.
			contentText.setText(Html.fromHtml(posts.get(position).getContentString().replace('\u00A0', ' ')
					.replace('\uFFFC', ' ').trim(), p, null));
			// LinkMovementMethod makes links in the parsed HTML clickable.
			contentText.setMovementMethod(LinkMovementMethod.getInstance());

			// Read once, in pixels, before any change, so every option sets an absolute size from
			// the same base. With a default of 42 px the four options give 39, 42, 45 and 48 px,
			// and only the chosen option shows its selected icon.
			final float defaultFontSize = contentText.getTextSize();
			fontImageSmallest.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					float size = defaultFontSize - 3;
					contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
					fontImageSmallest.setImageResource(R.drawable.font_size_smallest_selected);
					fontImageSmaller.setImageResource(R.drawable.font_size_smaller);
					fontImageLarger.setImageResource(R.drawable.font_size_larger);
					fontImageLargest.setImageResource(R.drawable.font_size_largest);
				}
			});

			fontImageSmaller.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					float size = defaultFontSize;
					contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
					fontImageSmallest.setImageResource(R.drawable.font_size_smallest);
					fontImageSmaller.setImageResource(R.drawable.font_size_smaller_selected);
					fontImageLarger.setImageResource(R.drawable.font_size_larger);
					fontImageLargest.setImageResource(R.drawable.font_size_largest);
				}
			});

			fontImageLarger.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					float size = defaultFontSize + 3;
					contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
					fontImageSmallest.setImageResource(R.drawable.font_size_smallest);
					fontImageSmaller.setImageResource(R.drawable.font_size_smaller);
					fontImageLarger.setImageResource(R.drawable.font_size_larger_selected);
					fontImageLargest.setImageResource(R.drawable.font_size_largest);
				}
			});

			fontImageLargest.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					float size = defaultFontSize + 6;
					contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
					fontImageSmallest.setImageResource(R.drawable.font_size_smallest);
					fontImageSmaller.setImageResource(R.drawable.font_size_smaller);
					fontImageLarger.setImageResource(R.drawable.font_size_larger);
					fontImageLargest.setImageResource(R.drawable.font_size_largest_selected);
				}
			});

			// The action is posted to the UI thread queue, so the loading container hides after
			// this method returns, not when the image download finishes.
			image.post(new Runnable() {
				@Override
				public void run() {
					loadingContainer.setVisibility(View.GONE);
				}
			});

			// Taps on the content and on the image close both the share dialog and the font panel;
			// taps on the date, title and date label close only the font panel.
			contentText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					hideOpenedContextShareDialog();
					if (dialogFontSize != null && dialogFontSize.getVisibility() == View.VISIBLE) {
						dialogFontSize.setVisibility(View.GONE);
					}
				}
			});
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					hideOpenedContextShareDialog();
					if (dialogFontSize != null && dialogFontSize.getVisibility() == View.VISIBLE) {
						dialogFontSize.setVisibility(View.GONE);
					}
				}
			});
			dateText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogFontSize != null && dialogFontSize.getVisibility() == View.VISIBLE) {
						dialogFontSize.setVisibility(View.GONE);
					}
				}
			});
			titleText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogFontSize != null && dialogFontSize.getVisibility() == View.VISIBLE) {
						dialogFontSize.setVisibility(View.GONE);
					}
				}
			});
			dateImageText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (dialogFontSize != null && dialogFontSize.getVisibility() == View.VISIBLE) {
						dialogFontSize.setVisibility(View.GONE);
					}
				}
			});

			return singlePostView;
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returning null means the pager saves no adapter state; pages are rebuilt from posts.
		 */
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
			super.setPrimaryItem(container, position, object);
		}

		public void startUpdate(ViewGroup container) {
		}
	}

	/**
	 * Shareable callbacks that take a post index; their bodies are empty, so in this class the
	 * action bar icon's chooser intent is the sharing path.
	 */
	@Override
	public void shareViaFacebook(int position) {
	}

	@Override
	public void shareViaTwitter(int position) {
	}

	@Override
	public void shareViaMail(int position) {
	}
}
