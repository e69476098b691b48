/*
 * Supplies per-install and per-device strings for the Invariant columns through getValue. Most
 * values are loaded on first request into static fields and reused for the rest of the process.
 * Some persist in shared preferences: the device-id time token is created once and saved, the
 * collection speed is read with a default of 2 and written by setCollectionSpeed, and the FCM id
 * is read with a default of "". The device id is the telephony device id, hashed with the first
 * available digest. shouldRunNdc separately decides, from the installed packages, whether this app
 * is the one that runs collection on the device.
 */
package com.raltatia.datacollection.measurements.invariable;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.RaltaTiaNdcSdk;
import com.raltatia.datacollection.sending.SendSingleDb;
import com.raltatia.datacollection.utils.DbField;
import com.raltatia.datacollection.utils.NetworkTypeUtils;
import com.raltatia.datacollection.utils.Utils;
import com.raltatia.datacollection.utils.XLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Time;
import java.util.Random;

public class Installation {
    private static final String TAG = Installation.class.getSimpleName();

    /**
     * SharedPreferences key to read/write FCM id.
     */
    private static String fcmIdKey = "fcmId";

    /**
     * Preference key under which getCollectionSpeed reads the speed and setCollectionSpeed writes
     * it.
     */
    private static String collectionSpeedKey = "runSpeed";
    /**
     * -1 means not loaded yet; the first getCollectionSpeed call replaces it with the stored
     * value.
     */
    private static int collectionSpeed = -1;

    private static String simOperator;

    private static String networkOperator;

    private static String shortTypeAllocationCode;
    private static String clientCode;
    private static String hashedDeviceId;
    private static String telephonyDeviceId;
    private static String phoneType;

    private static String deviceIdTime;

    private static String fcmId;

    public static String getDeviceIdTime() {
        // The first call reads the saved token; if none exists, it creates one as current millis,
        // an underscore and 8 random characters (for example 12345_aB3x9Q0z) and saves it, so
        // later processes reuse it.
        if (deviceIdTime != null) {
            return deviceIdTime;
        } else {
            SharedPreferences preferences = RaltaTiaNdcSdk.appContext
                .getSharedPreferences(Utils.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
            deviceIdTime = preferences
                .getString(Invariant.DEVICE_ID_TIME.name(), null);

            if (deviceIdTime == null) {
                deviceIdTime = System.currentTimeMillis() + "_" + randomString(8);
                // Written with apply, so the save happens in the background; this process already
                // holds the value in memory.
                preferences.edit()
                    .putString(Invariant.DEVICE_ID_TIME.name(), deviceIdTime)
                    .apply();
            }

            return deviceIdTime;
        }
    }

    /**
     * Each character is drawn uniformly from the 62 digits and letters using java.util.Random.
     */
    private static String randomString(int length) {
        Random random = new Random();
        StringBuilder s = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
            s.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return s.toString();
    }

    public static String getSerial() {
        // Read from Build each time, not cached.
        return Build.SERIAL;
    }

    public static int getCollectionSpeed() {
        if (collectionSpeed == -1) {
            SharedPreferences sharedPrefs =
                RaltaTiaNdcSdk.appContext.getSharedPreferences(Utils.SHARED_PREFS_NAME, Context.MODE_PRIVATE);

            // Falls back to 2 when no speed has been saved.
            collectionSpeed = sharedPrefs.getInt(collectionSpeedKey, 2);
        }

        return collectionSpeed;
    }

    public static String getDeviceId() {
        // Retried on every call while empty, so if READ_PHONE_STATE is granted later, a later call
        // can still load the id.
        if (telephonyDeviceId == null || telephonyDeviceId.isEmpty()) {
            loadDeviceId();
        }

        // The hash is computed once the id is known; while the id is still null, hash returns null
        // and the attempt repeats on the next call.
        if (hashedDeviceId == null || hashedDeviceId.isEmpty()) {
            computeHashedDeviceId();
        }

        return hashedDeviceId;
    }

    private static String getModel() {
        return Build.MODEL;
    }

    private static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private static void loadDeviceId() {
        TelephonyManager tm = (TelephonyManager) RaltaTiaNdcSdk.appContext
            .getSystemService(Context.TELEPHONY_SERVICE);

        int phoneType = tm.getPhoneType();

        // Devices reporting no phone type, or SIP, leave the id null and skip the permission
        // check.
        if (phoneType == TelephonyManager.PHONE_TYPE_NONE
            || phoneType == TelephonyManager.PHONE_TYPE_SIP) {
            return;
        }

        // The id is read only when READ_PHONE_STATE is granted; otherwise it stays null.
        if (ContextCompat.checkSelfPermission(RaltaTiaNdcSdk.appContext,
            Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            telephonyDeviceId = tm.getDeviceId();
        }
    }

    private static boolean isAlgorithmAvailable(String algorithm) {
        try {
            MessageDigest.getInstance(algorithm);
            return true;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    private static String hash(String stringToHash) {
        String hashedString = null;
        // Null input gives null, which getDeviceId then returns.
        if (stringToHash == null) {
            XLog.error(TAG, "stringToHash was null");
            return null;
        }

        // getBytes uses the platform default charset, so the bytes hashed depend on it.
        byte[] bytes = stringToHash.getBytes();

        try {
            // getMessageDigest picks MD5 first, then MD2, SHA-512 and SHA-256, throwing only when
            // none exists.
            MessageDigest messageDigest = getMessageDigest();
            assert messageDigest != null;
            messageDigest.update(bytes);

            byte[] digestValue = messageDigest.digest();

            StringBuilder stringBuilder = new StringBuilder();
            for (byte aDigestValue : digestValue) {
                // Masking with 0xFF treats the byte as unsigned, so -1 becomes "ff" rather than
                // "ffffffff".
                stringBuilder.append(Integer.toHexString(0xFF & aDigestValue));
            }

            hashedString = stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            XLog.error(TAG, "NoSuchAlgorithmException", e);
            // If no digest algorithm is available, the same bytes are passed to
            // SendSingleDb.getHmac instead.
            hashedString = SendSingleDb.getHmac(bytes, "");
        }

        return hashedString;
    }

    private static void computeHashedDeviceId() {
        hashedDeviceId = hash(telephonyDeviceId);
    }

    /**
     * Only one app on the device runs NDC: RaltaTia first, then WifiMapper,
     * then Meteor, then the data collector with the lowest package name.
     */
    @RequiresApi(api = Build.VERSION_CODES.DONUT)
    public static boolean shouldRunNdc(Context context) {
        if (context == null) {
            return false;
        }

        // Checked before any package query: the first hard-coded package always runs collection.
        String packageName = context.getApplicationInfo().packageName;
        if (packageName.equals("com.staircase3.raltatia")) {
            XLog.log(TAG, "I am  OS, will run NDC");
            return true;
        }

        PackageManager packageManager = context.getPackageManager();
        // Each hard-coded app counts as present if getPackageInfo finds it or if it shows up among
        // the receivers of the data-collector intent below.
        boolean wifiMapperInstalled = isPackageInstalled("com.raltatia.wifi", packageManager);
        boolean raltaTiaInstalled = isPackageInstalled("com.staircase3.raltatia", packageManager);
        boolean meteorInstalled = isPackageInstalled("meteor.test.and.grade.internet.connection.speed", packageManager);
        String lowestCollectorPackage = null;

        for (ResolveInfo info : packageManager.queryBroadcastReceivers(
            new Intent("com.raltatia.IS_DATA_COLLECTOR", null), 0)) {
            String collectorPackage = info.activityInfo.packageName;
            if (collectorPackage.equals("com.staircase3.raltatia")) {
                raltaTiaInstalled = true;
            } else if (collectorPackage.equals("com.raltatia.wifi")) {
                wifiMapperInstalled = true;
            } else if (collectorPackage.equals("meteor.test.and.grade.internet.connection.speed")) {
                meteorInstalled = true;
            } else {
                // Other collector packages are reduced to the lexicographically smallest; with
                // "com.b.app" and "com.a.app" responding, "com.a.app" is kept.
                if (lowestCollectorPackage == null) {
                    lowestCollectorPackage = collectorPackage;
                }
                if (collectorPackage.compareTo(lowestCollectorPackage) <= 0) {
                    lowestCollectorPackage = collectorPackage;
                }
            }
        }

        // Priority order: the first hard-coded app blocks everyone else; then the second and third
        // run only if no higher one is present; otherwise only the smallest other collector runs.
        if (raltaTiaInstalled) {
            XLog.log(TAG, "OS installed, I am not OS, will not run NDC");
            return false;
        } else if (packageName.equals("com.raltatia.wifi")) {
            XLog.log(TAG, "OS not installed, I am WifiMapper, will run NDC");
            return true;
        } else if (wifiMapperInstalled) {
            XLog.log(TAG, "WifiMappwer installed, I am not WifiMapper, will not run NDC");
            return false;
        } else if (packageName.equals("meteor.test.and.grade.internet.connection.speed")) {
            XLog.log(TAG, "OS/WifiMapper not installed, I am Meteor, will run NDC");
            return true;
        } else if (meteorInstalled) {
            XLog.log(TAG, "Meteor installed, I am not Meteor, will not run NDC");
            return false;
        } else if (packageName.equals(lowestCollectorPackage)) {
            XLog.log(TAG, "I am the SDK partner with lowest lexicographic name, will run NDC");
            return true;
        } else {
            XLog.log(TAG, "I am not the SDK partner with lowest lexicographic name, will not run NDC");
            return false;
        }
    }

    private static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not found, which is
            // treated as not installed.
            pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private static void loadNetworkOperators() {
        TelephonyManager telephonyManager = (TelephonyManager) RaltaTiaNdcSdk
            .appContext.getSystemService(Context.TELEPHONY_SERVICE);

        // Both operators are fetched together, so one load serves both getters.
        networkOperator = telephonyManager.getNetworkOperator();
        simOperator = telephonyManager.getSimOperator();
    }

    private static String getNetworkOperator() {
        if (networkOperator == null) {
            loadNetworkOperators();
        }

        return networkOperator;
    }

    private static String getSimOperator() {
        if (networkOperator == null) {
            loadNetworkOperators();
        }

        return simOperator;
    }

    private static String getTosAppVersionCode() {
        return "5.15";
    }

    public static String getTypeAllocationCode() {
        // Not cached while the permission is missing or the id is null, so a later call tries
        // again.
        if (shortTypeAllocationCode == null &&
            ContextCompat.checkSelfPermission(
                RaltaTiaNdcSdk.appContext, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager =
                (TelephonyManager) RaltaTiaNdcSdk.appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);

            String telephonyDeviceId = telephonyManager.getDeviceId();

            if (telephonyDeviceId == null || (telephonyDeviceId.length() < 8)) {
                shortTypeAllocationCode = telephonyDeviceId;
            } else {
                // The first 8 characters are kept, so a 15-digit id "123456789012345" gives
                // "12345678"; ids shorter than 8 are stored whole.
                shortTypeAllocationCode = telephonyDeviceId.substring(0, 8);
            }
        }

        return shortTypeAllocationCode;
    }

    private static String getClientCode() {
        if (Installation.clientCode == null) {
            // Set to a fixed literal on first use and returned unchanged after that.
            Installation.clientCode = "WMIO";
        }

        return clientCode;
    }

    private static String getFcmId() {
        if (fcmId == null) {
            // Cached after the first read, even when the default "" comes back, so a value saved
            // to preferences later is not seen in this process.
            fcmId = RaltaTiaNdcSdk.appContext.getSharedPreferences(Utils.SHARED_PREFS_NAME,
                Context.MODE_PRIVATE).getString(fcmIdKey, "");
        }

        return fcmId;
    }

    private static MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
        MessageDigest messageDigest;

        if (isAlgorithmAvailable("MD5")) {
            messageDigest = MessageDigest.getInstance("MD5");
        } else if (isAlgorithmAvailable("MD2")) {
            messageDigest = java.security.MessageDigest.getInstance("MD2");
        } else if (isAlgorithmAvailable("SHA-512")) {
            messageDigest = java.security.MessageDigest.getInstance("SHA-512");
        } else if (isAlgorithmAvailable("SHA-256")) {
            messageDigest = java.security.MessageDigest.getInstance("SHA-256");
        } else {
            throw new NoSuchAlgorithmException();
        }

        return messageDigest;
    }

    private static String getPhoneType() {
        if (phoneType == null) {
            TelephonyManager telephonyManager = (TelephonyManager) RaltaTiaNdcSdk
                .appContext.getSystemService(Context.TELEPHONY_SERVICE);

            int phoneTypeInt = telephonyManager.getPhoneType();
            // NetworkTypeUtils converts the integer phone type to its stored string form, computed
            // once per process.
            phoneType = NetworkTypeUtils.phoneTypeToString(phoneTypeInt);
        }

        return phoneType;
    }

    /**
     * Every column is returned as a string, including COLLECTION_SPEED, TOS_TIME and CONFIG_ID,
     * whose declared types are Integer or Time. TOS_TIME is the current time on every call,
     * COHORT_ID is always "", and PACKAGE_NAME is null when there is no app context.
     */
    public static String getValue(Invariant column) {
        String value;

        switch (column) {
            case MODEL:
                value = getModel();
                break;
            case MANUFACTURER:
                value = getManufacturer();
                break;
            case DEVICE_ID:
                value = getDeviceId();
                break;
            case DEVICE_ID_TIME:
                value = getDeviceIdTime();
                break;
            case SERIAL:
                value = getSerial();
                break;
            case TOS_APP_VERSION_CODE:
                value = getTosAppVersionCode();
                break;
            case PHONE_TYPE:
                value = getPhoneType();
                break;
            case TOS_NETWORK_ID:
                value = getNetworkOperator();
                break;
            case TOS_NETWORK_ID_SIM:
                value = getSimOperator();
                break;
            case COLLECTION_SPEED:
                value = getCollectionSpeed() + "";
                break;
            case TOS_TIME:
                value = System.currentTimeMillis() + "";
                break;
            case COHORT_ID:
                value = "";
                break;
            case CLIENT_CODE:
                value = getClientCode();
                break;
            case TYPE_ALLOCATION_CODE:
                value = getTypeAllocationCode();
                break;
            case CONFIG_ID:
                value = Config.getMetaId() + "";
                break;
            case PACKAGE_NAME:
                value = RaltaTiaNdcSdk.appContext != null ?
                    RaltaTiaNdcSdk.appContext.getApplicationInfo().packageName :
                    null;
                break;
            case FCM_ID:
                value = getFcmId();
                break;
            default:
                value = "";
        }

        return value;
    }

    /**
     * Each constant is one column named by name(); the int is what getVersion returns, and the
     * class is the declared value type.
     */
    public enum Invariant implements DbField {
        MODEL(3000000, String.class),
        MANUFACTURER(3000000, String.class),
        DEVICE_ID(3000000, String.class),
        DEVICE_ID_TIME(3009000, String.class),
        SERIAL(3009000, String.class),
        TOS_APP_VERSION_CODE(3000000, String.class),
        PHONE_TYPE(3006000, String.class),
        TOS_NETWORK_ID(3000000, String.class),
        TOS_NETWORK_ID_SIM(3000000, String.class),
        COLLECTION_SPEED(3002000, Integer.class),
        TOS_TIME(3005000, Time.class),
        COHORT_ID(3006000, String.class),
        CLIENT_CODE(3006000, String.class),
        TYPE_ALLOCATION_CODE(3009000, String.class),
        CONFIG_ID(3010000, Integer.class),
        PACKAGE_NAME(3023000, String.class),
        FCM_ID(3023000, String.class);

        Class valueType;
        int code;

        Invariant(int code, Class valueType) {
            this.valueType = valueType;
            this.code = code;
        }

        @Override
        public String getName() {
            return this.name();
        }

        @Override
        public Class getType() {
            return valueType;
        }

        @Override
        public int getVersion() {
            return code;
        }
    }


    public static void setCollectionSpeed(int collectionSpeed) {
        // The cache is updated before the write, so getCollectionSpeed returns the new speed at
        // once. commit writes synchronously, unlike the apply calls elsewhere in this class.
        Installation.collectionSpeed = collectionSpeed;
        RaltaTiaNdcSdk.appContext.getSharedPreferences(Utils.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(collectionSpeedKey, Installation.collectionSpeed)
            .commit();
    }
}
