/*
 * Drives the deal list screens: a category list opened from home or by intent, its paging once
 * scrolled to the end, its sort spinner and its grid or list switch, and the hottest deals list.
 * open() starts ActLessonPost with a Category extra, and list() waits for the first rows from the
 * site before any assertion runs. ActHotestPost is accepted by list(), so it is an ActLessonPost
 * and uses the same list view id.
 */
package com.lanrarex.amzn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanrarex.amzn.act.ActHotestPost;
import com.lanrarex.amzn.act.ActLessonPost;
import com.lanrarex.amzn.cmn.Category;
import com.lanrarex.amzn.cmn.Post;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DealListTest {

	private static ListView list(ActLessonPost screen) throws Exception {
		final ListView list = (ListView) screen.findViewById(R.id.act_lesson_post_list_view);
		// The adapter count stays 0 until the background fetch delivers, so waiting on it keeps
		// the assertions from reading an empty list.
		StubSite.idleUntil(() -> list.getAdapter().getCount() > 0);
		return list;
	}

	private static String title(ListAdapter adapter, int position) {
		return ((Post) adapter.getItem(position)).getTitle();
	}

	/**
	 * Picks a sort entry as the spinner reports it once its row is shown.
	 */
	private static void choose(Spinner sort, int position) {
		// Calls the listener directly with a freshly built row, because the dropdown is never laid
		// out here; position doubles as the row id.
		sort.getOnItemSelectedListener().onItemSelected(sort, sort.getAdapter().getView(position, null, sort), position,
				position);
	}

	private static ActLessonPost open(int categoryId) {
		// The name is derived from the id, for example "Category 6", so screen rules checked below
		// can only depend on the id.
		Intent intent = new Intent().putExtra("category", new Category(categoryId, "Category " + categoryId));
		return Robolectric.buildActivity(ActLessonPost.class, intent).setup().get();
	}

	@Test
	public void categoryListLoadsNextPageAtEndAndOpensDeal() throws Exception {
		MainActivity home = StubSite.startHome();
		home.findViewById(R.id.slider_electronic_partial_click).performClick();
		ActLessonPost electronics = StubSite.startNext(home);
		TextView title = (TextView) electronics.getActionBar().getCustomView().findViewById(R.id.tv_actionbar_title_category);
		assertEquals("Electronics", title.getText().toString());
		final ListView list = list(electronics);
		assertEquals(10, list.getAdapter().getCount());

		// Selecting the last of the 10 rows reaches the end of the list, which fetches the next
		// page; that page adds 4 rows, giving 14.
		list.setSelection(9);
		StubSite.idleUntil(() -> list.getAdapter().getCount() > 10);
		assertEquals(14, list.getAdapter().getCount());
		assertEquals("Power Bank 20000mAh", title(list.getAdapter(), 10));

		list.setSelection(12);
		// Waits for the selection to apply, so that child 0 is the row at position 12.
		StubSite.idleUntil(() -> list.getFirstVisiblePosition() == 12);
		list.getChildAt(0).performClick();
		StubSite.idleUntil(() -> true);
		Intent deal = shadowOf(electronics).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		ArrayList<Post> window = (ArrayList<Post>) deal.getSerializableExtra(MainActivity.KEY_SELECTED_POSTS);
		// Clicking position 12 passes on a window of 7 posts rather than the whole list, and the
		// clicked deal sits at index 5 of that window.
		assertEquals(7, window.size());
		assertEquals("Digital Photo Frame 10 inch", window.get(0).getTitle());
		assertEquals(5, deal.getIntExtra(MainActivity.KEY_SELECTED_POSITION, -1));
		assertEquals("Wireless Bluetooth Headphones", window.get(5).getTitle());
	}

	@Test
	public void sortOrdersAndCategoryRules() throws Exception {
		ActLessonPost electronics = open(9);
		ListView list = list(electronics);
		Spinner sort = (Spinner) electronics.findViewById(R.id.act_lesson_post_sort_spinner);
		// Each choice re-orders the 10 loaded rows. Only the row at the asserted end is checked:
		// for example, order 1 puts the action camera first and the charging pad last.
		choose(sort, 4);
		assertEquals("Wireless Security Camera", title(list.getAdapter(), 0));
		choose(sort, 2);
		assertEquals("Wireless Charging Pad 15W", title(list.getAdapter(), 0));
		choose(sort, 3);
		assertEquals("Wireless Security Camera", title(list.getAdapter(), 9));
		choose(sort, 1);
		assertEquals("4K Action Camera", title(list.getAdapter(), 0));
		assertEquals("Wireless Charging Pad 15W", title(list.getAdapter(), 9));

		// The grid choice shows the grid and the list choice brings the list back.
		View grid = electronics.findViewById(R.id.act_lesson_post_grid_view);
		electronics.findViewById(R.id.act_lesson_post_btn_grid_view).performClick();
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, list.getVisibility());
		electronics.findViewById(R.id.act_lesson_post_btn_list_view).performClick();
		assertEquals(View.GONE, grid.getVisibility());

		// Cells phones (6) has no grid choice; category 64 has no header.
		ActLessonPost phones = open(6);
		// These rules are keyed on the category id: id 6 hides the grid button but keeps the
		// header, and id 64 hides the header.
		assertEquals(View.GONE, phones.findViewById(R.id.act_lesson_post_btn_grid_view).getVisibility());
		assertEquals(View.VISIBLE, phones.findViewById(R.id.act_lesson_post_header).getVisibility());
		assertEquals(View.GONE, open(64).findViewById(R.id.act_lesson_post_header).getVisibility());
	}

	@Test
	public void hottestListShowsMostViewedFirst() throws Exception {
		ActHotestPost hottest = Robolectric.buildActivity(ActHotestPost.class).setup().get();
		ListView list = list(hottest);
		assertEquals("Smart Watch Fitness Tracker", title(list.getAdapter(), 0));
		TextView title = (TextView) hottest.getActionBar().getCustomView().findViewById(R.id.tv_actionbar_title_category);
		assertEquals("Hottest Deals", title.getText().toString());
	}
}
