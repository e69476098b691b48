/*
 * Loads the native library performance-jni when the class is first used, and exposes its three
 * native functions and a static Context.
 */
package io.wifimap.wifimap.utils;

import android.content.Context;
import android.support.annotation.Keep;

public class Performance {

    static {
        System.loadLibrary("performance-jni");
    }

    @Keep
    public static Context context;


    public static native String linuxTimestamp(String s);
    public static native int key1();
    public static native int key2();



}
