/*
 * Decides whether temperatures are shown in Fahrenheit, using the country stored in settings or
 * else the device locale's country. It also holds a public table of weather icon strings.
 */
package io.wifimap.wifimap.utils;

import io.wifimap.wifimap.settings.Settings;

import java.util.Arrays;
import java.util.Locale;

public class WeatherUtils {
	public static final String[] weatherIconCodes = new String[]{
			"&#xf056;", "&#xf00e;", "&#xf073;", "&#xf01e;", "&#xf01e;", "&#xf017;",
			"&#xf017;", "&#xf017;", "&#xf015;", "&#xf01a;", "&#xf015;", "&#xf01a;",
			"&#xf01a;", "&#xf01b;", "&#xf00a;", "&#xf064;", "&#xf01b;", "&#xf015;",
			"&#xf017;", "&#xf063;", "&#xf014;", "&#xf021;", "&#xf062;", "&#xf050;",
			"&#xf050;", "&#xf076;", "&#xf013;", "&#xf031;", "&#xf002;", "&#xf031;",
			"&#xf002;", "&#xf02e;", "&#xf00d;", "&#xf083;", "&#xf00c;", "&#xf017;",
			"&#xf072;", "&#xf00e;", "&#xf00e;", "&#xf00e;", "&#xf01a;", "&#xf064;",
			"&#xf01b;", "&#xf064;", "&#xf00c;", "&#xf00c;", "&#xf01b;", "&#xf00e;"};

	public static final String[] fahrenheitCountryCodes = new String[]{
			"bs","bz","ky","pw","us","vi","as"
	};

	/**
	 * A stored country takes precedence over the locale: stored "US" becomes "us" and returns
	 * true. With nothing stored, a locale country of "DE" becomes "de" and returns false. Entries
	 * in fahrenheitCountryCodes must be lowercase two-letter codes to match.
	 */
	public static boolean usesFahrenheit() {
        String country = Settings.getUserCountry().toLowerCase();
		String currentCountry = Locale.getDefault().getCountry().toLowerCase();
		if (!country.isEmpty()) {
			return Arrays.asList(fahrenheitCountryCodes).contains(country);
		} else {
			return Arrays.asList(fahrenheitCountryCodes).contains(currentCountry);
		}
    }
}
