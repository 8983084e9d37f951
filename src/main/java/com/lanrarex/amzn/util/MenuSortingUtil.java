/*
 * Turns the comma-separated MENU_SORTING_WITH_ID into a list and gives each id its position in it.
 */
package com.lanrarex.amzn.util;

import com.lanrarex.amzn.settings.AppConstants;

import java.util.Arrays;
import java.util.List;

public class MenuSortingUtil {

    public static List<String> getList() {
        List<String> disableIds = null;
        String[] temps = AppConstants.MENU_SORTING_WITH_ID.split(",");

        if (temps != null && temps.length > 0) {
            disableIds = Arrays.asList(temps);
        }

        return disableIds;
    }

    public static int getIndex(String id) {
        List<String> items = getList();
        for (int index = 0; index < items.size(); index++) {
            if (id.equals(items.get(index))) {
                return index;
            }
        }
        // Unlisted ids get the list size, one past the last position: with "5,3", "3" gets 1 and
        // "9" gets 2.
        return items.size();
    }
}
