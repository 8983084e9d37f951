/*
 * Covers two searches. The site search is started from the home search box and lists matching
 * deals in pages. The product search form validates prices, lists store products and opens one in
 * the deal pager. searchSite waits for the results screen's progress bar to hide. fillForm only
 * submits, so its callers wait on the form's own progress bar.
 */
package com.lanrarex.amzn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrarex.amzn.act.ActCategoryPosts;
import com.lanrarex.amzn.act.ActProductSearch;
import com.lanrarex.amzn.act.ActProductSearchLocal;
import com.lanrarex.amzn.act.ActProductSearchResult;
import com.lanrarex.amzn.cmn.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static ActProductSearchLocal searchSite(String keyword) throws Exception {
		MainActivity home = StubSite.startHome();
		((EditText) home.findViewById(R.id.search_text)).setText(keyword);
		home.findViewById(R.id.btn_menu_search).performClick();
		final ActProductSearchLocal results = StubSite.startNext(home);
		// A hidden progress bar marks the fetch as done whether anything matched or not, so the
		// no-match case can wait on it too.
		StubSite.idleUntil(() -> results.mProgressBarLoading.getVisibility() == View.GONE);
		return results;
	}

	@Test
	public void siteSearchListsMatchesOverTwoPagesAndOpensDeal() throws Exception {
		ActProductSearchLocal results = searchSite("wireless");
		final ListView list = results.mLvVideoSeries;
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Portable Wireless Speaker", ((Post) list.getAdapter().getItem(0)).getTitle());

		// Reaching the 10th row asks for the next page, which adds 3 rows for 13 in all.
		list.setSelection(9);
		StubSite.idleUntil(() -> list.getAdapter().getCount() > 10);
		assertEquals(13, list.getAdapter().getCount());

		// Row 11 is built through the adapter because it may not be laid out. It opens the pager
		// with selected position 5, not 11, so the pager gets a slice of the results.
		list.getAdapter().getView(11, null, list).performClick();
		StubSite.idleUntil(() -> true);
		Intent deal = shadowOf(results).getNextStartedActivity();
		assertEquals(ActCategoryPosts.class.getName(), deal.getComponent().getClassName());
		assertEquals(5, deal.getIntExtra(MainActivity.KEY_SELECTED_POSITION, -1));
	}

	@Test
	public void siteSearchWithoutMatchShowsMessage() throws Exception {
		ActProductSearchLocal results = searchSite("red zeppelin");
		assertEquals(View.GONE, results.mLvVideoSeries.getVisibility());
		assertEquals(results.getString(R.string.no_deal_found),
				((TextView) results.findViewById(R.id.act_study_video_series_tv_header)).getText().toString());
	}

	/**
	 * The department is a spinner index and the prices are raw text, so input like 12abc reaches
	 * the screen's own price check.
	 */
	private static ActProductSearch fillForm(String keyword, int department, String minPrice, String maxPrice) {
		ActProductSearch form = Robolectric.buildActivity(ActProductSearch.class).setup().get();
		((EditText) form.findViewById(R.id.act_product_search_keyword)).setText(keyword);
		((Spinner) form.findViewById(R.id.act_product_search_department)).setSelection(department);
		((EditText) form.findViewById(R.id.act_product_search_min_price)).setText(minPrice);
		((EditText) form.findViewById(R.id.act_product_search_max_price)).setText(maxPrice);
		form.findViewById(R.id.act_product_search_btn_search).performClick();
		return form;
	}

	@Test
	public void amazonSearchListsMatchingProductsAndBuysOnStore() throws Exception {
		final ActProductSearch form = fillForm("headphones", 1, "20", "99");
		// The form stays on screen while it fetches, and only once its progress bar hides has it
		// started the results screen.
		StubSite.idleUntil(() -> form.findViewById(R.id.act_product_search_progress).getVisibility() == View.GONE);
		ActProductSearchResult results = StubSite.startNext(form);
		ListView list = results.mLvVideoSeries;
		// Keyword headphones, department 1 and a price range of 20 to 99 leave 2 products.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Acme Wireless Noise Cancelling Headphones",
				((TextView) first.findViewById(R.id.list_item_main_screen_title)).getText().toString());
		assertEquals("$99.99", ((TextView) first.findViewById(R.id.list_item_price_old)).getText().toString());
		assertEquals("$79.99", ((TextView) first.findViewById(R.id.list_item_price_save_off)).getText().toString());

		first.performClick();
		StubSite.idleUntil(() -> true);
		ActCategoryPosts deal = StubSite.startNext(results);
		View page = DealPagerTest.page((android.support.v4.view.ViewPager) deal.findViewById(R.id.fra_category_posts_viewpager),
				"Acme Wireless Noise Cancelling Headphones");
		page.findViewById(R.id.btn_buy_now).performClick();
		// Buy now on a store product opens that product's page, addressed by its product id.
		assertEquals("http://www.amazon.com/dp/B000000001", shadowOf(deal).getNextStartedActivity().getDataString());
	}

	@Test
	public void amazonSearchRefusesBadPriceAndToastsNoMatch() throws Exception {
		ActProductSearch refused = fillForm("headphones", 0, "12abc", "");
		// A bad price is refused at once with a toast and no fetch, so the progress bar stays
		// hidden.
		assertEquals(refused.getString(R.string.invalid_price), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, refused.findViewById(R.id.act_product_search_progress).getVisibility());

		final ActProductSearch none = fillForm("zeppelin", 0, "", "");
		StubSite.idleUntil(() -> none.findViewById(R.id.act_product_search_progress).getVisibility() == View.GONE);
		// No match keeps the user on the form with a toast, and no results screen is started.
		assertEquals("No results found!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(none).getNextStartedActivity());
	}
}
