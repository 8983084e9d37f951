/*
 * Lists a category's deals page by page in one list, mPosts, that feeds both a list adapter and a
 * grid adapter, so switching views shows the same deals. onCreate builds both views and asks for
 * page 1 through loadPosts. Subclasses override loadPosts and loadCategory to fetch other deals.
 * The fetch task reports back through setPage and fillPosts. Scrolling to the end of either view
 * asks for the next page while the reported page is below the total, and the sort spinner reorders
 * the deals already loaded.
 */
package com.lanrarex.amzn.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanrarex.amzn.MainActivity;
import com.lanrarex.amzn.R;
import com.lanrarex.amzn.adapter.PostGridViewAdapter;
import com.lanrarex.amzn.adapter.PostListViewAdapter;
import com.lanrarex.amzn.adapter.SortPostSpinnerAdapter;
import com.lanrarex.amzn.application.NewsApplication;
import com.lanrarex.amzn.cmn.Category;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.util.CategoryQueryUtil;
import com.lanrarex.amzn.util.PostComparator;
import com.lanrarex.amzn.wordpress.FetchLessonBySerieAsync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lists the deals of the category passed as the extra "category", ten a page, as a list or a grid.
 */
public class ActLessonPost extends SherlockFragmentActivity {

	/**
	 * Set once in onCreate by loadCategory; the action bar title and the view flags read it.
	 */
	protected Category mCategory;
	private ArrayList<Post> mPosts = new ArrayList<Post>();
	/**
	 * Page and total come only from setPage, and both start at 0, so no further page is asked for
	 * until the first report arrives.
	 */
	private int mPage;
	private int mPageTotal;
	/**
	 * True from loadPage until fillPosts, so the many onScroll calls made at the end of the list
	 * start one request, not one per call.
	 */
	private boolean mLoading;
	/**
	 * Null until the user picks a sort row; onItemSelected uses this to tell the spinner's own
	 * first selection from a real choice.
	 */
	private String mSortKey;

	private View mProgressBar;
	private ListView mListView;
	private GridView mGridView;
	private PostListViewAdapter mListAdapter;
	private PostGridViewAdapter mGridAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_lesson_post);
		// Must run before initActionBar, which writes the category's title into the action bar.
		mCategory = loadCategory();
		initActionBar();

		// The three faces are loaded once here and shared by both adapters.
		Typeface medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium_0.ttf");
		Typeface thin = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Thin_0.ttf");
		Typeface black = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Black_0.ttf");
		mListAdapter = new PostListViewAdapter(this, mPosts, NewsApplication.buildImageOptions(), medium, thin, black);
		mGridAdapter = new PostGridViewAdapter(this, mPosts, NewsApplication.buildImageOptions(), medium, thin, black);

		mProgressBar = findViewById(R.id.act_lesson_post_progress_bar);
		mListView = (ListView) findViewById(R.id.act_lesson_post_list_view);
		mListView.setAdapter(mListAdapter);
		mListView.setOnScrollListener(loadMoreOnEnd);
		mGridView = (GridView) findViewById(R.id.act_lesson_post_grid_view);
		mGridView.setAdapter(mGridAdapter);
		mGridView.setOnScrollListener(loadMoreOnEnd);

		Spinner sort = (Spinner) findViewById(R.id.act_lesson_post_sort_spinner);
		sort.setAdapter(new SortPostSpinnerAdapter(this));
		sort.setOnItemSelectedListener(sortSelected);
		View btnList = findViewById(R.id.act_lesson_post_btn_list_view);
		View btnGrid = findViewById(R.id.act_lesson_post_btn_grid_view);
		btnList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGrid(false);
			}
		});
		btnGrid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGrid(true);
			}
		});

		// The category id decides which views this category offers. When the list is disabled,
		// only the grid is shown, and the header can also be hidden.
		String categoryId = mCategory.getId().toString();
		if (CategoryQueryUtil.checkDisableListView(categoryId)) {
			btnList.setVisibility(View.GONE);
			showGrid(true);
		}
		if (CategoryQueryUtil.checkDisableThumbView(categoryId)) {
			btnGrid.setVisibility(View.GONE);
		}
		if (CategoryQueryUtil.checkHideLayoutHeader(categoryId)) {
			findViewById(R.id.act_lesson_post_header).setVisibility(View.GONE);
		}

		// Both views start empty, and the progress bar stays visible until the first page is
		// filled in.
		loadPage(1);
	}

	/**
	 * Subclasses override this to build their own category instead of reading the intent.
	 */
	protected Category loadCategory() {
		return (Category) getIntent().getSerializableExtra("category");
	}

	protected void loadPosts(int page) {
		new FetchLessonBySerieAsync(this, mCategory, page).execute();
	}

	/**
	 * Marks a load as in flight and shows the progress bar before the request starts, so a scroll
	 * during the request asks for nothing more.
	 */
	private void loadPage(int page) {
		mLoading = true;
		mProgressBar.setVisibility(View.VISIBLE);
		loadPosts(page);
	}

	private void initActionBar() {
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar_customview_search_products, null);
		getSupportActionBar().setCustomView(actionBar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		TextView title = (TextView) actionBar.findViewById(R.id.tv_actionbar_title_category);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light_0.ttf"));
		title.setText(mCategory.getTitle());
		actionBar.findViewById(R.id.actionbar_custom_back_categories).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Exactly one of the two views is visible at a time; the hidden one keeps its adapter and
	 * data.
	 */
	private void showGrid(boolean grid) {
		mGridView.setVisibility(grid ? View.VISIBLE : View.GONE);
		mListView.setVisibility(grid ? View.GONE : View.VISIBLE);
	}

	/**
	 * Receives the server's page count and the page just read; the scroll listener compares the
	 * two to decide whether a next page exists.
	 */
	public void setPage(Integer pageTotal, Integer page) {
		mPageTotal = pageTotal;
		mPage = page;
	}

	/**
	 * Shows a loaded page: the first replaces the deals, later ones are appended.
	 */
	public void fillPosts(ArrayList<Post> posts, boolean addMore) {
		// On a first page the old deals are dropped, so a reload does not duplicate them.
		if (!addMore) {
			mPosts.clear();
		}
		mPosts.addAll(posts);
		refreshAdapters();
		mLoading = false;
		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Both adapters are refilled from mPosts, which keeps list and grid in step whichever one is
	 * visible.
	 */
	private void refreshAdapters() {
		mListAdapter.clearData();
		mListAdapter.addData(mPosts);
		mListAdapter.notifyDataSetChanged();
		mGridAdapter.clearData();
		mGridAdapter.addData(mPosts);
		mGridAdapter.notifyDataSetChanged();
	}

	private AbsListView.OnScrollListener loadMoreOnEnd = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Loads more only when the last row is visible, the list is not empty, no page is
			// loading and more pages remain. For example, with page 2 of 4 read, it loads page 3.
			if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !mLoading
					&& mPage < mPageTotal) {
				loadPage(mPage + 1);
			}
		}
	};

	private AdapterView.OnItemSelectedListener sortSelected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The spinner selects its title row by itself when it is laid out; that is no choice,
			// and the deals keep the server's order.
			if (mSortKey == null && position == 0) {
				return;
			}
			// The sort key is the tag on the chosen row's title view. The else branch below sorts
			// by date ascending for any key not matched above.
			mSortKey = (String) view.findViewById(R.id.spinner_item_tv_title).getTag();
			Comparator<Post> order;
			if (SortPostSpinnerAdapter.DATE_Z_A.equals(mSortKey)) {
				order = new PostComparator.OrderByDateDesc();
			} else if (SortPostSpinnerAdapter.NAME_A_Z.equals(mSortKey)) {
				order = new PostComparator.OrderByNameAsc();
			} else if (SortPostSpinnerAdapter.NAME_Z_A.equals(mSortKey)) {
				order = new PostComparator.OrderByNameDesc();
			} else {
				order = new PostComparator.OrderByDateAsc();
			}
			// Sorts mPosts in place, then refreshes both adapters so list and grid show the new
			// order.
			Collections.sort(mPosts, order);
			refreshAdapters();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Opens the deal pager at the tapped deal with up to five deals on each side, by the same
	 * rule as MainActivity.openSelectedPost.
	 */
	public void openSelectedPost(Post post, int postPosition) {
		// Example: tapping position 8 of 20 deals gives start 3 and end 14, so eleven deals are
		// sent with the tapped one at index 5. Tapping position 2 gives start 0 and end 11, so it
		// lands at index 2.
		int start = postPosition <= 5 ? 0 : postPosition - 5;
		// Near the end of the list the window is cut short: position 18 of 20 gives start 13 and
		// end 20, so only seven deals are sent.
		int end = Math.min(start + 11, mPosts.size());
		ArrayList<Post> nearbySelectedPosts = new ArrayList<Post>(mPosts.subList(start, end));
		Intent currentPost = new Intent(this, ActCategoryPosts.class);
		currentPost.putExtra(MainActivity.KEY_SELECTED_POSTS, nearbySelectedPosts);
		// The pager's start index is the deal's place within the window, not within mPosts.
		currentPost.putExtra(MainActivity.KEY_SELECTED_POSITION, nearbySelectedPosts.indexOf(post));
		currentPost.putExtra(MainActivity.KEY_SCREEN_WIDTH, getResources().getDisplayMetrics().widthPixels);
		startActivity(currentPost);
	}
}
