/*
 * Checks the deal pager opened from home: which deal it lands on, what a page shows, and the
 * actions taken from it. It also checks that the current deal survives recreation. View counts are
 * read from the stub site before the click, so every count assertion is relative to the starting
 * value and holds whatever the site already held.
 */
package com.lanrarex.amzn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrarex.amzn.act.ActCategoryPosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DealPagerTest {

	/**
	 * The pager's page that shows the deal of that title.
	 */
	static View page(ViewPager pager, String title) {
		// Searches only the pager's child views, that is, the pages it has already created, so the
		// deal must be the current one or near it.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// Page titles are shown in upper case, so the wanted title is upper-cased before
			// comparing.
			if (((TextView) page.findViewById(R.id.title_text)).getText().toString().equals(title.toUpperCase())) {
				return page;
			}
		}
		throw new AssertionError("no page for " + title);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void dealOpenedFromHomeShowsPagesBuysSharesAndCountsViews() throws Exception {
		MainActivity home = StubSite.startHome();
		// Counts are taken before opening: 105 is the hub deal, and 108 is the watch deal the
		// right arrow later reaches.
		final int hubViews = StubSite.views(105);
		final int watchViews = StubSite.views(108);
		((ViewGroup) home.findViewById(R.id.slider_electronic_partial_container)).getChildAt(1).performClick();
		final ActCategoryPosts deals = StubSite.startNext(home);

		TextView counter = (TextView) deals.findViewById(R.id.tv_indicator_title);
		// Clicking child 1 of the section opens the pager at index 1, which the counter shows
		// 1-based as 2 of 10.
		assertEquals("2/10", counter.getText().toString());
		ViewPager pager = (ViewPager) deals.findViewById(R.id.fra_category_posts_viewpager);
		View hub = page(pager, "USB-C Hub 7-in-1");
		assertEquals("$49.99", text(hub, R.id.single_price_old));
		assertEquals("$32.99", text(hub, R.id.single_price_save_off));
		assertTrue(text(hub, R.id.single_new_date).startsWith("Posted "));
		assertEquals("http://www.deals.example/deal/usb-c-hub-7-in-1/#comments",
				shadowOf((WebView) hub.findViewById(R.id.single_new_comment)).getLastLoadedUrl());
		// The content's image is fetched and laid out once it arrives.
		final Spanned html = (Spanned) ((TextView) hub.findViewById(R.id.single_new_content)).getText();
		final ImageSpan image = html.getSpans(0, html.length(), ImageSpan.class)[0];
		// The content image arrives asynchronously and its bounds stay 0 wide until then, so the
		// test waits before asserting its 64px width.
		StubSite.idleUntil(() -> image.getDrawable().getBounds().width() > 0);
		assertEquals(64, image.getDrawable().getBounds().width());
		// Showing the deal posts a view to the site, and the count must rise by exactly one.
		StubSite.idleUntil(() -> StubSite.views(105) > hubViews);
		assertEquals(hubViews + 1, StubSite.views(105));

		hub.findViewById(R.id.btn_buy_now).performClick();
		assertEquals("http://www.shop.example/product/usb-c-hub-7-in-1",
				shadowOf(deals).getNextStartedActivity().getDataString());

		// The font panel opens from its icon and each size changes the content's text size.
		TextView content = (TextView) hub.findViewById(R.id.single_new_content);
		float size = content.getTextSize();
		hub.findViewById(R.id.font_size_icon_control).performClick();
		assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_font_size_dialog).getVisibility());
		hub.findViewById(R.id.image_largest).performClick();
		// Both sizes are relative to the size before the panel was used: largest is 6 above it and
		// smallest is 3 below it, not 9 below largest.
		assertEquals(size + 6, content.getTextSize(), 0.01);
		hub.findViewById(R.id.image_smallest).performClick();
		assertEquals(size - 3, content.getTextSize(), 0.01);

		deals.findViewById(R.id.fra_category_post_navigate_right).performClick();
		// The right arrow moves from index 1 to 2, updates the counter to 3/10 and counts a view
		// of the newly shown deal.
		assertEquals(2, pager.getCurrentItem());
		assertEquals("3/10", counter.getText().toString());
		StubSite.idleUntil(() -> StubSite.views(108) > watchViews);
		assertEquals(watchViews + 1, StubSite.views(108));

		deals.getActionBar().getCustomView().findViewById(R.id.btn_action_bar_share).performClick();
		// Share launches a chooser; the actual share intent is its EXTRA_INTENT, which carries the
		// current deal's URL.
		Intent share = shadowOf(deals).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://www.deals.example/deal/smart-watch-fitness-tracker/", share.getStringExtra(Intent.EXTRA_TEXT));

		// Back closes an open share panel first, and only then leaves.
		View panel = deals.findViewById(R.id.fra_category_post_facebook_dialog);
		// The panel is forced visible directly, so the first back press must only hide it and must
		// not finish the screen.
		panel.setVisibility(View.VISIBLE);
		deals.onBackPressed();
		assertEquals(View.GONE, panel.getVisibility());
		assertFalse(deals.isFinishing());
		deals.onBackPressed();
		assertTrue(deals.isFinishing());
	}

	@Test
	public void dealPagerKeepsTheDealSwipedToWhenTheScreenTurns() throws Exception {
		MainActivity home = StubSite.startHome();
		final int hubViews = StubSite.views(105);
		final int watchViews = StubSite.views(108);
		((ViewGroup) home.findViewById(R.id.slider_electronic_partial_container)).getChildAt(1).performClick();
		ActivityController<ActCategoryPosts> deals = Robolectric.buildActivity(ActCategoryPosts.class,
				shadowOf(home).getNextStartedActivity()).setup();
		deals.get().findViewById(R.id.fra_category_post_navigate_right).performClick();

		// recreate() destroys and rebuilds the screen as a turn would, and the new instance must
		// restore index 2 rather than the intent's index 1.
		deals.recreate();
		assertEquals(2, ((ViewPager) deals.get().findViewById(R.id.fra_category_posts_viewpager)).getCurrentItem());
		assertEquals("3/10", text(deals.get().getWindow().getDecorView(), R.id.tv_indicator_title));
		// The turned screen counts a view of the deal it shows, not of the one first opened.
		StubSite.idleUntil(() -> StubSite.views(108) == watchViews + 2);
		assertEquals(watchViews + 2, StubSite.views(108));
		assertEquals(hubViews + 1, StubSite.views(105));
	}
}
