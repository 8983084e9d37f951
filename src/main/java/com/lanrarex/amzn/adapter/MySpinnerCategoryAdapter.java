/*
 * Adapts Category objects for a spinner, showing each title in spinner_item and storing its
 * integer id as the TextView's tag. Neither view reuses convertView, so every call inflates a new
 * row. The dropdown row differs only in having its height set to 80 pixels.
 */
package com.lanrarex.amzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrarex.amzn.R;
import com.lanrarex.amzn.cmn.Category;

import java.util.List;

public class MySpinnerCategoryAdapter extends BaseAdapter {

	/**
	 * Held by reference, so edits to the caller's list appear here after a data change
	 * notification.
	 */
	List<Category> mListCategories;
	LayoutInflater inflater;

	/** Constructor
	 * @param ctx
	 * @param list
	 */
	 public MySpinnerCategoryAdapter(Context ctx , List<Category> list){
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mListCategories = list;	
	}
	 
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return mListCategories.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return mListCategories.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell categories apart; the tag carries the real
		// id.
		return 0;
	}

	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    String title = mListCategories.get(position).getTitle();
	    Integer id =    mListCategories.get(position).getId();
	    // Inflating against parent without attaching gives the row layout params from the parent,
	    // which the dropdown view reads and changes.
	    View row = inflater.inflate(R.layout.spinner_item,parent, false);
	    TextView textView = (TextView) row.findViewById(R.id.spinner_item_tv_title);
	    textView.setText(title);
	    textView.setTag(id);
	    return row; 
	}

	/* (non-Javadoc)
	 * @see android.widget.SpinnerAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
	    String title = mListCategories.get(position).getTitle();
	    Integer id =    mListCategories.get(position).getId();
	    View row = inflater.inflate(R.layout.spinner_item,parent, false);
	    TextView textView = (TextView) row.findViewById(R.id.spinner_item_tv_title);
	    textView.setText(title);
	    textView.setTag(id);
	    ViewGroup.LayoutParams p = row.getLayoutParams();
        // LayoutParams height is in pixels, so the row's physical size varies with screen density.
        p.height = 80;
        row.setLayoutParams(p);
	    return row; 
	}
	
}
