/*
 * Binds posts to grid cells with a square photo, title, old and new price and a relative posted
 * time, each text drawn in a typeface passed in by the caller. The context is held as a plain
 * Object and cast to Context only when a cell is inflated, while the same Object goes to each
 * cell's PostListener. The constructor copies the posts; clearData and addData change that copy
 * and, as with any BaseAdapter, need notifyDataSetChanged before the grid shows the change.
 * getView reuses recycled cells through a ViewHolder and sets every field, typefaces included, on
 * each bind.
 */
package com.lanrarex.amzn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrarex.amzn.R;
import com.lanrarex.amzn.cmn.AttachmentType;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.listener.PostListener;
import com.lanrarex.amzn.util.AmazonDealViewUtils;
import com.lanrarex.amzn.util.StringUtil;
import com.lanrarex.amzn.view.SquareImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PostGridViewAdapter extends BaseAdapter {
        
        public static final String TAG = "PostListViewAdapter";

        /**
         * Must be a Context by the time a cell is inflated, or getInfalter throws
         * ClassCastException.
         */
        Object mContext;
        List<Post> mPosts;
        Typeface mTypefaceMedium;
        Typeface mTypefaceRegular;
        Typeface mTypefaceThin;
        Typeface mTypefaceBlack;
        
        DisplayImageOptions mDisplayImageOptions;
           
        
        /**
         * Cleans the data for memory recycling. 
         */
        public void clearData(){
        	mPosts.clear();
        }
        
        public void addData(List<Post> posts){
        	mPosts.addAll(posts);
        }
        
        public PostGridViewAdapter(Object ctx, List<Post> posts, DisplayImageOptions options, Typeface typefaceMedium, Typeface typefaceThin, Typeface typefaceBlack) {
            super();
            mContext = ctx;
            // Copying means edits to the caller's list stay out of the grid.
            mPosts = new ArrayList<Post>(posts);
        
            mTypefaceMedium = typefaceMedium ;
            mTypefaceThin = typefaceThin;
            mTypefaceBlack = typefaceBlack;
            mDisplayImageOptions = options;
        }
        

        

        @Override
        public int getCount() {
            return mPosts.size();
        }

        @Override
        public Post getItem(int position) {
            return mPosts.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the post's own id rather than its position, so an id stays with its post when
            // the list changes.
            return Long.valueOf(mPosts.get(position).getId());
        }
        
        public LayoutInflater getInfalter(){
            return (LayoutInflater) ((Context) mContext).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        
        
        /* (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        @SuppressLint("InflateParams")
        @Override
        public View getView(int i, View vw, ViewGroup parent) {
            Post post = mPosts.get(i);
            View cellItem = vw;
            // using ViewHolder pattern to prevent lookup time          
            ViewHolder holder;
            
            if ( null == cellItem) { 
                holder = new ViewHolder();
                // Inflated with no parent, so the cell's root layout params come from the grid
                // when it is added.
                cellItem = getInfalter().inflate(R.layout.grid_item_main_screen_2, null);
                holder.image = (SquareImageView) cellItem.findViewById(R.id.grid_news_image_square);
                holder.title = (TextView) cellItem.findViewById(R.id.grid_news_title);
                holder.oldPrice = (TextView) cellItem.findViewById(R.id.grid_price_old);
                holder.newPrice = (TextView) cellItem.findViewById(R.id.grid_price_new);
                holder.date = (TextView) cellItem.findViewById(R.id.grid_item_main_date);
                cellItem.setTag(holder);
            }
            else {
                holder = (ViewHolder) cellItem.getTag();
            }
            // Typefaces are applied on every bind, not only on inflation, so a recycled cell
            // always carries them.
            holder.title.setTypeface(mTypefaceMedium);
            holder.oldPrice.setTypeface(mTypefaceBlack);
            holder.newPrice.setTypeface(mTypefaceBlack);
            holder.date.setTypeface(mTypefaceThin);
            holder.newPrice.setSingleLine();
            
            
            holder.title.setText( mPosts.get(i).getTitle());
            holder.date.setText("Posted " + StringUtil.getHumanTime(mPosts.get(i).getPublishedDate()));
            AmazonDealViewUtils.setPriceAndPriceOff(mPosts.get(i), holder.oldPrice, holder.newPrice);
            
            // Load the image with Universal Image Loader
            AttachmentType attachmentType = mPosts.get(i).getDealPhoto( "medium" );
            // INVISIBLE keeps the square image's space, so a cell without a photo keeps its size.
            if ( attachmentType != null ){
                ImageLoader.getInstance().displayImage(attachmentType.getUrl(), holder.image, mDisplayImageOptions );
                holder.image.setVisibility(View.VISIBLE);
            }
            else{
                holder.image.setVisibility(View.INVISIBLE);
            }

            // Attacth on click event for each item view.
            Handler handler = new Handler();
            // The raw context Object and the click position go to PostListener together with a new
            // Handler for the calling thread.
            cellItem.setOnClickListener(new PostListener(mContext, post,i,handler));
            
            return cellItem;
        }
        
        static class ViewHolder {
            SquareImageView image;
            TextView title;
            TextView oldPrice;
            TextView newPrice;
            TextView date;
            LinearLayout dateLayout;
          }
    
}
