/*
 * String constants naming search parameters (manufacturer, price bounds, minimum percentage off,
 * keywords); each value equals its field name.
 */
package com.lanrarex.amzn.settings;

public class AWSKey {
    public static final String Manufacturer = "Manufacturer";
    public static final String MaximumPrice = "MaximumPrice";
    public static final String MinimumPrice = "MinimumPrice";
    public static final String MinPercentageOff= "MinPercentageOff";
    public static final String Keywords = "Keywords";
}
