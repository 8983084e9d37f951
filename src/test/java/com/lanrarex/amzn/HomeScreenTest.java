/*
 * Checks the home screen against the site's data: the slider and the category sections, and their
 * layout on a phone-sized screen. It also covers the offline case, the drawer menu's entries with
 * what each starts, and the search box. Most cases begin with startHome(), which waits for the
 * sections to load. The offline case builds the activity directly, after first removing the active
 * network.
 */
package com.lanrarex.amzn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrarex.amzn.act.ActHotestPost;
import com.lanrarex.amzn.act.ActLessonPost;
import com.lanrarex.amzn.act.ActProductSearch;
import com.lanrarex.amzn.act.ActProductSearchLocal;
import com.lanrarex.amzn.cmn.Category;

import android.support.v4.widget.DrawerLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * The qualifiers fix a 360x640dp xhdpi phone, and native graphics gives measured sizes for
	 * text and images, which the bounds checks at the end rely on.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void homeScreenFillsSliderAndSectionsFromTheSite() throws Exception {
		MainActivity home = StubSite.startHome();

		ViewPager slider = (ViewPager) home.findViewById(R.id.slider_posts_viewpager);
		// The slider holds 10 deals; instantiateItem builds page 0 without the pager having to lay
		// it out.
		assertEquals(10, slider.getAdapter().getCount());
		View first = (View) slider.getAdapter().instantiateItem(new FrameLayout(home), 0);
		assertEquals("Smart Watch Fitness Tracker", text(first, R.id.slider_amazon_deals_new_title_product));

		ViewGroup electronics = (ViewGroup) home.findViewById(R.id.slider_electronic_partial_container);
		assertEquals(View.VISIBLE, home.findViewById(R.id.slider_electronic_partial_layout).getVisibility());
		assertEquals(10, electronics.getChildCount());
		View deal = electronics.getChildAt(0);
		assertEquals("4K Action Camera", text(deal, R.id.list_item_slider_category_one_item_title));
		TextView oldPrice = (TextView) deal.findViewById(R.id.list_item_slider_category_one_price_old);
		assertEquals("$199.99", oldPrice.getText().toString());
		// The old price must carry the strike-through paint flag, tested by masking it out of the
		// paint flags.
		assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("$149.99", text(deal, R.id.list_item_slider_category_one_price_new));
		assertTrue(text(deal, R.id.list_item_slider_category_publish_date).matches("Posted .+ ago"));
		// Health and beauty shows 3 deals against the 10 in electronics, so a section's size
		// follows what the site returns.
		assertEquals(3, ((ViewGroup) home.findViewById(R.id.slider_health_and_beauty_partial_container)).getChildCount());

		// On a phone, each section deal shows its image and texts inside its own bounds.
		for (int id : new int[] { R.id.list_item_slider_category_one_item_image,
				R.id.list_item_slider_category_one_item_title, R.id.list_item_slider_category_one_price_old,
				R.id.list_item_slider_category_one_price_new, R.id.list_item_slider_category_publish_date }) {
			View part = deal.findViewById(id);
			// Each part must have some height and end inside the deal's bottom and right padding,
			// so nothing is clipped or pushed outside the row.
			assertTrue(part.getHeight() > 0 && part.getBottom() <= deal.getHeight() - deal.getPaddingBottom());
			assertTrue(part.getRight() <= deal.getWidth() - deal.getPaddingRight());
		}
	}

	@Test
	public void offlineShowsToastAndOfflineScreen() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The null network is set before the activity is built, so the screen's first connectivity
		// check already sees it offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(home.getString(R.string.no_internet_connectivity), ShadowToast.getTextOfLatestToast());
		// Only checks that the offline message view is present in the hierarchy; its visibility is
		// not checked.
		assertNotNull(home.findViewById(R.id.offline_tv_message));
	}

	@Test
	public void latestDealsChildOpensItsCategoryList() throws Exception {
		MainActivity home = StubSite.startHome();
		// Load more opens the drawer with group 2 expanded, and settle lets the drawer animation
		// finish before isDrawerOpen is read.
		home.findViewById(R.id.btn_view_more_posts_btn_load_more).performClick();
		StubSite.settle(home);
		ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.sliding_menu_categories_lv);
		assertTrue(menu.isGroupExpanded(2));
		assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));

		// Child 4 of group 2 is TV, and clicking it starts the category list for id 25, the same
		// id the TV section title opens below.
		View tv = menu.getExpandableListAdapter().getChildView(2, 4, false, null, menu);
		assertEquals("TV", text(tv, R.id.lblListItem));
		tv.performClick();

		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(ActLessonPost.class.getName(), started.getComponent().getClassName());
		assertEquals(Integer.valueOf(25), ((Category) started.getSerializableExtra("category")).getId());
	}

	@Test
	public void menuAndSectionLinksDispatch() throws Exception {
		MainActivity home = StubSite.startHome();
		ExpandableListView menu = (ExpandableListView) home.findViewById(R.id.sliding_menu_categories_lv);

		// Group positions map to actions: 0 product search, 1 hottest deals, 3 share through a
		// chooser, 4 rate, 5 feedback mail. The row built by getGroupView handles its own click.
		menu.getExpandableListAdapter().getGroupView(0, false, null, menu).performClick();
		assertEquals(ActProductSearch.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		menu.getExpandableListAdapter().getGroupView(1, false, null, menu).performClick();
		assertEquals(ActHotestPost.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		menu.getExpandableListAdapter().getGroupView(3, false, null, menu).performClick();
		Intent share = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("id=com.lanrarex.amzn"));
		menu.getExpandableListAdapter().getGroupView(5, false, null, menu).performClick();
		// Feedback also goes through a chooser, so the mail intent is read from its EXTRA_INTENT.
		Intent mail = (Intent) shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Rate: the market link, and the web page when no store app takes it.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.lanrarex.amzn")), browser);
		menu.getExpandableListAdapter().getGroupView(4, false, null, menu).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=com.lanrarex.amzn",
				shadowOf(home).getNextStartedActivity().getDataString());

		// A section's title opens its category list.
		home.findViewById(R.id.slider_tv_partial_title).performClick();
		assertEquals(Integer.valueOf(25),
				((Category) shadowOf(home).getNextStartedActivity().getSerializableExtra("category")).getId());

		// The action-bar icon toggles the drawer, unless the database is updating.
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
		View icon = home.getActionBar().getCustomView().findViewById(R.id.actionbar_custom_open_sliding);
		icon.performClick();
		StubSite.settle(home);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		// While updating, a click only shows the toast and leaves the drawer open; after the flag
		// is reset, the next click closes it.
		home.setUpdatingDatabaseStatus(true);
		icon.performClick();
		StubSite.settle(home);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		assertEquals("Your database is updating, please wait a moment!", ShadowToast.getTextOfLatestToast());
		home.setUpdatingDatabaseStatus(false);
		icon.performClick();
		StubSite.settle(home);
		assertTrue(!drawer.isDrawerOpen(Gravity.START));
	}

	@Test
	public void searchBoxStartsSiteSearchOrToastsOffline() throws Exception {
		MainActivity home = StubSite.startHome();
		((TextView) home.findViewById(R.id.search_text)).setText("smart watch");
		home.findViewById(R.id.btn_menu_search).performClick();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(ActProductSearchLocal.class.getName(), started.getComponent().getClassName());
		assertEquals("smart watch", started.getStringExtra("keyword"));

		// Removing the network on the live screen shows the check runs on each click, not just at
		// start.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		home.findViewById(R.id.btn_menu_search).performClick();
		// Offline, the click starts nothing, and its only effect is the toast.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.no_internet_connectivity), ShadowToast.getTextOfLatestToast());
	}
}
