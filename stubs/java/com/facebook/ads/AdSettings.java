/*
 * Stand-in for the Facebook Audience Network settings (an ad service, not rebuilt): test devices are kept and
 * nothing is sent.
 */
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {

    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
