/*
 * Orders categories by slug using String.compareTo, so "b" sorts before "c" and "10" before "9".
 */
package com.lanrarex.amzn.util;

import com.lanrarex.amzn.cmn.Category;

import java.util.Comparator;

public class CategoryIndexComparator implements Comparator<Category> {

    @Override
    public int compare(Category c1, Category c2) {
        return c1.getSlug().compareTo(c2.getSlug());
    }

}
