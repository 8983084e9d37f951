/*
 * Adapts a list of category label strings for a spinner, with one layout for the closed spinner
 * and another for its dropdown. Each label is shown cut off before its first opening parenthesis,
 * while the full string is kept as the TextView's tag. Both views recycle rows through a
 * ViewHolder.
 */
package com.lanrarex.amzn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrarex.amzn.R;

import java.util.List;

/**
 * List adapter for filling the categories of posts from AMZN. 
 *
 */
public class CategoryValuesAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; every label must contain an opening parenthesis.
     */
    public List<String> mList;
    public Context mContext;

    public CategoryValuesAdapter(Context ctx, List<String> list) {
        mList = list;
        mContext = ctx;
    }
    
    public LayoutInflater getLayoutInflater() {
        return (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }
        
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Equal strings give equal hash codes, so duplicate labels share an id.
        return mList.get(position).hashCode();
    }
    
    public static class ViewHolder {
        TextView textTitle;
        public ViewGroup.LayoutParams p;
      }
    
    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        
        if (row == null) {
            holder = new ViewHolder();
            row = getLayoutInflater().inflate(R.layout.spinner_item, null);
            holder.textTitle = (TextView) row.findViewById(R.id.spinner_item_tv_title);
            row.setTag(holder);
        } 
        else {
           holder = (ViewHolder) row.getTag();
        }
        
        String category = getItem(position);
        // Example: "Books (12)" shows as "Books " with the trailing space kept; a label with no
        // parenthesis makes indexOf return -1 and substring throw StringIndexOutOfBoundsException.
        category = category.substring(0, category.indexOf("("));
        holder.textTitle.setText(category);
        // The uncut label stays on the tag so the full string is still reachable from the view.
        holder.textTitle.setTag(getItem(position));        
        return row;
    }
    
    /* (non-Javadoc)
     * @see android.widget.SpinnerAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        
        if (row == null) {
            holder = new ViewHolder();
            row = getLayoutInflater().inflate(R.layout.spinner_item_dropdown, null);
            holder.textTitle = (TextView) row.findViewById(R.id.spinner_item_tv_title);
            // Only dropdown rows store their layout params in the holder.
            holder.p = row.getLayoutParams();
            row.setTag(holder);
        } 
        else {
           holder = (ViewHolder) row.getTag();
        }
        
        String category = getItem(position);
        // Same cut as in getView, with the same requirement on the label.
        category = category.substring(0, category.indexOf("("));
        holder.textTitle.setText(category);
        holder.textTitle.setTag(getItem(position));        
        return row;
    }
    
}
