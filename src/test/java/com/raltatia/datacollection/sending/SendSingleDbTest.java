package com.raltatia.datacollection.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raltatia.datacollection.CollectionRoutinesService;
import com.raltatia.datacollection.SdkHost;
import com.raltatia.datacollection.measurements.CoreMeasurement;
import com.raltatia.datacollection.measurements.CoreReportDatabase;
import com.raltatia.datacollection.measurements.CoreReportMeasurement;
import com.raltatia.datacollection.measurements.MeasurementDatabase;
import com.raltatia.datacollection.measurements.MeasurementInstruction;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.invariable.InstallReferrer;
import com.raltatia.datacollection.measurements.invariable.Installation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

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
        table.start(new MeasurementInstruction("cells", table, null, true));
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

    @Test
    public void aReportRunStoresItsReportRow() throws Exception {
        SdkHost.start();
        CoreReportMeasurement report = new CoreReportMeasurement();
        report.start(new MeasurementInstruction("report", report, null, true));
        assertTrue(SdkHost.runUntil(() -> DatabaseUtils.longForQuery(CoreReportDatabase.getInstance().getDatabase(),
                "select count(*) from reports where NAME = 'report'", null) > 0, 8000));
    }

    @Test
    public void hourlyDataUseTotalCoversRowsPrunedInTwoBatches() throws Exception {
        SdkHost.start();
        SQLiteDatabase db = MeasurementDatabase.getInstance().getDatabase();
        db.delete("data_use_hour", null, null);
        long now = System.currentTimeMillis();
        long[] received = {100, 150, 400};
        int[] ids = new int[received.length];
        for (int i = 0; i < received.length; i++) {
            ContentValues row = new ContentValues();
            row.put("TIME", now);
            row.put("DT_TOT_RX_BYTES_WIFI", received[i]);
            ids[i] = (int) db.insert("composite_measurements", null, row);
        }
        try {
            MeasurementDatabase.getInstance().updateAggregateDbs(db, ids[0], ids[1]);
            MeasurementDatabase.getInstance().updateAggregateDbs(db, ids[2], ids[2]);

            Cursor cursor = db.rawQuery("select MIN, MAX, TOTAL from data_use_hour"
                    + " where DIRECTION = 'DOWNLOAD' and NETWORK_CONNECTION_TYPE = '1'", null);
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(100, cursor.getLong(0));
            assertEquals(400, cursor.getLong(1));
            assertEquals(300, cursor.getLong(2));
            cursor.close();
        } finally {
            // not left for the upload test to send
            db.delete("composite_measurements", "_id >= ? and _id <= ?",
                    new String[]{String.valueOf(ids[0]), String.valueOf(ids[2])});
        }
    }

    @Test
    public void installReferrerIsSentUnderATurkishLocale() throws Exception {
        SdkHost.start();
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            InstallReferrer.handleReferrer("utm_source=store&utm_medium=cpc");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("cpc", SendSingleDb.buildInstallationJson().getString("UTM_MEDIUM"));
    }

    @Test
    public void dailyWindowOpensAtTheComingLocalMidnightWestOfUtc() {
        long day = 86400000L, hour = 3600000L;
        // 02:00 UTC is 21:00 the evening before at UTC-5, so the next local midnight is 05:00 UTC
        assertEquals(100 * day + 5 * hour, DailySendingConfig.getNextDayStart(100 * day + 2 * hour, -5 * hour));
    }
}
