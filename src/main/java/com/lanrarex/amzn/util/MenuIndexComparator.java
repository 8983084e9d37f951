/*
 * Orders menu items by each id's position in the MenuSortingUtil list; ids not in the list sort
 * after all listed ones and tie with each other.
 */
package com.lanrarex.amzn.util;

import com.lanrarex.amzn.settings.GMDData;

import java.util.Comparator;

public class MenuIndexComparator implements Comparator<GMDData.GMDDataItem>{
    
    @Override
    public int compare(GMDData.GMDDataItem c1, GMDData.GMDDataItem c2) {
        int i = MenuSortingUtil.getIndex(c1.getId().toString());
        int y = MenuSortingUtil.getIndex(c2.getId().toString());

        return i - y;
    }
    
}
