/*
 * Builds the home screen in the test runtime and waits for its more-categories view to become
 * visible. It then prints three blocks to standard output: each drawer group with its children
 * indented, each slider page's deal, and each home section's deals. Each deal line comes from
 * deal(), which joins the title, the old and new prices, and the date.
 */
package com.lanrarex.amzn;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does and prints what its home screen shows. Not part of the
 * test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Sections fill in from background fetches, so printing must wait until this view turns
		// visible, the same signal that startHome waits on.
		StubSite.idleUntil(() -> home.mViewMoreCategories.getVisibility() == View.VISIBLE);

		System.out.println("== Drawer menu");
		ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.sliding_menu_categories_lv);
		ExpandableListAdapter adapter = menu.getExpandableListAdapter();
		// The null check on the adapter makes the menu print no groups, rather than fail, when the
		// menu was never filled.
		for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
			System.out.println(label(adapter.getGroupView(g, false, null, menu), R.id.lblListHeader));
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				System.out.println("    " + label(adapter.getChildView(g, c, false, null, menu), R.id.lblListItem));
			}
		}

		System.out.println("== Slider");
		PagerAdapter slider = ((ViewPager) home.findViewById(R.id.slider_posts_viewpager)).getAdapter();
		for (int i = 0; i < slider.getCount(); i++) {
			// Pages are built straight from the adapter into a throwaway FrameLayout, so pages the
			// pager has not created yet are printed too.
			View page = (View) slider.instantiateItem(new FrameLayout(home), i);
			System.out.println(deal(page, R.id.slider_amazon_deals_new_title_product,
					R.id.slider_amazon_deals_new_price_old_product, R.id.slider_amazon_deals_new_price_new_product,
					R.id.slider_amazon_deals_new_published_date));
		}

		for (MainActivity.CategoryDealHomePageInfo info : home.getListCategoyDealInfo()) {
			// The section title is looked up across the whole window, because info holds only view
			// ids.
			System.out.println("== " + label(home.getWindow().getDecorView(), info.textViewTitleCategory));
			ViewGroup deals = (ViewGroup) home.findViewById(info.layoutDeals);
			for (int i = 0; i < deals.getChildCount(); i++) {
				System.out.println(deal(deals.getChildAt(i), R.id.list_item_slider_category_one_item_title,
						R.id.list_item_slider_category_one_price_old, R.id.list_item_slider_category_one_price_new,
						R.id.list_item_slider_category_publish_date));
			}
		}
	}

	private static String label(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String deal(View view, int title, int oldPrice, int newPrice, int date) {
		return "  " + label(view, title) + "  " + label(view, oldPrice) + " -> " + label(view, newPrice) + "  ("
				+ label(view, date) + ")";
	}
}
