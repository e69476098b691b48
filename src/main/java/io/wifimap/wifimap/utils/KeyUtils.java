/*
 * Generates 128-bit AES keys and saves or reads them as Base64 text in the "ivocore.keystore"
 * preferences under the "keystore.password" entry.
 */
package io.wifimap.wifimap.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class KeyUtils {
	
    /**
     * Returns an empty string when no key has been stored yet.
     */
    public static String getStoredPassword(Context context) {

        SharedPreferences pref = context.getSharedPreferences("ivocore.keystore", 0);
        return pref.getString("keystore.password", "");

    }
	
    /**
     * Uses a fresh SecureRandom as the randomness source. It throws NoSuchAlgorithmException if no
     * AES provider is available.
     */
    public static SecretKey generateSecretKey() throws NoSuchAlgorithmException {

        SecureRandom secRand = new SecureRandom();
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        kg.init(128, secRand);
        SecretKey secKey = kg.generateKey();

        return secKey;

    }	
	
    public static boolean storePassword(SecretKey key, Context context) {

        SharedPreferences pref = context.getSharedPreferences("ivocore.keystore", 0);
        SharedPreferences.Editor editPref = pref.edit();
        // Base64.DEFAULT wraps lines, so a 16-byte key is stored as 24 characters followed by a
        // newline.
        editPref.putString("keystore.password", Base64.encodeToString(key.getEncoded(), Base64.DEFAULT));
        editPref.apply();

        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // this check already sees the new entry.
        return pref.contains("keystore.password");

    }	
	
}
