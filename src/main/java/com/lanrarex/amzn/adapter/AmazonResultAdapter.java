/*
 * Binds search result posts to list rows that show a photo, title, old and new price and a
 * relative posted time. The constructor copies the given posts, and addPosts and clearPosts change
 * that copy, so callers need notifyDataSetChanged afterwards for the list to redraw. getView
 * inflates a row only when none is recycled, caches its five views in a ViewHolder, and sets every
 * field on each call so nothing from a previous post stays on a reused row. Each row gets a fresh
 * click listener built from the owning activity, the post, its position and a Handler.
 */
package com.lanrarex.amzn.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrarex.amzn.R;
import com.lanrarex.amzn.act.ActProductSearchResult;
import com.lanrarex.amzn.application.NewsApplication;
import com.lanrarex.amzn.cmn.AttachmentType;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.listener.AmazonListener;
import com.lanrarex.amzn.util.AmazonDealViewUtils;
import com.lanrarex.amzn.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AmazonResultAdapter   extends BaseAdapter {
        
        /**
         * The adapter's own copy of the posts; positions given to getView index into it.
         */
        List<Post> mListPosts ;
        ActProductSearchResult mActivityRespone;
        DisplayImageOptions options;
    
        public void addPosts(List<Post> temp){
            mListPosts.addAll(temp);
        }
        
        public void clearPosts(){
            mListPosts.clear();
        }
        
        public AmazonResultAdapter(ActProductSearchResult ctx, List<Post> posts) {
            super();
            // Copying means later edits to the caller's list do not show up here.
            mListPosts = new ArrayList<Post>(posts);
            mActivityRespone = ctx;
            
            options = NewsApplication.buildImageOptions();
            
        }

        @Override
        public int getCount() {
            return mListPosts.size();
        }

        @Override
        public Post getItem(int position) {
            return mListPosts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id moves to another post once posts are added
            // or cleared.
            return position;
        }
        
        public LayoutInflater getInfalter(){
            return (LayoutInflater) mActivityRespone.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
        
        /* (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @Override
        public View getView(int i, View vw, ViewGroup parent) {
            
            View cellItem = vw;
            // using ViewHolder pattern to prevent lookup time          
            ViewHolder holder;
            
            // No recycled row: inflate list_item_main_screen, look up its five views once and
            // store them in the row's tag.
            if ( null == cellItem) { 
                holder = new ViewHolder();
                cellItem = LayoutInflater.from(mActivityRespone).inflate(R.layout.list_item_main_screen, null);
                holder.image = (ImageView) cellItem.findViewById(R.id.list_item_main_screen_image);
                holder.title = (TextView) cellItem.findViewById(R.id.list_item_main_screen_title);
                holder.oldPrice = (TextView) cellItem.findViewById(R.id.list_item_price_old);
                holder.newPrice = (TextView) cellItem.findViewById(R.id.list_item_price_save_off);
                holder.date = (TextView) cellItem.findViewById(R.id.list_item_main_date);
                cellItem.setTag(holder);
            }
            else {
                holder = (ViewHolder) cellItem.getTag();
            }
            
            holder.newPrice.setSingleLine();
            AttachmentType attachmentType = mListPosts.get(i).getDealPhoto("medium");
            // With a photo the loader fills the reused image view with the new URL; without one
            // INVISIBLE keeps the image's space in the layout.
            if ( attachmentType != null ){
                ImageLoader.getInstance().displayImage(attachmentType.getUrl(), holder.image, options );
                holder.image.setVisibility(View.VISIBLE);
            }
            else{
                holder.image.setVisibility(View.INVISIBLE);
            }

            holder.title.setText( mListPosts.get(i).getTitle());
            
            // Both price views are passed in so each bind overwrites the values a recycled row
            // showed.
            AmazonDealViewUtils.setPriceAndPriceOff(mListPosts.get(i), holder.oldPrice, holder.newPrice);

            // A recycled row for an undated post shows no date.
            if ( mListPosts.get(i).getPublishedDate() != null)
                holder.date.setText("Posted " + StringUtil.getHumanTime(mListPosts.get(i).getPublishedDate()));
            else
                holder.date.setText("");
            
            // A Handler bound to the calling thread's looper is made on every bind, one per
            // listener.
            Handler handler = new Handler();

            
            // Attacth on click event for each item view.
            cellItem.setOnClickListener(new AmazonListener(mActivityRespone, mListPosts.get(i),i,handler));
            
            return cellItem;
        }
        
        public String formatPrice(String p) {
            // Trims surrounding whitespace before formatting; p must not be null, or trim throws
            // NullPointerException.
            return StringUtil.formatPriceFromString(p.trim());
        }
        
        public static class ViewHolder {
            ImageView image;
            TextView title;
            TextView oldPrice;
            TextView newPrice;
            TextView date;            
          }
    }
