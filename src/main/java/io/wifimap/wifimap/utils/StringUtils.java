/*
 * Formats numbers and Wi-Fi names into short display strings. It covers counts with k/M/G/T/P/E
 * suffixes, small decimals, whole numbers, comma-grouped longs and a fixed set of "home Wi-Fi"
 * spellings. Every method is static and independent. The only shared state is the suffix table
 * that formatCount reads.
 */
package io.wifimap.wifimap.utils;

import android.content.Context;

import io.wifimap.wifimap.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class StringUtils {

	/**
	 * Keys are the lower bound of each suffix band, and floorEntry picks the largest bound not
	 * above the value. The largest key, 10^18, still fits in a long.
	 */
	private final static NavigableMap<Long, String> suffixes = new TreeMap<>();
	static {
		suffixes.put(1_000L, "k");
		suffixes.put(1_000_000L, "M");
		suffixes.put(1_000_000_000L, "G");
		suffixes.put(1_000_000_000_000L, "T");
		suffixes.put(1_000_000_000_000_000L, "P");
		suffixes.put(1_000_000_000_000_000_000L, "E");
	}

	/**
	 * Formats big long numbers to k, M, G, T, P, E suffixes
	 */
	public static String formatCount(long value){
		//Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
		if (value == Long.MIN_VALUE) return formatCount(Long.MIN_VALUE + 1);
		// Negating is safe here because the MIN_VALUE case was already redirected above.
		if (value < 0) return "-" + formatCount(-value);
		if (value < 1000) return Long.toString(value); //deal with easy case

		Map.Entry<Long, String> e = suffixes.floorEntry(value);
		Long divideBy = e.getKey();
		String suffix = e.getValue();

		// Example 1234: the floor key is 1000, so 1234 / 100 = 12, and hasDecimal gives "1.2k".
		// 15000 gives 150, which is not below 100, so "15k". 2000 gives 20, whose tenths digit is
		// zero, so "2k".
		long truncated = value / (divideBy / 10); //the number part of the output times 10
		boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
		return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
	}

	public static String formatDecimal(Double value) {
		String result = "-";
		try {
			// Null and values above 300 become "-". Values from 10 to 300 are truncated, not
			// rounded, so 45.9 gives "45".
			if (value == null || value > 300) {
				result = "-";
			} else if (value < 10) {
				if(value < 0.1) String.format(Locale.US, "%.2f", value);
				if (value < 10) {
					// Rounds to one decimal, then drops it when the fractional part is under
					// 0.099. For example, 3.04 formats as "3.0" and prints "3", while 3.46 prints
					// "3.5".
					String tempResult = String.format(Locale.US, "%.1f", value);
					Double temp = Double.parseDouble(tempResult);
					if (temp - temp.intValue() < 0.099) {
						result = String.valueOf(temp.intValue());
					} else {
						result = tempResult;
					}
				} else {
					result = String.format(Locale.US, "%.1f", value);
				}
				result = result.replace(",", ".");//no localization needed
			} else {
				result = String.valueOf(value.intValue());
			}
		} catch (Exception e) {
			ErrorReporter.logException(e);
			result = "-";
		}
		return result;
	}


	public static String formatWholeNumber(Double value) {
		String result = "-";
		try {
			// Null and anything under 1 show "-". Otherwise the value is truncated, so 7.8 gives
			// "7".
			if (value == null) {
				result = "-";
			} else if (value < 1) {
				result = "-";
			} else {
				result = String.valueOf(value.intValue());
			}
		} catch (Exception e) {
			ErrorReporter.logException(e);
		}
		return result;
	}

	public static String formatGrouped(Long value) {
		final DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.setGroupingUsed( true );
		decimalFormat.setGroupingSize( 3 );
		// getDecimalFormatSymbols returns a copy, so the changed symbols only take effect through
		// setDecimalFormatSymbols below. Forcing ',' and '.' keeps output such as "1,234,567" the
		// same in every locale.
		final DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
		symbols.setDecimalSeparator( '.' );
		symbols.setGroupingSeparator( ',' );
		decimalFormat.setDecimalFormatSymbols(symbols);

		return decimalFormat.format(value);
	}

	public static boolean isHomeWifi(String wifiName, Context context) {
		if(wifiName != null){
			// Compares case-insensitively and exactly against six fixed English and Cyrillic
			// names, and null returns false. This list must stay identical to the one in
			// translateHomeWifi.
			if((wifiName.toLowerCase().equals("home wifi")) ||
					(wifiName.toLowerCase().equals("home wi-fi")) ||
					(wifiName.toLowerCase().equals("домашний wi-fi")) ||
					(wifiName.toLowerCase().equals("домашний wifi")) ||
					(wifiName.toLowerCase().equals("домашнiй wi-fi")) ||
					(wifiName.toLowerCase().equals("домашнiй wifi"))){
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	public static String translateHomeWifi(String wifiName, Context context) {
		if(wifiName != null){
			if(wifiName.toLowerCase().equals("home wifi") ||
					(wifiName.toLowerCase().equals("home wi-fi")) ||
					(wifiName.toLowerCase().equals("домашний wi-fi")) ||
					(wifiName.toLowerCase().equals("домашний wifi")) ||
					(wifiName.toLowerCase().equals("домашнiй wi-fi")) ||
					(wifiName.toLowerCase().equals("домашнiй wifi"))){
				// Only those six names are replaced with the localized home_wifi string. Any other
				// name, and null, is returned unchanged.
				wifiName = context.getString(R.string.home_wifi);
			}
		}
		return wifiName;
	}
}
