/*
 * Collects the product search form and runs one Amazon search at a time. onCreate fills the region
 * and department spinners from string arrays whose entries end in a value in parentheses. search
 * checks the prices, pulls those values out with ENTRY_VALUE, shows progress, disables the button
 * and starts FetchSearchProductFromAmazonAsync. The task calls endSearch to give the form back.
 */
package com.lanrarex.amzn.act;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lanrarex.amzn.R;
import com.lanrarex.amzn.adapter.CategoryValuesAdapter;
import com.lanrarex.amzn.util.StringUtil;
import com.lanrarex.amzn.wordpress.FetchSearchProductFromAmazonAsync;

import java.util.Arrays;

/**
 * The Amazon product search form: keywords, region, department and optional filters.
 */
public class ActProductSearch extends SherlockFragmentActivity {

	/** The most products one search shows. */
	public static final int SEARCH_LIMIT = 20;

	/** The value of an entry that reads "Label (value)". */
	public static final String ENTRY_VALUE = "\\(([^()]*)\\)\\s*$";

	private Spinner mRegion;
	private Spinner mDepartment;
	private View mBtnSearch;
	private View mProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_product_search);

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		View actionBar = LayoutInflater.from(this).inflate(R.layout.actionbar_customview_search_products, null);
		getSupportActionBar().setCustomView(actionBar);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		TextView title = (TextView) actionBar.findViewById(R.id.tv_actionbar_title_category);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light_0.ttf"));
		title.setText(R.string.search);
		actionBar.findViewById(R.id.actionbar_custom_back_categories).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Each spinner item is a string of the form "Label (value)", read back as a string in
		// search.
		mRegion = (Spinner) findViewById(R.id.act_product_search_region);
		mRegion.setAdapter(new CategoryValuesAdapter(this,
				Arrays.asList(getResources().getStringArray(R.array.amazon_regions))));
		mDepartment = (Spinner) findViewById(R.id.act_product_search_department);
		mDepartment.setAdapter(new CategoryValuesAdapter(this,
				Arrays.asList(getResources().getStringArray(R.array.amazon_departments))));
		mProgress = findViewById(R.id.act_product_search_progress);
		mBtnSearch = findViewById(R.id.act_product_search_btn_search);
		mBtnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
	}

	/**
	 * Returns the trimmed text of an EditText, so a field holding only spaces counts as empty.
	 */
	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	/**
	 * Starts the search, unless a price is filled in and not a price.
	 */
	private void search() {
		String minPrice = text(R.id.act_product_search_min_price);
		String maxPrice = text(R.id.act_product_search_max_price);
		// Empty prices are allowed and skipped. A single filled-in price that is not valid stops
		// the search with a toast, and nothing is sent.
		for (String price : new String[] { minPrice, maxPrice }) {
			if (price.length() > 0 && !StringUtil.isvalidFormatPrice(price)) {
				Toast.makeText(this, R.string.invalid_price, Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// The regex captures the text inside the last parentheses at the end of the entry. What is
		// sent is therefore the value, not the label the user sees.
		String region = StringUtil.extractRegExp((String) mRegion.getSelectedItem(), ENTRY_VALUE);
		String searchIndex = StringUtil.extractRegExp((String) mDepartment.getSelectedItem(), ENTRY_VALUE);
		// Progress stays visible and the button stays disabled until endSearch, so a second tap
		// cannot start a parallel search.
		mProgress.setVisibility(View.VISIBLE);
		mBtnSearch.setEnabled(false);
		// Prices go through formatPriceFromString before sending; keyword, percent-off and brand
		// are sent as typed, trimmed.
		new FetchSearchProductFromAmazonAsync(this, region, text(R.id.act_product_search_keyword), searchIndex,
				SEARCH_LIMIT, StringUtil.formatPriceFromString(minPrice), StringUtil.formatPriceFromString(maxPrice),
				text(R.id.act_product_search_min_percent_off), text(R.id.act_product_search_brand)).execute();
	}

	/**
	 * Called by the search task when it is done.
	 */
	public void endSearch() {
		// Undoes the two steps search took before starting the task.
		mProgress.setVisibility(View.GONE);
		mBtnSearch.setEnabled(true);
	}
}
