/*
 * Static app configuration: category id markers, comma-separated id lists parsed by
 * CategoryQueryUtil and MenuSortingUtil, ad and sharing switches, and server paging settings.
 */
package com.lanrarex.amzn.settings;

import java.util.ArrayList;

public class AppConstants {
	/**
	 * Shared mutable list that starts empty; because it is static, anything added to it is seen
	 * app-wide.
	 */
	public static final ArrayList<String> FORBIDDEN_CATEGORY_TITLES = new ArrayList<String>();

	/**
	 * CATEGORY_RATTING, CATEGORY_FEEDBACK and CATEGORY_SHARE hold the same strings as
	 * IconSetting's ICON_RATTING, ICON_FEEDBACK and ICON_SHARE, which GMDDataItem uses as its ID_
	 * values.
	 */
	public static final String  CATEGORY_RATTING         = "_ratting";
	public static final String  CATEGORY_RATTING_LINK    = "https://play.google.com/store/apps/details?id=com.lanrarex.amzn";
	public static final String  CATEGORY_RATTING_LINK_ID = "com.lanrarex.amzn";
	public static final String  CATEGORY_FEEDBACK        = "_contact";
	public static final String  CATEGORY_SHARE           = "_share";

	public static final String  EMAIL_RECEIVER           = "feedback@mail.example";

	public static final String  DISABLE_LIST_VIEW_IN_CATEGORIES           = "";

	/**
	 * Each comma-separated entry is compared whole by CategoryQueryUtil, so "6" matches only id
	 * "6", not "61" or "67".
	 */
	public static final String  DISABLE_THUMB_VIEW_IN_CATEGORIES          = "61,67,72,73,6";

	public static final String  HIDE_LAYOUT_HEADER                        = "61,67,72,73,64";
	/*
	 * Category ids whose click is disabled in the category drawer.
	 */
	public static final String  DISABLE_EXPANABLE_LIST_VIEW_CLICK_GROUP   = "_pfl";
	/*
	 * Comma separated ids used to sort the menu items.
	 */
	public static final String  MENU_SORTING_WITH_ID                      = "";

	public final static String  APP_PICTURE_LINK                          = null;

	public final static boolean ENABLE_ADMOB_SINGLE_NEW                   = false;

	public final static boolean ENABLE_ADMOB_HOME_PAGE                    = false;

	public final static boolean ENABLE_FACEBOOK_SHARE                     = true;
	/*
	 * Admob autorefresh time
	 */
	public final static int     ADMOB_REFRESH_INTERVAL                    = 60;
	/*
	 * Portfolio
	 */
	public static final String  PORTFOLIO_CATEGORY_ID                     = "_pfl";

	public static final String  WORDPRESS_SERVER_URL                      = "http://www.shop.example/crazydata";
	/*
	 * Number of posts requested at a time
	 */
	public static final String  WORDPRESS_REQUEST_POSTS_COUNT             = "20";
	/*
	 * Max number of posts returned by query
	 */
	public static final String  WORDPRESS_MAX_RESULT_QUERY                = "10";
	public static final String  WORDPRESS_CONTACT_PAGE                    = "2400";

	/**
	 * Refers to WORDPRESS_CONTACT_PAGE rather than repeating its value, so the array's second
	 * entry always follows that constant.
	 */
	public final static String[] WORDPRESS_REQUEST_PAGES                  = { "2398",
	                                                                      WORDPRESS_CONTACT_PAGE                                                                           };

	public final static Integer WORDPRESS_CATEGORY_HOME_PAGE             = 2;

	public static final int     WORDPRES_SLIDER_MAX_POSTS                 = 5;

	public final static int     MAX_QUERY_FEATURED_POSTS                  = 5;

}
