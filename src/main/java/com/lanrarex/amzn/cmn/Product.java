/*
 * Mutable product record with name, ASIN, URL, photo, category, manufacturer and two prices, read
 * and set through plain accessors. Unlike CustomFeild, it stores prices as Float objects rather
 * than text and is not Serializable.
 */
package com.lanrarex.amzn.cmn;

public class Product {
	private String mName;
	private String mAsin;
	private String mUrl;
	private String mPhoto;
	private String mCategory;
	private String mManufacturer;
	/**
	 * A boxed Float, so an unset price reads as null, and unboxing it into a float throws
	 * NullPointerException.
	 */
	private Float mPrice;
	private Float mPriceSaleOff;
	
	public String getName() {
		return mName;
	}
	public void setName(String name) {
		this.mName = name;
	}
	public String getAsin() {
		return mAsin;
	}
	public void setAsin(String asin) {
		this.mAsin = asin;
	}
	public String getUrl() {
		return mUrl;
	}
	public void setUrl(String url) {
		this.mUrl = url;
	}
	public String getPhoto() {
		return mPhoto;
	}
	/**
	 * The only setter whose name keeps the field's m prefix, so callers must use setmPhoto to set
	 * the photo.
	 */
	public void setmPhoto(String photo) {
		this.mPhoto = photo;
	}
	public String getCategory() {
		return mCategory;
	}
	public void setCategory(String category) {
		this.mCategory = category;
	}
	public String getManufacturer() {
		return mManufacturer;
	}
	public void setManufacturer(String manufacturer) {
		this.mManufacturer = manufacturer;
	}
	public Float getPrice() {
		return mPrice;
	}
	public void setPrice(Float price) {
		this.mPrice = price;
	}
	public Float getPriceSaleOff() {
		return mPriceSaleOff;
	}
	public void setPriceSaleOff(Float priceSaleOff) {
		this.mPriceSaleOff = priceSaleOff;
	}
	
}
