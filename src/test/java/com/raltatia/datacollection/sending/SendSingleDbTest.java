package com.raltatia.datacollection.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.raltatia.datacollection.CollectionRoutinesService;
import com.raltatia.datacollection.SdkHost;
import com.raltatia.datacollection.measurements.CoreMeasurement;
import com.raltatia.datacollection.measurements.MeasurementDatabase;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.invariable.Installation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendSingleDbTest {

    private static int rowCount(CoreMeasurement table) {
        Cursor cursor = table.getCursor();
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void tableIsSentSignedAndDeletedOnceReceived() throws Exception {
        SdkHost.start();
        // collection on, as the app's start leaves it (an earlier test may have turned it off)
        Installation.setCollectionSpeed(CollectionRoutinesService.CollectionSpeed.STANDARD.value);
        CoreMeasurement table = new CoreMeasurement();
        table.start2(new MeasurementInstruction("cells", table, null, true));
        assertTrue(SdkHost.runUntil(() -> rowCount(table) > 0, 5000));
        int rows = rowCount(table);

        SendSingleDb.uploadTable(MeasurementManager.MeasurementClass.CORE, table, MeasurementDatabase.getInstance(),
                SendSingleDb.SendSchedule.STANDARD);

        JSONArray received = new JSONArray(SdkHost.get("/android/v3/core"));
        JSONObject upload = received.getJSONObject(received.length() - 1);
        assertEquals(rows, upload.getJSONArray("reports").length());
        assertEquals("cells", upload.getJSONArray("reports").getJSONObject(0).getString("NAME"));
        assertTrue(upload.getJSONObject("installation").has("MODEL"));
        assertEquals(0, rowCount(table));
    }
}
