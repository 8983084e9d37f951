/*
 * Answers whether a category id is in one of the comma-separated id lists of AppConstants. Each
 * check method calls its matching get method, which splits the constant anew on every call and
 * wraps the pieces with Arrays.asList, then tests exact membership.
 */
package com.lanrarex.amzn.util;

import com.lanrarex.amzn.settings.AppConstants;

import java.util.Arrays;
import java.util.List;

public class CategoryQueryUtil {

    /**
     * A null list is treated as "not listed", so callers get a Boolean rather than null.
     */
    public static Boolean checkDisableListView(String categoryId) {
        List<String> checkDisableIds = getListDisableListView();
        if (checkDisableIds == null)
            return false;
        return checkDisableIds.contains(categoryId);
    }

    public static Boolean checkDisableThumbView(String categoryId) {
        List<String> checkDisableIds = getListDisableThumbView();
        if (checkDisableIds == null)
            return false;
        // Matching is exact and case-sensitive: with the thumb list "61,67,72,73,6", ("67") and
        // ("6") give true while ("7") and (" 67") give false, since split keeps surrounding
        // spaces.
        return checkDisableIds.contains(categoryId);
    }

    public static Boolean checkHideLayoutHeader(String categoryId) {
        List<String> checkDisableIds = getHideLayoutHeader();
        if (checkDisableIds == null)
            return false;
        return checkDisableIds.contains(categoryId);
    }

    public static List<String> getHideLayoutHeader() {
        List<String> listDisableIds = null;
        String[] hideIds = AppConstants.HIDE_LAYOUT_HEADER.split(",");

        if (hideIds != null && hideIds.length > 0) {
            // Arrays.asList returns a fixed-size list backed by the split array, so callers may
            // read or set entries but any add or remove throws.
            listDisableIds = Arrays.asList(hideIds);
        }

        return listDisableIds;
    }

    /**
     * This method is check categories must be disable listView
     */
    public static List<String> getListDisableListView() {
        List<String> listDisableIds = null;
        String[] disableIds = AppConstants.DISABLE_LIST_VIEW_IN_CATEGORIES.split(",");

        if (disableIds != null && disableIds.length > 0) {
            listDisableIds = Arrays.asList(disableIds);
        }

        return listDisableIds;
    }

    /**
     * This method is check categories must be disable ThumbView
     */
    public static List<String> getListDisableThumbView() {
        List<String> listDisableIds = null;
        String[] disableIds = AppConstants.DISABLE_THUMB_VIEW_IN_CATEGORIES.split(",");

        if (disableIds != null && disableIds.length > 0) {
            listDisableIds = Arrays.asList(disableIds);
        }

        return listDisableIds;
    }

    /**
     * This method is check categories must be disable click in Navigation
     * categories
     */
    public static List<String> getListDisableClickMenuItem() {
        List<String> listDisableIds = null;
        String[] disableIds = AppConstants.DISABLE_EXPANABLE_LIST_VIEW_CLICK_GROUP.split(",");

        if (disableIds != null && disableIds.length > 0) {
            listDisableIds = Arrays.asList(disableIds);
        }

        return listDisableIds;
    }

    /**
     * Reads the list derived from DISABLE_EXPANABLE_LIST_VIEW_CLICK_GROUP; with its current value
     * only the id "_pfl" returns true.
     */
    public static Boolean checkDisableClick(String categoryId) {
        List<String> checkDisableIds = getListDisableClickMenuItem();
        if (checkDisableIds == null)
            return false;
        return checkDisableIds.contains(categoryId);
    }
}
