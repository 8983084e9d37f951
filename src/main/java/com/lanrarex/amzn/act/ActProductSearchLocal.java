package com.lanrarex.amzn.act;

import android.view.View;
import android.widget.AbsListView;

import com.lanrarex.amzn.R;
import com.lanrarex.amzn.adapter.AmazonResultAdapter;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.wordpress.FetchSearchPost;

import java.util.ArrayList;

/**
 * Lists the site's deals found for the extra "keyword", ten a page, on the search results screen.
 */
public class ActProductSearchLocal extends ActProductSearchResult {

	private String mKeyword;
	private AmazonResultAdapter mAdapter;
	private int mPage;
	private int mPageTotal;
	private boolean mLoading;

	/**
	 * Starts the search instead of showing posts passed in.
	 */
	@Override
	public void loadData() {
		mKeyword = getIntent().getStringExtra("keyword");
		setTitleActionBar(mKeyword);
		mAllPostsForCategory = new ArrayList<Post>();
		hideListView();
		mLvVideoSeries.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !mLoading
						&& mPage < mPageTotal) {
					loadPage(mPage + 1);
				}
			}
		});
		loadPage(1);
	}

	private void loadPage(int page) {
		mLoading = true;
		mPage = page;
		showProgressLoading();
		new FetchSearchPost(this, mKeyword, page).execute();
	}

	/**
	 * Shows a page of results: the first replaces the list, later ones are appended. A first page
	 * with no deal shows a message instead of an empty list.
	 */
	public void fillPost(ArrayList<Post> posts, Integer pageTotal, boolean isAddPost) {
		hideProgressLoading();
		mLoading = false;
		if (posts == null || posts.isEmpty()) {
			if (!isAddPost) {
				mTextViewHeader.setText(R.string.no_deal_found);
				mTextViewHeader.setVisibility(View.VISIBLE);
			}
			return;
		}
		mPageTotal = pageTotal;
		if (!isAddPost) {
			mAdapter = new AmazonResultAdapter(this, posts);
			mLvVideoSeries.setAdapter(mAdapter);
		} else {
			mAdapter.addPosts(posts);
			mAdapter.notifyDataSetChanged();
		}
		mAllPostsForCategory.addAll(posts);
		showListView();
	}
}
