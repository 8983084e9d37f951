/*
 * Supplies the sort choices for a spinner: a title row, then date and name orders, each ascending
 * and descending. The sort id of each row is stored in its label's tag. The closed spinner shows
 * the selected row in a Roboto Light font. The drop-down squeezes the title row to one pixel, so
 * only the four real choices can be seen.
 */
package com.lanrarex.amzn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrarex.amzn.R;

import java.util.ArrayList;
import java.util.List;

public class SortPostSpinnerAdapter extends BaseAdapter {
	public static class SortPostValue {
		String mTitle;
		String mId;

		public SortPostValue(String id, String title) {
			mId = id;
			mTitle = title;
		}
	}

	/**
	 * Sort ids placed in each row label's tag for the caller to read back.
	 */
	public static final String DATE_A_Z = "_DATE_A_Z";
	public static final String DATE_Z_A = "_DATE_Z_A";
	public static final String NAME_A_Z = "_NAME_A_Z";
	public static final String NAME_Z_A = "_NAME_Z_A";
	private Context mContext;
	private LayoutInflater mInfalter;
	public List<SortPostValue> mItems;

	public SortPostSpinnerAdapter(Context ctx) {
		this.mContext = ctx;
		mItems = new ArrayList<SortPostValue>();
		// Position 0 is the title row; it carries DATE_A_Z like position 1, so its tag reads as
		// date ascending.
		mItems.add(new SortPostValue(DATE_A_Z, ctx.getResources().getString(R.string.sort_post_title) ));
		mItems.add(new SortPostValue(DATE_A_Z, ctx.getResources().getString(R.string.sort_post_date_asc) ));
		mItems.add(new SortPostValue(DATE_Z_A, ctx.getResources().getString(R.string.sort_post_date_desc) ));
		mItems.add(new SortPostValue(NAME_A_Z, ctx.getResources().getString(R.string.sort_post_name_asc) ));
		mItems.add(new SortPostValue(NAME_Z_A, ctx.getResources().getString(R.string.sort_post_name_desc) ));

	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String title = mItems.get(position).mTitle;
		String id = mItems.get(position).mId;
		// Each call inflates a new row and loads the font from assets again; convertView is not
		// reused.
		View row = getLayoutInfalter().inflate(R.layout.spinner_item, parent, false);
		Typeface font = Typeface.createFromAsset(row.getContext().getAssets(),
				"fonts/Roboto-Light_0.ttf");
		TextView tvTitle = (TextView) row
				.findViewById(R.id.spinner_item_tv_title);
		tvTitle.setText(title);
		tvTitle.setTag(id);
		tvTitle.setTypeface(font);
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		String title = mItems.get(position).mTitle;
		String id = mItems.get(position).mId;
		// Passing parent with attach set to false makes the inflater create layout params for the
		// row, so getLayoutParams below returns an object that can be changed.
		View row = getLayoutInfalter().inflate(R.layout.spinner_item, parent, false);
		TextView tvTitle = (TextView) row
				.findViewById(R.id.spinner_item_tv_title);
		tvTitle.setText(title);
		tvTitle.setTag(id);

		// the first entry is the spinner title, so it is collapsed in the drop-down
		ViewGroup.LayoutParams p = row.getLayoutParams();
		if (position == 0) {
			p.height = 1;
		} else {
			// Heights are in pixels, so each real row is a fixed 80 px whatever the screen
			// density.
			p.height = 80;
		}

		row.setLayoutParams(p);
		return row;
	}

	public LayoutInflater getLayoutInfalter() {
		return (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
}
