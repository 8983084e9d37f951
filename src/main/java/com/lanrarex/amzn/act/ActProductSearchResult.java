/*
 * Shows a list of posts handed over by the launching intent and, when one is chosen, opens it in
 * ActCategoryPosts together with a window of the posts around it. onCreate sets the layout, builds
 * a custom action bar, looks up the views, reads the post list from the intent extras, gives it to
 * an AmazonResultAdapter on the list view and wires the back button, in that order. The field
 * mAllPostsForCategory holds the received list and is read again by openSelectedPost to cut out
 * the window. Analytics tracking starts in onStart and stops in onStop. Roboto typefaces are
 * loaded from assets either cached in fields or made fresh on each call.
 */
package com.lanrarex.amzn.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanrarex.amzn.R;
import com.lanrarex.amzn.adapter.AmazonResultAdapter;
import com.lanrarex.amzn.application.NewsApplication;
import com.lanrarex.amzn.cmn.Post;
import com.lanrarex.amzn.network.NetworkManager;
import com.google.analytics.tracking.android.EasyTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity displays the posts found by a product search.
 * 
 */
public class ActProductSearchResult extends SherlockFragmentActivity{

    /**
     * The extra names read in onCreate and written in openSelectedPost.
     */
    public static final String KEY_SCREEN_WIDTH = "screen_width";
    /**
     * KEY_SELECTED_POSTS names the serializable post list both received here and sent onwards;
     * KEY_SELECTED_POSITION names the index of the chosen post inside the sent list, not inside
     * the full list.
     */
    public static final String KEY_SELECTED_POSITION = "selected_post_position";
    public static final String KEY_SELECTED_POSTS = "selected_posts";
    public static final String TAG = "ActStudySeries";

    /**
     * The full list from the launching intent; loadData treats it being null the same as being
     * empty.
     */
    public List<Post> mAllPostsForCategory;
    public ListView mLvVideoSeries;

    public DisplayImageOptions mDisplayOptions;

    public LinearLayout mActionBarCustom;
    public ImageView mBtnBack;
    public ProgressBar mProgressBarLoading;
    View mLineHorizontal;
    TextView mTextViewHeader;
    
    public Typeface mRoboMedium;
    public Typeface mRoboLight;
    
    /**
     * The back arrow in the custom action bar acts exactly like the system back key.
     */
    public View.OnClickListener btnBackToCategories = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    private Integer mScreenWidth;

	DisplayImageOptions mImageOptions;

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so each start reported to the tracker is matched by a
		// stop.
		EasyTracker.getInstance(this).activityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);

	}
    
    /**
     * Returns the roboto medium font typeface.
     */
    public Typeface loadRobotoMedium() {
    	// Created once and kept in mRoboMedium, so every later call returns the same Typeface
    	// object.
    	if (mRoboMedium == null){
    		mRoboMedium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium_0.ttf");
    	}
    	return mRoboMedium;
    }
    
    /**
     * Returns the roboto light font typeface.
     */
    public Typeface loadRobotoLight() {
    	// Cached the same way as the medium font.
    	if (mRoboLight == null){
    		mRoboLight = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light_0.ttf");
    	}
    	return mRoboLight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_product_results);
        // Must follow setContentView and come before attachListeners, which uses the back button
        // found here.
        initActionBar();
        mDisplayOptions = NewsApplication.buildImageOptions();
        
        // Needs the content view set above; it finds the list view that loadData fills.
        initViews();
              
        // The launching intent must carry extras with a serializable ArrayList of Post under
        // KEY_SELECTED_POSTS; the cast is unchecked.
        setPosts( (ArrayList<Post>)getIntent().getExtras().getSerializable(KEY_SELECTED_POSTS) );
        // Runs after setPosts so it sees the received list.
        loadData();

        attachListeners();
    }

    public void setPosts(ArrayList<Post> post){
    	mAllPostsForCategory = post;
    }

    /**
     * Opens the selected post together with up to ten of its neighbouring posts.
     */
    public void openSelectedPost(Post post, int postPosition) {
    	
    	ArrayList<Post> nearbySelectedPosts = new ArrayList<Post>();
    	int start;
    	// Builds a window of at most 11 posts: five before the selected index and five after when
    	// both fit. Example: postPosition 8 in 20 posts gives start 3 and end 14, so indices 3 to
    	// 13 are sent and the chosen post lands at index 5. For postPosition 3, start is held at 0
    	// and end is 11, so more posts follow it than precede it.
    	if ( postPosition <= 5){
    		start = 0;
    	}
    	else{
    		start = postPosition-5;
    	}
    	int end = start+11;
    	// Clamped to the list size; near the end the window is cut short, not shifted, e.g.
    	// postPosition 18 in 20 posts gives start 13 and end 20, only seven posts.
    	if ( end > mAllPostsForCategory.size()){
    		end = mAllPostsForCategory.size();
    	}
    	
    	// subList is only a view of the list, so its items are copied into an ArrayList, which can
    	// be put into the intent as a serializable extra.
    	for (Post p: mAllPostsForCategory.subList(start, end)){
    		nearbySelectedPosts.add(p);
    	}
    	
    	Intent currentPost = new Intent(this, ActCategoryPosts.class);
    	currentPost.putExtra(KEY_SELECTED_POSTS, nearbySelectedPosts);
    	
        // Find the selected post position if passed to this activity
    	for ( int i =0 ; i<nearbySelectedPosts.size(); i++){
    		// Matched by title, not by identity: the first post in the window with an equal title
    		// wins, and if none matches no position extra is added.
    		if ( nearbySelectedPosts.get(i).getTitle().equals(post.getTitle())){
    			currentPost.putExtra(KEY_SELECTED_POSITION, i);
    			break;
    		}
    	}
    	
    	currentPost.putExtra(KEY_SCREEN_WIDTH, mScreenWidth);
    	
    	startActivity(currentPost);
    }

    /**
     * Shows a message if there are no posts to display.
     */
    public void loadData() {
    	
    	// Null and empty are handled alike, with a toast in place of the list.
    	if (  mAllPostsForCategory == null || mAllPostsForCategory.size() <= 0){
    		Toast.makeText(this, getString(R.string.no_internet_connectivity), Toast.LENGTH_SHORT)
            .show();
    	} else {
    		// The adapter copies the list, so later changes to mAllPostsForCategory do not reach
    		// the rows.
    		mLvVideoSeries.setAdapter(new AmazonResultAdapter(this, mAllPostsForCategory));
    	}
    }

    public void showProgressLoading() {
        mProgressBarLoading.setVisibility(View.VISIBLE);    
    }
    
    public void hideProgressLoading() {
    	// GONE frees the progress bar's space; showProgressLoading brings it back.
    	mProgressBarLoading.setVisibility(View.GONE);
    }
    
    public void showListView(){
    	mLineHorizontal.setVisibility(View.VISIBLE);
    	mTextViewHeader.setVisibility(View.VISIBLE);
    	mLvVideoSeries.setVisibility(View.VISIBLE);   
    }
    
    /**
     * Hides the header line, header text and list together, freeing their space; showListView
     * restores all three.
     */
    public void hideListView(){
    	mLineHorizontal.setVisibility(View.GONE);
    	mTextViewHeader.setVisibility(View.GONE);
    	mLvVideoSeries.setVisibility(View.GONE);
    	
    }
    
    
    /**
     * Gets the Layout Inflater service.
     */
    public LayoutInflater getInflater() {
        return (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void initActionBar() {
        // Get the action bar
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Decorate action bar with the custom view
        mActionBarCustom = (LinearLayout) getInflater().inflate(
                R.layout.actionbar_customview_search_products, null);
        // The custom view, inflated with no parent, must be set and then enabled before the back
        // button lookup below, which goes through getCustomView.
        this.getSupportActionBar().setCustomView(mActionBarCustom);
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Load screen elements
        mBtnBack = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.actionbar_custom_back_categories);
    }

    public void initViews() {
    	mLineHorizontal = findViewById(R.id.act_study_video_series_line_header);
    	mTextViewHeader = (TextView) findViewById(R.id.act_study_video_series_tv_header);
    	
    	// Uses the uncached light font, so a new Typeface is read from assets here.
    	mTextViewHeader.setTypeface(loadFontRobotoLight());
    	
        mProgressBarLoading = (ProgressBar) findViewById(R.id.act_study_video_progress_bar_loading);
        mDisplayOptions = NewsApplication.buildImageOptions();
        mLvVideoSeries = (ListView) findViewById(R.id.act_study_video_series_lv_video_series);
    }

    public void attachListeners() {
        mBtnBack.setOnClickListener(btnBackToCategories);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loads the lightweight Roboto font.
     */
    public Typeface loadFontRobotoLight() {
        // Reads the asset file on every call, unlike loadRobotoLight, which returns the copy kept
        // in mRoboLight.
        return Typeface.createFromAsset(this.getAssets(),
                "fonts/Roboto-Light_0.ttf");
    }


    /**
     * Set the title of category which is shown on the action bar.
     * @param title
     */
    public void setTitleActionBar(String title){
        // Depends on initActionBar having installed the custom view that holds this title
        // TextView.
        TextView titleTxtView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.tv_actionbar_title_category);
        Typeface font = loadFontRobotoLight();
        titleTxtView.setTypeface(font);
        titleTxtView.setText(title);       
    }
    
    /**
     * Loads an image for an image view from the network, if it is connected.
     */
    public void loadImageForImageView(ImageView image, String urlPhoto, boolean loadFromCache) {
    	    	
        // Load from network
        if (NetworkManager.isNetworkConnected(this)) {
            // Nothing is loaded while offline, and the view keeps whatever it already showed;
            // loadFromCache does not change which branch runs.
            ImageLoader.getInstance().displayImage(urlPhoto, image, mDisplayOptions);
        }
    }
}
