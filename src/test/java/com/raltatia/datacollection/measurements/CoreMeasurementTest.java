package com.raltatia.datacollection.measurements;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.raltatia.datacollection.SdkHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreMeasurementTest {

    static long rowsSince(String name, long time) {
        Cursor cursor = MeasurementDatabase.getInstance().getDatabase().rawQuery(
                "select count(*) from composite_measurements where NAME = ? and TIME >= ?",
                new String[]{name, String.valueOf(time)});
        cursor.moveToFirst();
        long count = cursor.getLong(0);
        cursor.close();
        return count;
    }

    @Test
    public void measurementIsSavedToItsTable() throws Exception {
        SdkHost.start();
        long start = System.currentTimeMillis();
        CoreMeasurement measurement = new CoreMeasurement();
        measurement.start2(new MeasurementInstruction("cells", measurement, null, true));
        assertTrue(SdkHost.runUntil(() -> rowsSince("cells", start) == 1, 5000));
    }
}
