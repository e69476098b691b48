package com.raltatia.datacollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.raltatia.datacollection.routines.RoutineDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import io.wifimap.wifimap.settings.Settings;
import io.wifimap.wifimap.utils.RaltaTiaUtils;

@RunWith(RobolectricTestRunner.class)
public class CollectionRoutinesServiceTest {

    private static Set<String> routineNames() {
        Cursor cursor = RoutineDatabase.getInstance().getDatabase().rawQuery("select distinct NAME from routines", null);
        Set<String> names = new HashSet<>();
        while (cursor.moveToNext()) names.add(cursor.getString(0));
        cursor.close();
        return names;
    }

    @Test
    public void theAppStartsAndStopsTheCollection() throws Exception {
        SdkHost.start();
        RaltaTiaUtils.start();
        SdkHost.runStartedServices();
        assertTrue(RaltaTiaUtils.isEnabled());
        assertTrue(routineNames().containsAll(Set.of("screen_session", "calls", "power_session", "cells", "in_call",
                "wifi", "speeds", "speeds_wifi", "daily")));

        RaltaTiaNdcSdk.stopCollection();
        SdkHost.runStartedServices();
        assertFalse(RaltaTiaUtils.isEnabled());
        assertEquals(new HashSet<String>(), routineNames());
    }

    @Test
    public void theAppStartTurnsTheCollectionBackOnWhenTheSdkIsOn() throws Exception {
        SdkHost.start();
        RaltaTiaNdcSdk.stopCollection();
        SdkHost.runStartedServices();
        Settings.setRaltaTiaSdkState(true);
        RuntimeEnvironment.getApplication().onCreate();
        SdkHost.runStartedServices();
        assertTrue(RaltaTiaUtils.isEnabled());
    }
}
