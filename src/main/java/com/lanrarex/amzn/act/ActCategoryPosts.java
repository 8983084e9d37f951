package com.lanrarex.amzn.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanrarex.amzn.R;
import com.lanrarex.amzn.fragment.FraCategoryPosts;

/**
 * Shows the deals passed in the intent, one page each, through FraCategoryPosts.
 */
public class ActCategoryPosts extends SherlockFragmentActivity {

	private FraCategoryPosts mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_category_posts);

		// The fragment reads the share button from this custom view, so it is set first.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar_customview_posts, null);
		getSupportActionBar().setCustomView(actionBar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		actionBar.findViewById(R.id.actionbar_custom_back_categories).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The fragment is retained, so a recreated activity finds it again.
		mFragment = (FraCategoryPosts) getSupportFragmentManager().findFragmentById(R.id.act_category_posts_container);
		if (mFragment == null) {
			mFragment = new FraCategoryPosts();
			getSupportFragmentManager().beginTransaction().add(R.id.act_category_posts_container, mFragment).commit();
		}
	}

	/**
	 * An open share panel is closed first; the screen is left only when nothing was open.
	 */
	@Override
	public void onBackPressed() {
		if (mFragment.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
