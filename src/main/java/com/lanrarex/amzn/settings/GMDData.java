/*
 * Menu entry model. GMDDataItem holds an id, an optional icon, a name, a TYPE (page, category or
 * other) and a parent id, and GMDDataList collects items in insertion order.
 */
package com.lanrarex.amzn.settings;

import java.util.ArrayList;
import java.util.List;

public class GMDData {

	public static class GMDDataList {
		List<GMDDataItem> mList = new ArrayList<GMDDataItem>();

		public void add(GMDDataItem item) {
			this.mList.add(item);
		}
	}

	public static class GMDDataItem {
		/**
		 * Static but not final, so these aliases of the IconSetting ids can be reassigned at
		 * runtime.
		 */
		public static String ID_SHARE    = IconSetting.ICON_SHARE;
		public static String ID_FEEDBACK = IconSetting.ICON_FEEDBACK;
		public static String ID_RATTING  = IconSetting.ICON_RATTING;

		public static String PARENT_ROOT = "0";

		public GMDDataItem(String id, String name, TYPE type, String parrent) {
			this.mId = id;
			this.mName = name;
			this.mType = type;
			this.mParrent = parrent;
		}

		/**
		 * Leaves every field null; the other constructor sets all fields but the icon, which stays
		 * null until setIcon.
		 */
		public GMDDataItem() {

		}

		public static enum TYPE {
			PAGE, CATEGORY, OTHERS
		}

		/**
		 * MenuIndexComparator calls toString on this, so items it sorts need a non-null id.
		 */
		private String  mId;
		private Integer mIcon;
		private String  mName;
		private TYPE    mType;
		private String  mParrent;

		public String getId() {
			return this.mId;
		}

		public void setId(String mId) {
			this.mId = mId;
		}

		public Integer getIcon() {
			return this.mIcon;
		}

		public void setIcon(Integer mIcon) {
			this.mIcon = mIcon;
		}

		public String getName() {
			return this.mName;
		}

		public void setName(String mName) {
			this.mName = mName;
		}

		public TYPE getType() {
			return this.mType;
		}

		public void setType(TYPE mType) {
			this.mType = mType;
		}

		public String getParrent() {
			return this.mParrent;
		}

		public void setParrent(String mParrent) {
			this.mParrent = mParrent;
		}

	}

}
