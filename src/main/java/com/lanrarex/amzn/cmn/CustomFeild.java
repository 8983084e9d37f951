/*
 * Serializable bag of product prices, a product URL and company contact details. The two price
 * getters turn the stored raw value into display text. Null, or the exact empty-array form [""],
 * gives "$ 0". Any other value has its [" and "] wrappers removed, and the result is written back
 * to the field. The KEY_ strings are public static fields that are not final.
 */
package com.lanrarex.amzn.cmn;

import java.io.Serializable;

public class CustomFeild implements Serializable{
	private static final long serialVersionUID = 1L;
	public static String KEY_COMPANY_NAME = "company_name";
	public static String KEY_COMPANY_PHONE = "phone";
	public static String KEY_COMPANY_HOTLINE = "hotline";
	public static String KEY_COMPANY_EMAIL = "email";
	public static String KEY_COMPANY_ADDRESS = "address";
	
	private String mPrice;
	private String mPriceSaleOff;
	private String mCompanyName;
	private String mPhone;
	private String mHotline;
	private String mEmail;
	private String mAddress;
	private String mProductURL;
	
	public String getProductURL() {
		return mProductURL;
	}

	public void setProductURL(String productURL) {
		this.mProductURL = productURL;
	}

	/**
	 * Example: a stored ["$ 12"] returns $ 12 and is saved that way, so later calls find nothing
	 * to strip; a value with no wrapper comes back unchanged.
	 */
	public String getPrice() {
		if(mPrice==null)
			return "$ 0";
		else {
			// Only this exact form counts as empty; a plain empty string is returned as is, not as
			// "$ 0".
			if(mPrice.equals("[\"\"]"))
				return "$ 0";
			else {
				mPrice = mPrice.replace("[\"", "");
				mPrice = mPrice.replace("\"]", "");
				return mPrice;
			}
		}
	}

	public void setPrice(String price) {
		this.mPrice = price;
	}

	/**
	 * Same cleanup and write-back as getPrice, applied to the sale-off price.
	 */
	public String getPriceSaleOff() {
		if(mPriceSaleOff==null)
			return "$ 0";
		else {
			if(mPriceSaleOff.equals("[\"\"]"))
				return "$ 0";
			else {
				mPriceSaleOff = mPriceSaleOff.replace("[\"", "");
				mPriceSaleOff = mPriceSaleOff.replace("\"]", "");
				return mPriceSaleOff;
			}
		}
		
	}
	

	public void setPriceSaleOff(String priceSaleOff) {
		this.mPriceSaleOff = priceSaleOff;
	}

	public String getCompanyName() {
		return mCompanyName;
	}

	public void setCompanyName(String companyName) {
		this.mCompanyName = companyName;
	}

	public String getPhone() {
		return mPhone;
	}

	public void setPhone(String phone) {
		this.mPhone = phone;
	}

	public String getHotline() {
		return mHotline;
	}

	public void setHotline(String hotline) {
		this.mHotline = hotline;
	}

	public String getEmail() {
		return mEmail;
	}

	public void setEmail(String email) {
		this.mEmail = email;
	}

	public String getAddress() {
		return mAddress;
	}

	public void setAddress(String address) {
		this.mAddress = address;
	}
}
