package com.lanrarex.amzn.settings;

/*
 * Ids of the menu items used to pick their icons.
 */
public class IconSetting {

	/**
	 * These ids double as menu item ids, so they must stay unique among menu and category ids.
	 */
	public static final String ICON_FEEDBACK = "_contact";
	public static final String ICON_SHARE    = "_share";
	public static final String ICON_RATTING  = "_ratting";
	public static final String ICON_DEAL     = "2";

}
