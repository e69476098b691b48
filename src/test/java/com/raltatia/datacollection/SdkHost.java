package com.raltatia.datacollection;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.raltatia.datacollection.schedules.monitors.ScreenOnReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The host's part for the SDK's tests: the stand-in server behind the server setting, the SDK
 * initialised on the test's application, started services run as Android would run them, and the
 * main looper's clock kept in step with real time while the SDK's threads work.
 */
public class SdkHost {

    private static StandInServer server;

    public static void start() throws IOException {
        if (server == null) server = StandInServer.start(0);
        System.setProperty("wifimap.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // A phone whose user granted what the SDK asks, with a telephony manager for its data SIM.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), telephony);
        RaltaTiaNdcSdk.initialize(app);
        // Each test has a new application, so a receiver registered on an earlier test's one is gone with it.
        ReflectionHelpers.setStaticField(ScreenOnReceiver.class, "instance", null);
    }

    public static String get(String path) throws IOException {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** Runs every service start the SDK asked for, in order. */
    public static void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class cls = Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Lets the SDK work until done holds (or the time is up), running its services and main-looper tasks. */
    public static boolean runUntil(BooleanSupplier done, long maxMs) throws Exception {
        long end = System.currentTimeMillis() + maxMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runStartedServices();
        }
        return done.getAsBoolean();
    }
}
