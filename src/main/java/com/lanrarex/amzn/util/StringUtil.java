/*
 * Static string helpers: whitespace trimming, allowlist character filtering, regex removal of
 * punctuation, truncation with an ellipsis, MD5 hex hashing, relative-time text through
 * PrettyTime, and price and decimal formatting. The methods keep no state except the shared date
 * pattern that the String overload of getHumanTime parses with.
 */
package com.lanrarex.amzn.util;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ocpsoft.prettytime.PrettyTime;

public class StringUtil {
	
	private StringUtil() {
		
	}
	
	
	/**
	 * Pattern that getHumanTime(String) requires: four-digit year first, then 24-hour time. One
	 * instance is shared by every call.
	 */
	private static SimpleDateFormat dateFormatFull = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	public static String ltrim(String source) {
		return source.replaceAll("^\\s+", "");
	}

	public static  String rtrim(String source) {
		return source.replaceAll("\\s+$", "");
	}

	public static  String itrim(String source) {
		// Collapses a run of two or more whitespace characters between word characters into one
		// space, so "a   b" becomes "a b". Runs next to punctuation, such as "a.  b", are left
		// alone.
		return source.replaceAll("\\b\\s{2,}\\b", " ");
	}

	public static  String trim(String source) {
		return itrim(ltrim(rtrim(source)));
	}

	public  static String lrtrim(String source) {
		return ltrim(rtrim(source));
	}
	
	public static String removeHTML(String strHTML, int intWorkFlow) {
		String strTagLess = strHTML;
		// Only workflow -1 strips tags. It replaces each span from < to the next > with a space,
		// so "<b>hi</b>" becomes " hi ".
		if (intWorkFlow == -1) {
			String regex = "<[^>]*>";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(strTagLess);
			strTagLess = m.replaceAll(" ");
		}
		if (intWorkFlow > 0 && intWorkFlow < 3) {
			String regex = "[<]";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(strTagLess);
			strTagLess = m.replaceAll("<");
			regex = "[>]";
			p = Pattern.compile(regex);
			m = p.matcher(strTagLess);
			strTagLess = m.replaceAll(">");
		}
		return strTagLess;
	}
	
	public static String cleanQueryTerm(String source) {
		// Deletes each of ^ - + : ! ( ) { } ~ * ? " and backslash, so "foo:(bar)" becomes
		// "foobar".
		return source.replaceAll("[\\^\\-+:!(){}~*?\"\\\\]", "");
	}

	
	public static Date convertStringToDate(String dateStr, String format) {

		SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat(format);
		Date date = null;
		try {
			// An unparsable string is swallowed below and null is returned, so callers must check
			// the result.
			date = mySimpleDateFormat.parse(dateStr);
		} catch (ParseException e) {

		}

		return date;
	}

	/**
	 * Returns the first capturing group of the first match of exp in input,
	 * or null if there is no match.
	 */
	public static String extractRegExp(String input, String exp) {
		String result = null;
		Pattern p = Pattern.compile(exp);
		Matcher m = p.matcher(input);
		if (m.find()) {
		    result = m.group(1);
		} 
		return result;
	}
	/**
	 * Keeps only letters, digits, space, apostrophe and the given extra characters.
	 * 
	 * @param text
	 * @param charsToKeep additional characters to keep
	 * @return
	 */
	public static String removeSpecialCharAtom(String text, String charsToKeep) {
		// Each character of text is kept only if it occurs in this set. With no extras, "Hi, you!"
		// becomes "Hi you".
		String s = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 '" + charsToKeep;
		StringBuffer buffer = new StringBuffer();
		
		for ( int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (s.indexOf(ch) > -1) {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}
	
	public static String cleanTokenizerTerm(String source) {
		// Deletes the same characters as cleanQueryTerm, plus comma, period and several non-ASCII
		// characters.
		return source.replaceAll("[\\^\\-+:!(){}~*?,.\u00e2\u20ac\u0153\u00e2\u20ac\ufffd\"\\\\]", "");
	}
	
	public static String subStringByWord(String input, int length) {
		String output = input;
		// Cuts to the first length-1 characters, backs up to the last space so no word is split,
		// then adds "...". For ("hello world foo", 10) it keeps "hello wor" and returns
		// "hello...". If the input is longer than length, length must be at least 1 or substring
		// throws.
		if (output.length() > length) {
			String s = output.substring(0, length-1);
			int space = s.lastIndexOf(" ");
			output = (space >= 0 ? s.substring(0, space) : s) + "...";
		}
		return output;
	}
	
	public static String subStringByLenght(String input, int lenght) {
		String text = input;
		if (text.length() > lenght) {
			text = input.substring(0, lenght);
		}
		// The ellipsis is added even when nothing was cut, so ("abc", 5) returns "abc...".
		return text + "...";

	}

	public static String encryptMD5(String s) {
	   
		try {
		        // Create MD5 Hash
		        MessageDigest md = MessageDigest.getInstance("MD5");
	        	byte messageDigest[] = md.digest(s.getBytes());

		        BigInteger bigInt = new BigInteger(1,messageDigest);
		        String md5 = bigInt.toString(16);

		        // BigInteger.toString drops leading zeros, so a digest starting below 0x10 prints
		        // fewer than 32 digits. The padding restores the fixed 32-character form.
		        while(md5.length() < 32 ) {
		            md5 = "0"+md5;
		        }
		        return md5;
	 	} catch(NoSuchAlgorithmException e) { 
			    e.printStackTrace();
		        return null;
	 	}
	}
	
	/**
	 * Keeps only letters, digits, space, the characters / , . : ? + - _ * &amp; $ ( ) &lt; &gt; '
	 * and the given extra characters.
	 * 
	 * @param text
	 * @param charsToKeep additional characters to keep
	 * @return
	 */
	public static String removeSpecialChar(String text, String charsToKeep) {
		String s = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 /,.:?+-_*&$()<>'" + charsToKeep;
		StringBuffer buffer = new StringBuffer();
		
		for ( int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			if (s.indexOf(ch) > -1) {
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}
	public static String removeLRWhiteSpace(String s) {
		return (s != null) ? s.trim() : s;
	}
	public static String slugnify(String text) {
		// Each space becomes one hyphen and other whitespace stays, so "Big  Deal" gives
		// "big--deal".
		return text.toLowerCase().replaceAll(" ", "-");		
	}
	
	public static String getHumanTime(String target) {
		String result = target;
		if (target != null) {
			PrettyTime time = new PrettyTime();
			try {
				// Null input returns null. Text outside the shared pattern logs a stack trace and
				// also yields null. Otherwise PrettyTime phrases the date relative to now.
				Date fromDate = dateFormatFull.parse(target);
				result = time.format(fromDate);
			} catch (ParseException e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}	
	
	public static String getHumanTime(Date fromDate) {
		PrettyTime time = new PrettyTime();
		return time.format(fromDate);
	}
	public static String formatDecimal(Number n) {
		String s;
		if (n == null) {
			s = null;
		} else {
			NumberFormat format = DecimalFormat.getInstance();
			// FLOOR with at most two fraction digits rounds toward negative infinity: 2.999 gives
			// "2.99" and -1.234 gives "-1.24". Separators follow the default locale.
			format.setRoundingMode(RoundingMode.FLOOR);
			format.setMinimumFractionDigits(0);
			format.setMaximumFractionDigits(2);
			s = format.format(n);
		}
		return s;
	}
	
	public static String formatPriceFromString(String p) {
		String price = p;
		if (price != null && price.length() > 0) {
			// Keeps only what follows the last dollar sign and drops commas, so "$1,299.99"
			// becomes "1299.99". Null or empty input is returned as is.
			int i = price.lastIndexOf('$');
			if (i >= 0) {
				price =  price.substring(i + 1);
			}
			if (price.contains(",")) {
				price = price.replaceAll(",", "");
			}
			
		}
		return price;
	}
	
	public static boolean isvalidFormatPrice(String p) {
		
		String price = StringUtil.formatPriceFromString(p);
		
		boolean valid = false;
		try {
		// Any parse failure, including the NullPointerException for a null price, leaves valid
		// false. "12.50" is valid; "abc" is not.
		Float.parseFloat(price);
		valid = true;
		} catch (Exception e) { }
		return valid;
	}
}
