package com.lanrarex.amzn.act;

import com.lanrarex.amzn.R;
import com.lanrarex.amzn.cmn.Category;
import com.lanrarex.amzn.wordpress.FetchHotestDealAsync;

/**
 * The most viewed deals, listed as a category's deals are. Its category is the one the home page
 * gives the hottest deals (id 9999).
 */
public class ActHotestPost extends ActLessonPost {

	@Override
	protected Category loadCategory() {
		return new Category(9999, getString(R.string.hottest_deals));
	}

	@Override
	protected void loadPosts(int page) {
		new FetchHotestDealAsync(this, page).execute();
	}
}
