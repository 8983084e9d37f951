/*
 * Fills the old-price and discount TextViews of a deal from a post's custom fields. Each view is
 * shown only when its string is non-null and non-empty, and both are hidden when the post has no
 * custom fields.
 */
package com.lanrarex.amzn.util;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.lanrarex.amzn.cmn.Post;

public class AmazonDealViewUtils {
   
    public static void setPriceAndPriceOff(Post currentPost, TextView productOldPriceTxt, TextView productPriceOffTxt){
        
        if (currentPost.getCustomFeilds() != null) {
            String oldPrice = currentPost.getCustomFeilds().getPrice();
            if (oldPrice != null && !oldPrice.isEmpty()) {
                // Sets the flags outright rather than adding to them, so the text is struck
                // through and anti-aliased and any earlier paint flags are dropped.
                productOldPriceTxt.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG |Paint.ANTI_ALIAS_FLAG);
                productOldPriceTxt.setText(oldPrice);
                productOldPriceTxt.setVisibility(View.VISIBLE);
            } else {
                productOldPriceTxt.setVisibility(View.GONE);

            }
            String priceOff = currentPost.getCustomFeilds().getPriceSaleOff();
            if (priceOff != null && !priceOff.isEmpty()) {
                productPriceOffTxt.setText(priceOff);
                productPriceOffTxt.setVisibility(View.VISIBLE);
            } else {
                productPriceOffTxt.setVisibility(View.GONE);

            }
        } else {
            productOldPriceTxt.setVisibility(View.GONE);
            productPriceOffTxt.setVisibility(View.GONE);
        }
        
    }
}
