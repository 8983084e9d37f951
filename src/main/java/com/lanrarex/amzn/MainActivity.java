/*
 * Drives the home screen of a deals app: it loads categories from the network at startup, builds a
 * sliding drawer menu from them, shows an auto-advancing pager of featured posts, and fills eight
 * fixed category sections with up to ten deals each. onCreate wires views in a set order and ends
 * with loadData, which either starts a category fetch or hands off to an offline error screen.
 * Posts arrive through public methods such as defineAndFillData and fillSlidingMenu, which update
 * the slider and drawer and start AddViewCategoryAsync to fetch each section's deals in the
 * background. Deal rows, section titles and containers are linked through view tags, which the
 * click listeners read back to open the detail or category screens.
 */
package com.lanrarex.amzn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lanrarex.amzn.act.ActCategoryPosts;
import com.lanrarex.amzn.act.ActHotestPost;
import com.lanrarex.amzn.act.ActLessonPost;
import com.lanrarex.amzn.act.ActProductSearchLocal;
import com.lanrarex.amzn.adapter.SlidingMenuExpandableAdapter;
import com.lanrarex.amzn.application.NewsApplication;
import com.lanrarex.amzn.cmn.Attachment;
import com.lanrarex.amzn.cmn.AttachmentType;
import com.lanrarex.amzn.cmn.Category;
import com.lanrarex.amzn.cmn.CustomFeild;
import com.lanrarex.amzn.cmn.Page;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.interfaces.Shareable;
import com.lanrarex.amzn.listener.PostListener;
import com.lanrarex.amzn.network.NetworkManager;
import com.lanrarex.amzn.offline.ManagerOffline;
import com.lanrarex.amzn.settings.AppConstants;
import com.lanrarex.amzn.settings.GMDData;
import com.lanrarex.amzn.util.AmazonDealViewUtils;
import com.lanrarex.amzn.util.JsonUtil;
import com.lanrarex.amzn.util.StringUtil;
import com.lanrarex.amzn.view.MyViewPager;
import com.lanrarex.amzn.view.SquareImageView;
import com.lanrarex.amzn.wordpress.FetchAllCategories;
import com.lanrarex.amzn.wordpress.FetchFeatedPostAsync;
import com.lanrarex.amzn.wordpress.FetchRecentPostsByCategory;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends SherlockFragmentActivity implements Shareable {

	/**
	 * Intent extra keys shared with the post detail screen: the list of posts, the screen width in
	 * pixels, and the index of the post to show first.
	 */
	public static final String KEY_SELECTED_POSTS = "selected_posts";
	public static final String KEY_SCREEN_WIDTH = "screen_width";
	public static final String KEY_SELECTED_POSITION = "selected_post_position";

	public static final String TAG_SHARE_TWITTER = "share_via_twitter";
	public static final String TAG_SHARE_FACE = "share_via_face";
	public static final String TAG_SHARE_MAIL = "share_via_mail";
	public static String TAG_MODE_OFFLINE = "mode_offline";
	public static String TAG_MODE_ONLINE = "mode_online";
	public static String KEY_SELECTED_PAGE = "selected_page";
	public static String KEY_CATEGORY_SELECTED = "selected_category";

	/**
	 * Category currently browsed, static so it is shared across instances; getCategoryHomePage
	 * assigns it when it finds the home-page category, and loadMorePosts fetches further pages of
	 * it.
	 */
	public static Category mCategory;

	// Slider Fields
	private ImageView mViewOpenSlidingMenu;
	private ImageButton mBtnSearchPost;
	private MyViewPager mPostPager;
	private PostPagerAdapter mPostAdapter;
	private LinearLayout mActionBarCustom;
	private CirclePageIndicator mIndicator;
	private LinearLayout mPageContainer;
	private TextView mTvGMDAppHome;
	private DisplayImageOptions mImageOptions;

	private ViewPager mSilderCellPhones;

	public LinearLayout mCellPhonesLayout;
	/**
	 * List backing the slider pager; PostPagerAdapter reads it by position to build each page's
	 * click listener, so it must stay the same list the adapter was built from.
	 */
	private ArrayList<Post> mSliderPosts;

	// Sliding menu categories
	private DrawerLayout mMenusSlider;
	private EditText mSearchText;
	private ImageView homeImage;
	private ExpandableListView mExplandListViewMenu;
	private List<Category> mListDataHeader;
	private HashMap<Category, List<Category>> mListDataChild;
	/**
	 * Display density ratio set by calculateDensity, for example 3.0 on a 480 dpi screen.
	 */
	private Double mDensityMultiplier;
	/**
	 * Screen width in pixels from initComponents, forwarded to post screens under
	 * KEY_SCREEN_WIDTH.
	 */
	private Integer mScreenWidth;
	private Integer mScreenHeight;
	/**
	 * Slider page the auto-advance runnable shows next; onPageSelected sets it to the page the
	 * user swiped to, so automatic sliding resumes from there.
	 */
	private int mPosition;
	/**
	 * Page count from the most recent successful response in AddViewCategoryAsync, which
	 * overwrites it once per category fetched.
	 */
	public int mPageTotal;
	public boolean isLoadMoreByCustomTaxonomy = false;

	private Runnable mSliderThread;
	/**
	 * Handler that owns the slider's self-rescheduling runnable; stopSliding clears all of its
	 * callbacks.
	 */
	private Handler mSliderHandler;

	// Open context share to a given facebook,messenger,twitter...
	private LinearLayout mOpenedContextShareDialog;

	public static CustomFeild mContactData;

	/**
	 * Every post loaded for the current category, appended to or replaced by
	 * setAllPostsForCategory; openSelectedPost slices its window of posts from here.
	 */
	private ArrayList<Post> mAllPostsForCategory = new ArrayList<Post>();
	private ArrayList<Post> mListPosts = new ArrayList<Post>();
	/**
	 * Last page requested for the current category; loadMorePosts increments it before each fetch,
	 * so the first call asks for page 2.
	 */
	private int mPageNumber = 1; // CURRENT PAGE
	private List<Category> mCategories;
	/**
	 * Flat entries, categories and pages, that the drawer adapter renders; the fill methods only
	 * append, and resetSlidingMenu empties it.
	 */
	public List<GMDData.GMDDataItem> mListGMDData = new ArrayList<GMDData.GMDDataItem>();
	/**
	 * While true, the drawer button refuses to open the drawer and shows a wait message instead.
	 */
	public boolean mUpdatingDatabase = false;

	/**
	 * Pages keyed by their id, filled by fillPage and read by getPageByID.
	 */
	private HashMap<String, Page> mMapGMDPages = new HashMap<String, Page>();

	public Typeface mRobotoLight;
	public Typeface mRobotoMedium;
	public Typeface mRobotoRegular;
	public Typeface mRobotoCondensed;
	public Typeface mRobotoThin;
	public Typeface mRobotoBlack;

	public Button mViewMoreCategories;
	public LinearLayout mSliderLayout;
	public ProgressBar mFirstLoading;
	public GMDData.GMDDataList mMenuDataList;
	public Category mCategoryHomePage;

	public LinearLayout mNewsLayout;
	public LinearLayout mLoadingCategoryDeals;

	public Typeface getRobotoCondensed() {
		return mRobotoCondensed;
	}

	public void setRobotoCondensed(Typeface mRobotoCondensed) {
		this.mRobotoCondensed = mRobotoCondensed;
	}

	public Typeface getRobotoBlack() {
		return mRobotoBlack;
	}

	public void setRobotoBlack(Typeface mRobotoBlack) {
		this.mRobotoBlack = mRobotoBlack;
	}

	public Typeface getRobotoLight() {
		return mRobotoLight;
	}

	/**
	 * Applies the cached Light face; the field holds null until loadFontRobotoLight or initFonts
	 * has run, so these helpers belong after onCreate.
	 */
	public void setRobotoLightForTextView(TextView tv) {
		tv.setTypeface(mRobotoLight);
	}

	public void setRobotoMediumForTextView(TextView tv) {
		tv.setTypeface(mRobotoMedium);
	}

	public void setRobotoBlackForTextView(TextView tv) {
		tv.setTypeface(mRobotoBlack);
	}

	public void setRobotoRegularForTextView(TextView tv) {
		tv.setTypeface(mRobotoRegular);
	}

	public void setRobotoThinForTextView(TextView tv) {
		tv.setTypeface(mRobotoThin);
	}

	public void setRobotoLight(Typeface mRobotoLight) {
		this.mRobotoLight = mRobotoLight;
	}

	public Typeface getRobotoMedium() {
		return mRobotoMedium;
	}

	public void setRobotoMedium(Typeface mRobotoMedium) {
		this.mRobotoMedium = mRobotoMedium;
	}

	public Typeface getRobotoRegular() {
		return mRobotoRegular;
	}

	public void setRobotoRegular(Typeface mRobotoRegular) {
		this.mRobotoRegular = mRobotoRegular;
	}

	public void clearAllPostFromCategory() {
		mAllPostsForCategory.clear();
	}

	/**
	 * Shows only the progress bar while the first category fetch runs; showFirstLoadFinish
	 * reverses exactly these three visibilities.
	 */
	public void showFirstLoading() {
		mFirstLoading.setVisibility(View.VISIBLE);
		mNewsLayout.setVisibility(View.GONE);
		mSliderLayout.setVisibility(View.GONE);
	}

	public void showFirstLoadFinish() {
		mFirstLoading.setVisibility(View.GONE);
		mNewsLayout.setVisibility(View.VISIBLE);
		mSliderLayout.setVisibility(View.VISIBLE);
	}

	public void setLoadByCustomTaxonomy(boolean isLoaded) {
		isLoadMoreByCustomTaxonomy = isLoaded;
	}

	public void removeSlidingMenuViews() {
		mExplandListViewMenu.removeAllViews();
	}

	public void setPageTotal(int p) {
		this.mPageTotal = p;
	}

	/**
	 * Binds one home-page category to the view ids of its section: the container that receives
	 * deal rows, the outer layout made visible, the title and the view-more label. The same object
	 * is set as the tag on the title and view-more views, which the click listeners read back.
	 */
	public class CategoryDealHomePageInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		public CategoryDealHomePageInfo(Category c, int deals, int container,
				int title, int viewMore) {
			category = c;
			layoutDeals = deals;
			layoutContainer = container;
			textViewTitleCategory = title;
			textViewViewMore = viewMore;

		}

		public int layoutDeals;
		public int layoutContainer;
		public int textViewTitleCategory;
		public int textViewViewMore;
		public Category category;

		public Category getCategory() {
			return category;
		}

		public void setCategory(Category category) {
			this.category = category;
		}

	}

	/**
	 * Tag for a single deal row: its index within the section's post list and the id of that
	 * section's view-more TextView, held in the field named layoutContainer, which
	 * onItemCategoryDealsOnClickListener uses to find the section.
	 */
	public static class DealClickInfo {

		public DealClickInfo(int pos, int lay) {
			this.position = pos;
			this.layoutContainer = lay;
		}

		public int position;
		public int layoutContainer;

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}

		public int getLayoutContainer() {
			return layoutContainer;
		}

		public void setLayoutContainer(int layoutContainer) {
			this.layoutContainer = layoutContainer;
		}

	}

	/**
	 * Records the posts for the current category, rebuilds the slider from a copy of the list so
	 * the slider does not hold the caller's list object, and switches from the loading view to
	 * content. With addPosts true the posts are appended to mAllPostsForCategory, otherwise they
	 * replace it. The category sections are fetched again only when the network is up, and each
	 * run adds its rows to the existing containers.
	 */
	public void defineAndFillData(ArrayList<Post> posts, boolean addPosts) {

		// Fill All Post by Category to array
		setAllPostsForCategory(posts, addPosts);
		// Define ArrayList
		ArrayList<Post> sliderPosts = new ArrayList<Post>(posts);

		// Fill All Posts to Slider
		fillSlider(sliderPosts);

		// An empty list makes fillSlider do nothing, so the old slider pages are removed and the
		// pager and dots hidden here instead.
		if (sliderPosts.size() > 0) {
			// Show the slider view
			showSliserView();
		} else {
			removeSliderViews();
			hideSliderView();
		}

		showFirstLoadFinish();
		// Fill data slider category
		if (NetworkManager.isNetworkConnected(MainActivity.this)) {
			new AddViewCategoryAsync(MainActivity.this)
					.execute(new Void[0]);
		}
	}

	public void invisibleSlidingLoadView() {
		// Undoes showSlidingLoadingView.
		if (mPostAdapter != null) {
			showSliserView();
		}
	}

	/**
	 * Ignores both arguments and only restarts the background fetch of the category sections.
	 */
	public void fillListPosts(ArrayList<Post> posts, boolean addPosts) {

		new AddViewCategoryAsync(MainActivity.this)
				.execute(new Void[0]);
	}

	public List<CategoryDealHomePageInfo> mListCategoryDealHomePage;

	/**
	 * Builds the eight home-page sections once and caches them, so every AddViewCategoryAsync
	 * shares the same objects. Each entry passes the section's partial_container id as
	 * layoutDeals, where deal rows are added, and its partial_layout id as layoutContainer, the
	 * view made visible.
	 */
	public List<CategoryDealHomePageInfo> getListCategoyDealInfo() {

		if (mListCategoryDealHomePage == null) {
			mListCategoryDealHomePage = new ArrayList<MainActivity.CategoryDealHomePageInfo>();

			// electronic
			mListCategoryDealHomePage
					.add(new CategoryDealHomePageInfo(new Category(9,
							"Electronics"),
							R.id.slider_electronic_partial_container,
							R.id.slider_electronic_partial_layout,
							R.id.slider_electronic_partial_title,
							R.id.slider_electronic_partial_click));

			// Home & Garden
			mListCategoryDealHomePage.add(
					new CategoryDealHomePageInfo(new Category(13,
							"Home & Garden "),

							R.id.slider_home_n_garden_partial_container,
							R.id.slider_home_n_garden_partial_layout,
							R.id.slider_home_n_garden_partial_title,
							R.id.slider_home_n_garden_partial_click));

			// Video & Game
			mListCategoryDealHomePage
					.add(new CategoryDealHomePageInfo(new Category(26,
							"Video & Games"),
							R.id.slider_video_n_game_partial_container,
							R.id.slider_video_n_game_partial_layout,
							R.id.slider_video_n_game_partial_title,
							R.id.slider_video_n_game_partial_click));

			// Toy
			mListCategoryDealHomePage
					.add(new CategoryDealHomePageInfo(new Category(23,
							"Toys & Hobby"),
							R.id.slider_toy_and_hobby_partial_container,
							R.id.slider_toy_and_hobby_partial_layout,
							R.id.slider_toy_and_hobby_partial_title,
							R.id.slider_toy_and_hobby_partial_click));

			// Tv
			mListCategoryDealHomePage.add(
					new CategoryDealHomePageInfo(new Category(25, "TV"),
							R.id.slider_tv_partial_container,
							R.id.slider_tv_partial_layout,
							R.id.slider_tv_partial_title,
							R.id.slider_tv_partial_click));

			// Health & Beauty
			mListCategoryDealHomePage
					.add(new CategoryDealHomePageInfo(new Category(12,
							"Health & Beauty"),
							R.id.slider_health_and_beauty_partial_container,
							R.id.slider_health_and_beauty_partial_layout,
							R.id.slider_health_and_beauty_partial_title,
							R.id.slider_health_and_beauty_partial_click));

			// Sport
			mListCategoryDealHomePage
					.add(new CategoryDealHomePageInfo(new Category(20,
							"Sport & Outdoor"),
							R.id.slider_sport_and_outdoor_partial_container,
							R.id.slider_sport_and_outdoor_partial_layout,
							R.id.slider_sport_and_outdoor_partial_title,
							R.id.slider_sport_and_outdoor_partial_click));

			// Cell phone
			mListCategoryDealHomePage
					.add(new CategoryDealHomePageInfo(new Category(6,
							"Cells phones"),
							R.id.slider_cellphones_partial_container,
							R.id.slider_cellphones_partial_layout,
							R.id.slider_cellphones_partial_title,
							R.id.slider_cellphones_partial_click));

		}

		return mListCategoryDealHomePage;
	}

	public void initDealsHomePage() {
	}

	/**
	 * Fetches each home-page section's posts one at a time on a background thread and hands each
	 * result to the UI thread through publishProgress, so sections appear one by one in list
	 * order. When all are done, onPostExecute hides the section spinner and shows the view-more
	 * button.
	 */
	public class AddViewCategoryAsync extends
			AsyncTask<Void, Object, Void> {

		/**
		 * The format strings take the feed base address and, for the category query, the numeric
		 * id: id 9 yields category_id=9&count=10&page=1. Both ask for the first ten posts only.
		 */
		public static final String WORDPRESS_FETCH_POSTS_BY_CAT_URL = "%s?json=get_category_posts&category_id=%d&count=10&page=1";
		public static final String WORDPRESS_FETCH_HOTTEST_POSTS_URL = "%s?json=get_recent_posts&count=10&page=1&orderby=meta_value_num&meta_key=views&order=DESC";

		private Context mContext;

		public List<CategoryDealHomePageInfo> mListCategory;

		public AddViewCategoryAsync(Context ctx) {
			mContext = ctx;
			// Reads the shared cached section list at construction, on the thread that creates the
			// task.
			mListCategory = getListCategoyDealInfo();

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			for (CategoryDealHomePageInfo info : mListCategory) {

				// A failed request or parse yields null; the null is still published, so the
				// section is shown with no rows.
				List<Post> posts = getPostsOnSever(info);
				publishProgress(posts, info);

			}

			return null;

		}

		public List<Post> getPostsOnSever(CategoryDealHomePageInfo info) {

			String url = "";
			// The id 9999 selects the view-sorted recent-posts query; any other id uses the
			// per-category query.
			if (info.getCategory().getId().equals(9999)) {
				url = String.format(WORDPRESS_FETCH_HOTTEST_POSTS_URL,
								"http://www.shop.example/feed");
			} else {
				url = String.format(WORDPRESS_FETCH_POSTS_BY_CAT_URL,
						"http://www.shop.example/feed", info.getCategory()
								.getId());
			}

			ArrayList<Post> recentPosts = null;
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpResponse response = httpclient
						.execute(new HttpGet(url));

				StatusLine statusLine = response.getStatusLine();
				// Only a 200 response is parsed: the body is buffered into a string, the posts
				// array becomes Post objects, and the page count is stored in mPageTotal.
				if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					String responseString = out.toString();
					JSONObject jObject = JsonUtil.parseJson(responseString);
					JSONArray items = jObject.getJSONArray("posts");
					mPageTotal = jObject.getInt("pages");
					recentPosts = new ArrayList<Post>();
					
					for (int i = 0; i < items.length(); i++) {
						recentPosts.add(new Post(items.getJSONObject(i)));
					}

				} else {
					// Closes the connection.
					response.getEntity().getContent().close();
					// Thrown only to reach the catch blocks below, which swallow it, so the method
					// returns null.
					throw new IOException(statusLine.getReasonPhrase());
				}
			} catch (IOException e) {
			} catch (JSONException e) {
			} catch (ParseException e) {
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}

			return recentPosts;

		}

		/**
		 * Runs on the UI thread for each section: values[0] is the post list, possibly null, and
		 * values[1] the section info. Tags set here wire the click listeners: title and view-more
		 * get the info, the deal container gets the post list, and each row gets a DealClickInfo.
		 */
		@Override
		protected void onProgressUpdate(Object... values) {
			super.onProgressUpdate(values);

			// Get Post
			List<Post> posts = (List<Post>) values[0];

			// Info from
			CategoryDealHomePageInfo info = (CategoryDealHomePageInfo) values[1];

			// Textview Title
			TextView tvTitle = (TextView) ((MainActivity) mContext)
					.findViewById(info.textViewTitleCategory);
			// The condensed face is loaded on first use here, since initFonts does not preload it.
			tvTitle.setTypeface(loadFontRobotoConsonded());
			tvTitle.setTag(info);
			tvTitle.setOnClickListener(btnViewMoreCategoryDeals);

			// ViewMore
			TextView tvViewMore = (TextView) ((MainActivity) mContext)
					.findViewById(info.textViewViewMore);
			tvViewMore.setTag(info);
			tvViewMore.setOnClickListener(btnViewMoreCategoryDeals);

			// Layout Container for whole view
			LinearLayout layout = (LinearLayout) ((MainActivity) mContext)
					.findViewById(info.layoutContainer);
			// The section layout is made visible even when no posts came back.
			layout.setVisibility(View.VISIBLE);

			// Layout contains list deals
			LinearLayout container = (LinearLayout) ((MainActivity) mContext)
					.findViewById(info.layoutDeals);
			// The item click listener later copies this tag into its intent, so it must be set
			// before the rows become clickable.
			container.setTag(posts);

			// At most 10 deals, fewer if the server returned fewer
			for (int position = 0; posts != null && position < posts.size()
					&& position < 10; position++) {

				Post post = posts.get(position);

				View singleView = LayoutInflater.from(mContext).inflate(
						R.layout.list_item_slider_category_one, null);

				TextView priceOld = ((TextView) singleView
						.findViewById(R.id.list_item_slider_category_one_price_old));
				TextView priceNew = ((TextView) singleView
						.findViewById(R.id.list_item_slider_category_one_price_new));
				TextView titlePost = ((TextView) singleView
						.findViewById(R.id.list_item_slider_category_one_item_title));

				// PublishDate
				TextView publishDate = ((TextView) singleView
						.findViewById(R.id.list_item_slider_category_publish_date));

				titlePost.setTypeface(loadFontRobotoMedium());
				priceNew.setTypeface(loadFontRobotoBlack());
				priceOld.setTypeface(loadFontRobotoBlack());
				publishDate.setTypeface(loadFontRobotoRelugar());
				publishDate.setText("Posted "
						+ StringUtil.getHumanTime(post.getPublishedDate()));

				titlePost.setText(post.getTitle());
				// Deal image
				SquareImageView imagePost = (SquareImageView) singleView
						.findViewById(R.id.list_item_slider_category_one_item_image);

				// Uses the medium-size deal photo; without one the image keeps its space but is
				// hidden, INVISIBLE rather than GONE, so rows stay aligned.
				AttachmentType attachmentType = post.getDealPhoto("medium");
				if (attachmentType != null) {
					ImageLoader.getInstance().displayImage(
							attachmentType.getUrl(), imagePost, mImageOptions);
					imagePost.setVisibility(View.VISIBLE);
				} else {
					imagePost.setVisibility(View.INVISIBLE);
				}

				AmazonDealViewUtils.setPriceAndPriceOff(post, priceOld, priceNew);

				// The row tag records its index in the section's list and the id of the view-more
				// label, whose tag leads back to the section.
				singleView.setTag(new DealClickInfo(position,
						info.textViewViewMore));
				singleView.setOnClickListener(onItemCategoryDealsOnClickListener);

				container.addView(singleView);
				container.postInvalidate();

			}

		}

		/**
		 * Runs once after all sections have been published; it casts the context to MainActivity,
		 * so the task must be created with this activity.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			((MainActivity) mContext).hideLoadingCategoryDeal();
			((MainActivity) mContext).showViewMoreCategories();

		}

	}

	/**
	 * Opens the detail screen for a clicked deal by following tags: row tag, then the view-more
	 * label by id, its section info, the deal container by id, and that container's post list. For
	 * example, the third row in Electronics passes that section's posts with position 2. The list
	 * is copied into a new ArrayList for the intent extra.
	 */
	public View.OnClickListener onItemCategoryDealsOnClickListener = new View.OnClickListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {

			DealClickInfo info = (DealClickInfo) v.getTag();

			// TextView holding the category info
			TextView itemDeal = (TextView) findViewById(info
					.getLayoutContainer());

			CategoryDealHomePageInfo categoryDealHomePageInfo = (CategoryDealHomePageInfo) itemDeal
					.getTag();

			LinearLayout newPosts = (LinearLayout) findViewById(categoryDealHomePageInfo.layoutDeals);

			// getPosts
			List<Post> posts = (List<Post>) newPosts.getTag();

			Intent currentPost = new Intent(v.getContext(),
					ActCategoryPosts.class);

			currentPost.putExtra(KEY_SELECTED_POSTS, new ArrayList<Post>(
					posts));
			currentPost.putExtra(KEY_SELECTED_POSITION, info.getPosition());
			currentPost.putExtra(KEY_SCREEN_WIDTH, mScreenWidth);
			startActivity(currentPost);

		}
	};

	/**
	 * Shared by each section's title and view-more label. Id 9999 opens the hottest-posts screen
	 * with no extras; any other category opens the lesson screen with the category under the extra
	 * "category". A view without a section tag does nothing.
	 */
	public View.OnClickListener btnViewMoreCategoryDeals = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			CategoryDealHomePageInfo value = (CategoryDealHomePageInfo) v
					.getTag();
			if (value != null) {
				Category selected = value.getCategory();
				if (selected != null) {
					if (selected.getId().equals(9999)) {
						Intent intent = new Intent(v.getContext(),
								ActHotestPost.class);
						MainActivity.this.startActivity(intent);
					} else {
						Intent intent = new Intent(v.getContext(),
								ActLessonPost.class);
						intent.putExtra("category", selected);
						MainActivity.this.startActivity(intent);
					}
				}
			}
		}
	};

	public void hideLoadingCategoryDeal() {
		mLoadingCategoryDeals.setVisibility(View.GONE);
	}

	public void showViewMoreCategories() {
		mViewMoreCategories.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the drawer layout without removing it; enableSlidingMenu restores it.
	 */
	public void disableSlidingMenu() {
		mMenusSlider.setVisibility(View.INVISIBLE);

	}

	public void enableSlidingMenu() {
		mMenusSlider.setVisibility(View.VISIBLE);
	}

	/**
	 * Offline it does nothing and the page number stays put. Online the counter is
	 * pre-incremented, so from page 1 the task is asked for page 2, and the counter stays advanced
	 * even if that fetch later fails.
	 */
	public void loadMorePosts() {
		// Check network connection before fetching
		if (NetworkManager.isNetworkConnected(MainActivity.this)) {
			// Fetch the next page of posts for the current category
			FetchRecentPostsByCategory refreshFetching = new FetchRecentPostsByCategory(
					MainActivity.this, mCategory, ++mPageNumber);
			refreshFetching.execute();
		}
	}

	/**
	 * Despite the name, always sets the fixed app-name string in the Light face; it needs the
	 * custom action bar view, so it runs at the end of initActionbar.
	 */
	public void setActionBarTitleFollowCategorySelected() {

		TextView titleTxtView = (TextView) getSupportActionBar()
				.getCustomView().findViewById(R.id.tv_actionbar_title);

		Typeface font = loadFontRobotoLight();
		titleTxtView.setTypeface(font);

		String title = getResources().getString(R.string.app_name_deal_razzi);
		titleTxtView.setText(title);
	}

	/**
	 * Does nothing for null or empty lists. Otherwise it resets the auto-slide position to 0, lets
	 * setUpPagerAndApter look up and wire the pager and indicator, then installs a fresh adapter
	 * over the same list and restarts auto-sliding. mPostPager and mIndicator are first assigned
	 * on this path, which is why several methods below guard against them being null.
	 */
	public void fillSlider(ArrayList<Post> posts) {

		if (posts != null && posts.size() > 0) {
			mPosition = 0;
			setUpPagerAndApter(posts);

			// Remove old slider views
			mPostPager.removeAllViews();
			mSliderPosts = posts;
			mPostAdapter = new PostPagerAdapter(posts, getInflater(),
					MainActivity.this);
			mPostPager.setAdapter(mPostAdapter);
			// The pager-level click opens the post at mPosition, 0 here, when the slider was
			// filled; each page also carries its own listener from instantiateItem.
			mPostPager.setOnClickListener(new PostListener(MainActivity.this,
					mSliderPosts.get(mPosition), mPosition, new Handler()));
			mPostPager.setVisibility(View.VISIBLE);

			// Fill items to dots
			if (posts.size() > 0) {
				// Posted so the dots are filled on a later turn of the UI message queue, after the
				// pager has its adapter.
				mPostPager.post(new Runnable() {

					@Override
					public void run() {
						fillDotsContainer(mSliderPosts);
					}
				});
			}

			mPostPager.requestLayout();
			enableSliding();
		}

	}

	/**
	 * Appends one drawer entry per category, using its id and parent id as strings; calling it
	 * twice without resetSlidingMenu duplicates the entries.
	 */
	public void fillGMDDataFromCategory(ArrayList<Category> result) {
		for (Category r : result) {
			mListGMDData.add(new GMDData.GMDDataItem(r.getId().toString(), r
					.getTitle(), GMDData.GMDDataItem.TYPE.CATEGORY, r
					.getParent().toString()));
		}
	}

	public void fillAnotherCategory() {

	}

	/**
	 * Appends a fixed root-level Portfolio entry keyed by AppConstants.PORTFOLIO_CATEGORY_ID.
	 */
	public void fillGMDDataWithPortfolio() {
		mListGMDData.add(new GMDData.GMDDataItem(AppConstants.PORTFOLIO_CATEGORY_ID, "Portfolio",
				GMDData.GMDDataItem.TYPE.CATEGORY,
				GMDData.GMDDataItem.PARENT_ROOT));
	}

	public void fillGMDDataFromPage(Page result) {
		mListGMDData.add(new GMDData.GMDDataItem(result.getId(), result
				.getTitle(), GMDData.GMDDataItem.TYPE.PAGE,
				GMDData.GMDDataItem.PARENT_ROOT));
	}

	SlidingMenuExpandableAdapter mSlidingMenuAdapter;

	/**
	 * Rebuilds the drawer adapter over the current mListGMDData; fillSlidingMenu and fillPage call
	 * it after appending so the drawer shows the new entries.
	 */
	void setDataForSlidingMenu() {
		mSlidingMenuAdapter = new SlidingMenuExpandableAdapter(MainActivity.this,
				mListGMDData);
		mExplandListViewMenu.setAdapter(mSlidingMenuAdapter);
	}

	/**
	 * Entry point for the fetched category list: derives the menu tree and the home-page category,
	 * appends drawer entries and rebuilds the adapter. Only with at least one category and a live
	 * connection does it start fetching the featured posts.
	 */
	public void fillSlidingMenu(ArrayList<Category> result) {
		prepareListCategoriesData(result);
		fillGMDDataFromCategory(result);
		setDataForSlidingMenu();

		if (result.size() > 0) {
			if (NetworkManager.isNetworkConnected(MainActivity.this)) {
				FetchFeatedPostAsync task = new FetchFeatedPostAsync(
						MainActivity.this);
				task.execute();
			}
		}
	}

	/**
	 * Order matters: mCategories must be set before the three lookups, which all scan it, and the
	 * child map needs the parent list.
	 */
	private void prepareListCategoriesData(List<Category> categories) {

		mCategories = categories;
		mListDataHeader = getMenuParent();
		mListDataChild = getMenuChild(mListDataHeader);
		mCategoryHomePage = getCategoryHomePage();

	}

	/**
	 * Linear scan for the configured home-page id; on a match it also sets the static mCategory
	 * that loadMorePosts later uses. Returns null when none matches, leaving mCategory unchanged.
	 */
	public Category getCategoryHomePage() {

		for (Category c : mCategories) {
			if (c.getId() == AppConstants.WORDPRESS_CATEGORY_HOME_PAGE) {
				mCategory = c;
				return c;
			}
		}

		return null;

	}

	/**
	 * Top-level categories are those whose parent id is 0.
	 */
	public List<Category> getMenuParent() {
		List<Category> listParent = new ArrayList<Category>();
		for (Category c : mCategories) {
			if (c.getParent() == 0) {
				listParent.add(c);
			}
		}
		return listParent;
	}

	/**
	 * Maps each top-level category to its direct children; categories without children get no key,
	 * which containtCategoryKey then reports as false.
	 */
	public HashMap<Category, List<Category>> getMenuChild(
			List<Category> parent) {
		HashMap<Category, List<Category>> mMenuChildList = new HashMap<Category, List<Category>>();

		for (Category c : parent) {
			List<Category> childs = getChildFollowID(c.getId());
			if (childs.size() > 0) {
				mMenuChildList.put(c, childs);
			}
		}
		return mMenuChildList;
	}

	/**
	 * Matches direct children only: a grandchild's parent is its own parent's id, so it is not
	 * collected here. Categories with a null parent are skipped.
	 */
	public List<Category> getChildFollowID(Integer id) {
		List<Category> childs = new ArrayList<Category>();
		for (Category c : mCategories) {
			if (c.getParent() != null && c.getParent().equals(id)) {
				childs.add(c);
			}
		}
		return childs;
	}

	/**
	 * Returns the first category with this id from the given list, or null when none has it.
	 */
	public Category getCategoryByID(List<Category> categories, Integer id) {
		for (Category c : categories) {
			if (c.getId().equals(id)) {
				return c;
			}
		}
		return null;
	}

	public void fillDropdownSubCategoy(Category category) {
		// Dropdown child category
		for (Map.Entry<Category, List<Category>> e : mListDataChild.entrySet()) {
			Category c = e.getKey();
			if (c.getId() == category.getId()) {
				List<Category> value = e.getValue();
			}
		}
	}

	public Boolean containtCategoryKey(Category key) {
		return mListDataChild.containsKey(key);
	}

	/**
	 * Keeps the page for getPageByID, then appends its drawer entry and rebuilds the adapter; a
	 * repeated id replaces the map value but adds a second drawer entry.
	 */
	public void fillPage(Page pageResult) {
		mMapGMDPages.put(pageResult.getId(), pageResult);
		fillGMDDataFromPage(pageResult);
		setDataForSlidingMenu();

	}

	public LayoutInflater getInflater() {
		return (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Hide the opened context menu
	 */
	public void hideOpenedContextShareDialog() {
		if (mOpenedContextShareDialog != null
				&& mOpenedContextShareDialog.getVisibility() == View.VISIBLE) {
			mOpenedContextShareDialog.setVisibility(View.GONE);
		}
	}

	public void showIndicator() {
		mIndicator.setVisibility(View.VISIBLE);
	}

	public void hideIndicator() {
		mIndicator.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Back first closes an open share panel and only otherwise leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		if (mOpenedContextShareDialog != null
				&& mOpenedContextShareDialog.getVisibility() == View.VISIBLE) {
			mOpenedContextShareDialog.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Setup order matters: the layout must be set before any lookup, initActionbar must create the
	 * custom bar view before attachListeners reads from it, and initViews and initSlidingMenu must
	 * find the buttons that attachListeners wires. loadData runs last because it toggles views
	 * found by initViews.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main_deals);

		listAllFilesInCache();

		// Init action bar
		initActionbar();

		// Get the Density
		calculateDensity();

		// Setup slider menu
		mMenusSlider = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Image options
		mImageOptions = NewsApplication.buildImageOptions();

		NewsApplication.setCorrectScreenWidths(this);

		// Init Views
		initViews();

		// Init Fonts
		initFonts();

		// Init Sliding Menu
		initSlidingMenu();

		initComponents();
		// Attach Listeners
		attachListeners();

		FrameLayout myFrameLayout = ((FrameLayout) findViewById(R.id.left_drawer));

		// Check is TabletSize or not
		if (getString(R.string.is_tablet).equals("true")) {
			// On tablets the drawer is half the screen width, e.g. 600 px on a 1200 px wide
			// display.
			int width = getResources().getDisplayMetrics().widthPixels / 2;
			android.view.ViewGroup.LayoutParams params = myFrameLayout
					.getLayoutParams();
			params.width = width;
			myFrameLayout.setLayoutParams(params);
		}

		// Try to retrieve data
		loadData();

	}

	public void setUpdatingDatabaseStatus(boolean status) {
		mUpdatingDatabase = status;
	}

	public boolean getUpdatingDatabaseStatus() {
		return mUpdatingDatabase;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Consumes every menu item by returning true; the home item only prints an empty line.
		if (item.getItemId() == android.R.id.home) {
			System.out.println("");
		}
		return true;
	}

	/**
	 * Open the selected post.
	 * 
	 * @param post the post which is clicked
	 * @param postPosition the position of the clicked post
	 */
	public void openSelectedPost(Post post, int postPosition) {

		// Sends a window of at most 11 posts around the clicked one: start is 5 before it, or 0
		// near the top, and end is clamped to the list size. For position 8 in a 12-post list the
		// window is posts 3 to 11, and the clicked post lands at index 5.
		ArrayList<Post> nearbySelectedPosts;
		int start;
		if (postPosition <= 5) start = 0;
		else start = postPosition - 5;
		nearbySelectedPosts = new ArrayList<Post>();
		int end = start + 11;
		if (end > mAllPostsForCategory.size()) end = mAllPostsForCategory.size();
		for (Post p : mAllPostsForCategory.subList(start, end)) {
			nearbySelectedPosts.add(p);
		}

		if (mOpenedContextShareDialog == null
				|| (mOpenedContextShareDialog != null && mOpenedContextShareDialog
						.getVisibility() != View.VISIBLE)) {
			Intent currentPost = new Intent(this, ActCategoryPosts.class);
			currentPost.putExtra(KEY_SELECTED_POSTS, nearbySelectedPosts);

			// The start index is found by title, not by identity; the first post with an equal
			// title wins, and if none matches no position extra is sent.
			for (int i = 0; i < nearbySelectedPosts.size(); i++) {
				if (nearbySelectedPosts.get(i).getTitle()
						.equals(post.getTitle())) {
					currentPost.putExtra(KEY_SELECTED_POSITION, i);
					break;
				}
			}
			currentPost.putExtra(KEY_SCREEN_WIDTH, mScreenWidth);
			this.startActivity(currentPost);
		} else {
			// With the share panel open, a post click only closes the panel.
			mOpenedContextShareDialog.setVisibility(View.GONE);
		}

	}

	public void setActiveDotForSlider(int position) {

	}

	/**
	 * With addMore false the list is cleared first; either way the new posts are appended in
	 * order.
	 */
	public void setAllPostsForCategory(ArrayList<Post> allPostsForCategory,
			boolean addMore) {
		if (!addMore) mAllPostsForCategory.clear();

		this.mAllPostsForCategory.addAll(allPostsForCategory);
	}

	public void setOpenedContextShareDialog(
			LinearLayout openedContextShareDialog) {

		// A null argument is ignored, so a registered panel cannot be cleared through here.
		if (openedContextShareDialog != null) {
			this.mOpenedContextShareDialog = openedContextShareDialog;
		}
	}

	@Override
	public void shareViaFacebook(int postIndex) {
	}

	@Override
	public void shareViaTwitter(int postIndex) {
	}

	@Override
	public void shareViaMail(int postIndex) {
		if (mOpenedContextShareDialog != null
				&& mOpenedContextShareDialog.getVisibility() == View.VISIBLE) {
			mOpenedContextShareDialog.setVisibility(View.GONE);
		}
	}

	/**
	 * Toggles the registered share panel; the field is dereferenced without a null check, so a
	 * panel must have been registered first.
	 */
	public void showShareDialog() {
		if (mOpenedContextShareDialog.getVisibility() == View.VISIBLE) {
			mOpenedContextShareDialog.setVisibility(View.GONE);
		} else {
			setOpenedContextShareDialog(mOpenedContextShareDialog);
			mOpenedContextShareDialog.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Acts only after the slider has been built; invisibleSlidingLoadView brings both views back.
	 */
	public void showSlidingLoadingView() {
		if (mPostAdapter != null) {
			mPostPager.setVisibility(View.INVISIBLE);
			mIndicator.setVisibility(View.INVISIBLE);
		}
	}

	public int getPageNumber() {
		return mPageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.mPageNumber = pageNumber;
	}

	public void closeLeftMenu() {
		mMenusSlider.closeDrawer(Gravity.START);
	}

	public Page getPageByID(String id) {
		return mMapGMDPages.get(id);
	}

	/**
	 * The catch covers calls made before fillSlider has assigned mPostPager; hideSliderView below
	 * relies on the same.
	 */
	public void removeSliderViews() {

		try {
			mPostPager.removeAllViews();
		} catch (NullPointerException e) {
		}
	}

	public void hideSliderView() {

		try {
			mPostPager.setVisibility(View.GONE);
			mIndicator.setVisibility(View.GONE);

		} catch (NullPointerException e) {
		}
	}

	/**
	 * Unlike the two methods above it has no guard, so fillSlider must have run with posts first.
	 */
	public void showSliserView() {
		mPostPager.setVisibility(View.VISIBLE);
		mIndicator.setVisibility(View.VISIBLE);
	}

	private void attachListeners() {

		mViewOpenSlidingMenu = (ImageView) mActionBarCustom
				.findViewById(R.id.actionbar_custom_open_sliding);

		// Toggles the drawer, but not while mUpdatingDatabase is set.
		mViewOpenSlidingMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Check is updating data

				if (getUpdatingDatabaseStatus()) {
					Toast.makeText(v.getContext(),
							"Your database is updating, please wait a moment!",
							Toast.LENGTH_SHORT).show();
					
				} else {

					if (mMenusSlider.isDrawerOpen(Gravity.START)) {
						mMenusSlider.closeDrawer(Gravity.START);
					} else {
						mMenusSlider.openDrawer(Gravity.START);
					}
				}

			}

		});

		mTvGMDAppHome = (TextView) mActionBarCustom
				.findViewById(R.id.tv_actionbar_title);
		mBtnSearchPost.setOnClickListener(btnSearchPostOnClick);
		// Expands the third drawer group, index 2, before opening the drawer.
		mViewMoreCategories.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mExplandListViewMenu.expandGroup(2);
				mMenusSlider.openDrawer(Gravity.START);
			}
		});

	}

	/**
	 * Calculates the density multiplier for some pager attributes.
	 */
	private void calculateDensity() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// densityDpi over the 160 dpi baseline, e.g. 320 dpi gives 2.0.
		mDensityMultiplier = ((double) metrics.densityDpi) / 160;
	}

	/**
	 * Starts the auto-advance loop: stopSliding first clears any earlier runnable so only one loop
	 * runs, then the runnable runs at once and re-posts itself every 3000 ms.
	 */
	private void enableSliding() {
		stopSliding();
		mSliderHandler = new Handler();

		mSliderThread = new Runnable() {

			@Override
			public void run() {
				if (mPostPager != null) {
					// Shows page mPosition, then advances it; after page 3 it wraps, so the loop
					// cycles pages 0, 1, 2, 3 whatever the post count. Before the first fillSlider
					// the pager is null and each tick only reschedules.
					mPostPager.setCurrentItem(mPosition, true);
					mIndicator.setCurrentItem(mPosition++);
				}
				if (mPosition > 3) {
					mPosition = 0;
				}

				mSliderHandler.postDelayed(this, 3000);
			}
		};

		mSliderThread.run();
	}

	private void fillDotsContainer(ArrayList<Post> sliderPosts) {
	}

	private void fixSliderPostsItems(ArrayList<Post> sliderPosts) {

		for (int i = 0; i < sliderPosts.size(); i++) {
			int j = 0;
			if (j < sliderPosts.get(i).getAttachments().size()) {
				// Get First Arrachment
				Attachment currentArrachment = sliderPosts.get(i)
						.getAttachments().get(0);
				// Getlarge image
				sliderPosts.get(i)
						.getAttachments()
						.set(0,
								sliderPosts.get(i).getAttachments().get(j));
				sliderPosts.get(i).getAttachments().set(j, currentArrachment);
			}
		}

	}

	/**
	 * Replaces the stock title and icon with the inflated custom view, which attachListeners later
	 * searches for its buttons.
	 */
	@SuppressWarnings("deprecation")
	private void initActionbar() {
		// Disable icon
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// Set custom view
		mActionBarCustom = (LinearLayout) getInflater().inflate(
				R.layout.actionbar_customview, null);
		getSupportActionBar().setCustomView(mActionBarCustom);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		setActionBarTitleFollowCategorySelected();
	}

	/**
	 * Width and height come from the deprecated Display getters, in pixels.
	 */
	@SuppressWarnings("deprecation")
	private void initComponents() {
		// Set width
		mScreenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		// This is must to snap to the middle in landscape for square image
		// view. Dont delete it
		mScreenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
	}

	private void initFacebookManager(Bundle savedInstanceState) {
	}

	private void initSlidingMenu() {
		homeImage = (ImageView) findViewById(R.id.homeImage);
		mSearchText = (EditText) findViewById(R.id.search_text);
		mSearchText.setTypeface(loadFontRobotoLight());

		mExplandListViewMenu = (ExpandableListView) findViewById(R.id.sliding_menu_categories_lv);
		mBtnSearchPost = (ImageButton) findViewById(R.id.btn_menu_search);
	}

	/**
	 * Each font loader creates its face from assets on the first call and returns the cached field
	 * afterwards.
	 */
	public Typeface loadFontRobotoLight() {

		if (mRobotoLight == null) {
			mRobotoLight = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Light_0.ttf");
		}
		return mRobotoLight;
	}

	public Typeface loadFontRobotoRelugar() {

		if (mRobotoRegular == null) {
			mRobotoRegular = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Regular_0.ttf");
		}

		return mRobotoRegular;
	}

	public Typeface loadFontRobotoConsonded() {
		if (mRobotoCondensed == null) {
			mRobotoCondensed = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Condensed_0.ttf");
		}
		return mRobotoCondensed;

	}

	public Typeface loadFontRobotoMedium() {

		if (mRobotoMedium == null) {
			mRobotoMedium = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Medium_0.ttf");
		}
		return mRobotoMedium;
	}

	public Typeface loadFontRobotoThin() {

		if (mRobotoThin == null) {
			mRobotoThin = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Thin_0.ttf");
		}
		return mRobotoThin;
	}

	public Typeface loadFontRobotoBlack() {

		if (mRobotoBlack == null) {
			mRobotoBlack = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Black_0.ttf");
		}
		return mRobotoBlack;

	}

	private void initViews() {
		mViewMoreCategories = (Button) findViewById(R.id.btn_view_more_posts_btn_load_more);
		mFirstLoading = (ProgressBar) findViewById(R.id.activity_main_deals_progress_bar_loading);

		// Page container
		mPageContainer = (LinearLayout) findViewById(R.id.list_page_only);

		mSliderLayout = (LinearLayout) findViewById(R.id.activity_main_deals_slider_loading_layout);
		mNewsLayout = (LinearLayout) findViewById(R.id.activity_main_deals_slider_news_layout);

		mLoadingCategoryDeals = (LinearLayout) findViewById(R.id.slider_loading_progress_bar);

	}

	// Fonts
	public void initFonts() {
		// Preloads five faces; the condensed one is only loaded on first use.
		loadFontRobotoLight();
		loadFontRobotoMedium();
		loadFontRobotoRelugar();
		loadFontRobotoThin();
		loadFontRobotoBlack();
	}

	/**
	 * Logs the name of each regular file in the app cache directory; subdirectories are skipped.
	 */
	private void listAllFilesInCache() {
		String path = getCacheDir().getAbsolutePath();

		File folder = new File(path);

		File[] listOfFiles = folder.listFiles();

		for (int i = 0; i < listOfFiles.length; i++) {
			if (listOfFiles[i].isFile()) {
				String files = listOfFiles[i].getName();
				Log.i("Files in cache", files);
			}
		}
	}

	/**
	 * Online, starts the category fetch and shows the first-load spinner; offline, shows a toast
	 * and hands off to the offline error screen.
	 */
	private void loadData() {
		if (NetworkManager.isNetworkConnected(this)) {
			FetchAllCategories fetchTask = new FetchAllCategories(this);
			fetchTask.execute();
			showFirstLoading();
		} else {
			Toast.makeText(this,
					getResources().getString(R.string.no_internet_connectivity),
					Toast.LENGTH_LONG).show();
			ManagerOffline.loadErrorActivity(this);

		}
	}

	public void resetSlidingMenu() {

		try {
			// Removing the list from itself empties it; any exception is ignored.
			mListGMDData.removeAll(mListGMDData);
		} catch (Exception e) {
		}

	}

	private void setCurrentPostPosition() {
		mPostPager.setCurrentItem(mPosition);
	}

	private void setPosts(ArrayList<Post> posts) {
		this.mSliderPosts = posts;
	}

	/**
	 * Looks up and configures the pager and indicator: the dot radius is 6 dp, e.g. 12 px at
	 * density 2.0, with no stroke. The page listener is attached to the indicator, which is bound
	 * to the pager.
	 */
	private void setUpPagerAndApter(ArrayList<Post> posts) {
		setPosts(posts);
		mPostAdapter = new PostPagerAdapter(posts, getInflater(),
				MainActivity.this);

		// Init pager
		mPostPager = (MyViewPager) findViewById(R.id.slider_posts_viewpager);
		mPostPager.setAdapter(mPostAdapter);

		// Init indicator

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setRadius(getResources().getDisplayMetrics().density * 6.0F);
		mIndicator.setPageColor(getResources().getColor(
				R.color.indicator_page_color));
		mIndicator.setStrokeWidth(0);
		mIndicator.setFillColor(getResources().getColor(
				R.color.item_indicator_color));

		mIndicator.setViewPager(mPostPager);

		// Set current and active position
		setCurrentPostPosition();

		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			// A user swipe moves mPosition, so the next auto-advance step continues from the
			// chosen page.
			@Override
			public void onPageSelected(int selectedPage) {
				setActiveDotForSlider(selectedPage);
				mPosition = selectedPage;
			}
		});
	}

	/**
	 * Passing null removes every pending callback and message of the handler.
	 */
	private void stopSliding() {
		if (mSliderHandler != null) {
			mSliderHandler.removeCallbacksAndMessages(null);
		}
	}

	// Opens the product search for the text typed in the sliding menu
	private View.OnClickListener btnSearchPostOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			final String query = mSearchText.getText().toString();

			Context context = v.getContext();

			// The typed text is passed unchanged as the "keyword" extra; offline, only a toast is
			// shown.
			if (NetworkManager.isNetworkConnected(context)) {

				Intent intent = new Intent(MainActivity.this,
						ActProductSearchLocal.class);
				intent.putExtra("keyword", query);
				startActivity(intent);

			} else {
				// Show toast
				Toast.makeText(
						context,
						context.getResources().getString(
								R.string.no_internet_connectivity),
						Toast.LENGTH_LONG).show();

			}

		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// The loop is stopped on pause and on stop and restarted in onResume, so it does not keep
		// advancing after the screen is paused.
		stopSliding();

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Reports a screen view named after this class, then starts activity tracking, which
		// onStop ends.
		EasyTracker tracker = EasyTracker.getInstance(this);

		tracker.set(Fields.SCREEN_NAME, MainActivity.class.getSimpleName());

		tracker.send(MapBuilder.createAppView().build());

		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		enableSliding();

		// Facebook
		initFacebookManager(null);
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopSliding();

		EasyTracker.getInstance(this).activityStop(this);
	}

	public void setCategory(Category category) {
		this.mCategory = category;
	}

	public Category getCategory() {
		return mCategory;
	}

	/**
	 * View pager adapter for loading the posts to slider.
	 */
	private class PostPagerAdapter extends PagerAdapter {
		private List<Post> posts;
		private LayoutInflater inflater;
		private Context mContext;

		public PostPagerAdapter(List<Post> posts, LayoutInflater inflater,
				Context ctx) {
			this.posts = posts;
			this.inflater = inflater;
			this.mContext = ctx;
		}

		@Override
		public void destroyItem(ViewGroup collection, int position, Object view) {
			collection.removeView((LinearLayout) view);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
		}

		@Override
		public int getCount() {
			return posts.size();
		}

		/**
		 * Builds one slider page: the full-size deal photo, hidden but keeping its space when
		 * absent, then title, prices and posted time. The page's click listener reads mSliderPosts
		 * by the same position, so that list must match posts.
		 */
		@Override
		public Object instantiateItem(ViewGroup collection, int position) {

			LinearLayout singlePostView = (LinearLayout) inflater.inflate(
					R.layout.slider_amazon_deals_new, null);

			SquareImageView image = (SquareImageView) singlePostView
					.findViewById(R.id.slider_amazon_deals_new_image_product);

			AttachmentType attachmentType = posts.get(position).getDealPhoto(
					"full");

			if (attachmentType != null) {

				ImageLoader.getInstance().displayImage(
						attachmentType.getUrl(), image,
						mImageOptions);
				image.setVisibility(View.VISIBLE);

			} else {
				image.setVisibility(View.INVISIBLE);
			}

			// Text Title Post and price
			TextView title = (TextView) singlePostView
					.findViewById(R.id.slider_amazon_deals_new_title_product);
			TextView oldPrice = (TextView) singlePostView
					.findViewById(R.id.slider_amazon_deals_new_price_old_product);

			TextView newPrice = (TextView) singlePostView
					.findViewById(R.id.slider_amazon_deals_new_price_new_product);

			// PublishDate
			TextView publishDate = ((TextView) singlePostView
					.findViewById(R.id.slider_amazon_deals_new_published_date));

			// Title font
			title.setTypeface(loadFontRobotoMedium());

			oldPrice.setTypeface(loadFontRobotoBlack());
			newPrice.setTypeface(loadFontRobotoBlack());

			// PUT PRICE TO SLIDER
			AmazonDealViewUtils.setPriceAndPriceOff(posts.get(position), oldPrice, newPrice);

			title.setText(posts.get(position).getTitle());

			// Published TO
			publishDate.setText("Posted "
					+ StringUtil.getHumanTime(posts.get(position)
							.getPublishedDate()));

			singlePostView
					.setOnClickListener(new PostListener(MainActivity.this,
							mSliderPosts.get(position), position,
							new Handler()));
			// Returns the view itself as the page key, which isViewFromObject compares by identity
			// and destroyItem removes.
			collection.addView(singlePostView, 0);
			return singlePostView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returns null, so no adapter state is saved or restored.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
		}

		@Override
		public void startUpdate(ViewGroup container) {
		}
	}

}
