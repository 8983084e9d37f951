package com.lanrarex.amzn.util;

import android.text.Html;
import android.text.Spanned;

public class HTMLUtil {

    public static String TAG   = HTMLUtil.class.getSimpleName();

    /**
     * Parse html formated text into Spannable object
     * 
     * @param htmlText
     * @return parsed text
     */
    public static Spanned parseHTMLTextWithLinks(String htmlText) {

        // Replace non-breaking spaces with plain spaces.
        htmlText = htmlText.replace('\u00A0', ' ');
        // Replace object replacement characters with plain spaces.
        htmlText = htmlText.replace('\uFFFC', ' ');
        // The trim runs after the replacements because trim only strips characters up to U+0020.
        // Without them, leading or trailing U+00A0 would survive. A null htmlText throws.
        htmlText = htmlText.trim();

        return Html.fromHtml(htmlText);
    }
}
