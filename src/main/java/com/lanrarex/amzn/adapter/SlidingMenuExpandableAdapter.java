/*
 * Builds the sliding menu as an expandable list. The constructor sets six fixed groups: search,
 * hottest, latest, share, rating and feedback. Each group's children are the given items whose
 * parent equals that group's id. Each row's label is tagged with the item's id and type joined by
 * a comma, and the click listeners split that tag and act on the id. OTHERS groups start the
 * search or hottest screen or trigger share, rating or feedback, while child rows open
 * ActLessonPost for their category. Views are inflated afresh on each call, and every launch casts
 * the context to MainActivity.
 */
package com.lanrarex.amzn.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanrarex.amzn.MainActivity;
import com.lanrarex.amzn.R;
import com.lanrarex.amzn.act.ActHotestPost;
import com.lanrarex.amzn.act.ActLessonPost;
import com.lanrarex.amzn.act.ActProductSearch;
import com.lanrarex.amzn.cmn.Category;
import com.lanrarex.amzn.network.NetworkManager;
import com.lanrarex.amzn.settings.AppConstants;
import com.lanrarex.amzn.settings.GMDData;
import com.lanrarex.amzn.settings.GMDData.GMDDataItem;
import com.lanrarex.amzn.settings.IconSetting;
import com.lanrarex.amzn.util.CategoryQueryUtil;
import com.lanrarex.amzn.wordpress.FetchRecentPostsByCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlidingMenuExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Ids of the two OTHERS groups that othersGroupClick turns into screens; LATEST_DEAL_ID is the
	 * only group created with type CATEGORY.
	 */
	public static final String SEARCH_DISCOUNT_ID = "_search";
	public static final String HOT_DEAL_ID = "_hot_deal";
	public static final String LATEST_DEAL_ID = "2";
	private Context mContext;
	private List<GMDDataItem> mList;
	private List<GMDDataItem> mListGroup;
	/**
	 * Children per group, keyed by the same GMDDataItem instances held in mListGroup, which is
	 * what every lookup below passes in.
	 */
	private HashMap<GMDDataItem, List<GMDDataItem>> mListChilds;
	public OnClickListener othersGroupClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			TextView tvGrouplabel = (TextView) v.findViewById(R.id.lblListHeader);
			String tagSelected = (String) tvGrouplabel.getTag();
			// For a tag such as "_hot_deal,OTHERS" the split gives "_hot_deal" first, which
			// selects startHottestDiscount; an id that matches no branch does nothing.
			String categorySelected[] = tagSelected.split(TAG_CHAR);
			if (categorySelected[0].equals(GMDDataItem.ID_FEEDBACK)) {
				feedbackApp();
			} else if (categorySelected[0].equals(GMDDataItem.ID_RATTING)) {
				rattingApp();
			} else if (categorySelected[0].equals(GMDDataItem.ID_SHARE)) {
				shareApp(v);
			} else if (categorySelected[0].equals(SEARCH_DISCOUNT_ID)) {
				startSearchDiscount();
			} else if (categorySelected[0].equals(HOT_DEAL_ID)) {
				startHottestDiscount();
			}
		}
	};
	public OnClickListener viewGroupOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			TextView tvGrouplabel = (TextView) v.findViewById(R.id.lblListHeader);
			String tagSelected = (String) tvGrouplabel.getTag();
			String categorySelected[] = tagSelected.split(TAG_CHAR);
			if (categorySelected[0].equals(GMDDataItem.ID_FEEDBACK)) {
			} else if (categorySelected[0].equals(GMDDataItem.ID_RATTING)) {
			} else if (categorySelected[0].equals(GMDDataItem.ID_SHARE)) {
			}
		}
	};
	public OnClickListener viewChildOnClickListsener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			TextView categoryTV = (TextView) v.findViewById(R.id.lblListItem);
			String tagSelected = (String) categoryTV.getTag();
			String categorySelected[] = tagSelected.split(TAG_CHAR);
			// The id part of the tag must be an integer string, or Integer.valueOf throws
			// NumberFormatException. The category name is taken from the label's shown text.
			Category category = new Category(Integer.valueOf(categorySelected[0]), categoryTV.getText().toString());
			Intent i = new Intent(mContext, ActLessonPost.class);
			i.putExtra("category", category);
			((MainActivity) mContext).startActivity(i);

		}
	};
	/**
	 * Declared after the listeners, but only read inside onClick, and field initialisation has set
	 * it by then.
	 */
	String TAG_CHAR = ",";

	public SlidingMenuExpandableAdapter(Context context, List<GMDDataItem> list) {
		this.mList = list;
		this.mContext = context;
		mListGroup = new ArrayList<GMDData.GMDDataItem>();
		// The order of these adds is the order the groups appear in the menu.
		mListGroup.add(new GMDDataItem(SEARCH_DISCOUNT_ID, "Search Deals on Amazon", GMDDataItem.TYPE.OTHERS,
				GMDDataItem.PARENT_ROOT));
		mListGroup.add(new GMDDataItem(HOT_DEAL_ID, "Hottest Deals", GMDDataItem.TYPE.OTHERS, GMDDataItem.PARENT_ROOT));
		mListGroup.add(new GMDDataItem(LATEST_DEAL_ID, "Latest Deals", GMDDataItem.TYPE.CATEGORY, GMDDataItem.PARENT_ROOT));
		mListGroup.add(new GMDDataItem(GMDDataItem.ID_SHARE, context.getResources().getString(R.string.menu_item_share), GMDDataItem.TYPE.OTHERS, GMDDataItem.PARENT_ROOT));
		mListGroup.add(new GMDDataItem(GMDDataItem.ID_RATTING, context.getResources().getString(R.string.menu_item_rating), GMDDataItem.TYPE.OTHERS, GMDDataItem.PARENT_ROOT));
		mListGroup.add(new GMDDataItem(GMDDataItem.ID_FEEDBACK, context.getResources().getString(R.string.menu_item_feeback), GMDDataItem.TYPE.OTHERS, GMDDataItem.PARENT_ROOT));

		mListChilds = new HashMap<GMDDataItem, List<GMDDataItem>>();
		// Must run after mListGroup is filled, because it reads the groups to sort the items.
		prepareList();
	}

	/**
	 * For each group, collects every item whose parent equals the group's id, keeping the input
	 * order. Items whose parent matches no group id are left out. A group with no children still
	 * gets an empty list, so getChildrenCount returns 0 for it.
	 */
	void prepareList() {
		for (GMDDataItem itemGroup : mListGroup) {
			List<GMDDataItem> child = new ArrayList<GMDData.GMDDataItem>();
			for (GMDDataItem item : mList) {
				if (item.getParrent().equals(itemGroup.getId())) {
					child.add(item);
				}
			}
			mListChilds.put(itemGroup, child);
		}
	}

	@Override
	public int getGroupCount() {
		return mListGroup.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mListChilds.get(mListGroup.get(groupPosition)).size();

	}

	@Override
	public Object getGroup(int groupPosition) {
		return mListGroup.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mListChilds.get(mListGroup.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child id is 0, which matches hasStableIds returning false.
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	public LayoutInflater getLayoutInfalter() {
		return (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getViewGroup() {
		return getLayoutInfalter().inflate(R.layout.menu_category_list_group, null);
	}

	public View getViewChild() {
		return getLayoutInfalter().inflate(R.layout.menu_category_list_item, null);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GMDDataItem c = (GMDDataItem) getGroup(groupPosition);
		// A new row is inflated on every call and convertView is ignored, so the icon and listener
		// set below never carry over from another group.
		View view = getViewGroup();
		TextView tvGroupLable = (TextView) view
				.findViewById(R.id.lblListHeader);
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Roboto-Light_0.ttf");
		tvGroupLable.setTypeface(font);
		// The icon is chosen by comparing the id with the IconSetting constants and HOT_DEAL_ID,
		// and is also stored on the item through setIcon.
		if (c.getId().toString().equals(IconSetting.ICON_DEAL)) {
			tvGroupLable.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.menu_icon_deal, 0, 0, 0);
			c.setIcon(R.drawable.menu_icon_deal);
		} else if (c.getId().toString().equals(IconSetting.ICON_FEEDBACK)) {
			tvGroupLable.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.menu_icon_feedback, 0, 0, 0);
			c.setIcon(R.drawable.menu_icon_feedback);
		} else if (c.getId().toString().equals(IconSetting.ICON_RATTING)) {
			tvGroupLable.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.menu_icon_ratting, 0, 0, 0);
			c.setIcon(R.drawable.menu_icon_ratting);
		} else if (c.getId().toString().equals(IconSetting.ICON_SHARE)) {
			tvGroupLable.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.menu_icon_share, 0, 0, 0);
			c.setIcon(R.drawable.menu_icon_share);
		} else if (c.getId().toString().equals(HOT_DEAL_ID)) {
			tvGroupLable.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.menu_icon_hotest, 0, 0, 0);
			c.setIcon(R.drawable.menu_icon_hotest);
		}
		tvGroupLable.setTag(createTag(c));
		// A CATEGORY group gets a click listener only when CategoryQueryUtil.checkDisableClick
		// returns true for its id; otherwise no listener is set here. OTHERS groups always get
		// othersGroupClick.
		if (c.getType() == GMDDataItem.TYPE.CATEGORY) {
			if (CategoryQueryUtil.checkDisableClick(c.getId().toString())) {
				view.setOnClickListener(viewGroupOnClickListener);
			}
		} else if (c.getType() == GMDDataItem.TYPE.OTHERS) {
			view.setOnClickListener(othersGroupClick);
		}
		// The Latest Deals label is fixed here instead of being taken from the item's name.
		if (c.getId().equals(LATEST_DEAL_ID)) {
			tvGroupLable.setText("Latest Deals");
		} else {
			tvGroupLable.setText(c.getName());
		}
		return view;
	}

	public void startHottestDiscount() {
		Intent i = new Intent(mContext, ActHotestPost.class);
		((MainActivity) mContext).startActivity(i);
	}

	public void startSearchDiscount() {
		Intent i = new Intent(mContext, ActProductSearch.class);
		((MainActivity) mContext).startActivity(i);
	}

	public void rattingApp() {
		// Tries the store app's URI first; when no activity can handle it, opens the store's web
		// page instead.
		try {
			((MainActivity) mContext)
					.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.lanrarex.amzn")));
		} catch (android.content.ActivityNotFoundException anfe) {
			((MainActivity) mContext)
					.startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=com.lanrarex.amzn")));
		}

	}

	public void shareApp(View v) {

		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		// Shares a text/plain message with the link from AppConstants, through a chooser titled
		// with the app name.
		sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.CATEGORY_RATTING_LINK);
		sendIntent.setType("text/plain");
		((MainActivity) mContext).startActivity(Intent.createChooser(sendIntent,
				v.getResources().getString(R.string.app_name)));

	}

	public void feedbackApp() {
		String to = "feedback@app.example";
		String subject = "LanraRex App - Feedback";
		String message = "";

		// Builds an email with one recipient, a fixed subject and an empty body. If no mail client
		// is found, the exception is caught and only logged.
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.putExtra(Intent.EXTRA_TEXT, message);

		email.setType("text/plain");
		try {
			((MainActivity) mContext).startActivity(Intent.createChooser(email,
					"Choose an Email client"));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

	public void loadPostsFollowCategoryClick(Category categorySelected,
			boolean isHideDateLable) {
		// Does nothing when offline; otherwise starts FetchRecentPostsByCategory for the chosen
		// category, with MainActivity as its context.
		if (NetworkManager.isNetworkConnected(mContext)) {
			FetchRecentPostsByCategory fetchRecentPosts = new FetchRecentPostsByCategory(
					((MainActivity) mContext), categorySelected, 1);
			fetchRecentPosts.execute();
		}
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		GMDDataItem c = (GMDDataItem) getChild(groupPosition, childPosition);
		// Like a group row, each child row is inflated anew and tagged, so
		// viewChildOnClickListsener can read the id back from the label.
		View view = getViewChild();
		TextView tvChildLabel = (TextView) view
				.findViewById(R.id.lblListItem);
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/Roboto-Light_0.ttf");
		tvChildLabel.setTypeface(font);
		tvChildLabel.setText(c.getName());
		tvChildLabel.setTag(createTag(c));
		view.setOnClickListener(viewChildOnClickListsener);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report themselves as not selectable; their clicks are handled by the
		// OnClickListener set on each child row instead.
		return false;
	}

	/**
	 * Joins the id and the type's string form with TAG_CHAR; the listeners rely on the id coming
	 * first.
	 */
	public String createTag(GMDDataItem c) {
		return new StringBuilder().append(c.getId()).append(TAG_CHAR)
				.append(c.getType()).toString();
	}

	/**
	 * Splits on commas and keeps, in order, each part that parses as an integer: "3,x,7" gives [3,
	 * 7]. Parts are not trimmed, so " 7" is skipped, and an empty input gives an empty list.
	 */
	public List<Integer> getCategoriesDisable(String input) {
		List<Integer> myList = new ArrayList<Integer>();
		String[] t = input.split(",");
		for (String myStr : t) {
			try {
				Integer integer = Integer.valueOf(myStr);
				myList.add(integer);
			} catch (NumberFormatException nfe) {
				// non-numeric entries are skipped
			}
		}
		return myList;
	}
}
