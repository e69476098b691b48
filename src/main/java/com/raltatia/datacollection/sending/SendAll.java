/*
 * Starts uploads of stored measurement data and the daily send. sendAllIfNeeded launches a
 * background Upload when SendingConfig reports a send due and no Upload is running. Separately, it
 * sends daily data and refreshes the config when the daily send is due. Upload builds its class
 * list once per process, then sends each priority class before the rest, all on the STANDARD
 * schedule.
 */
package com.raltatia.datacollection.sending;

import android.os.AsyncTask;

import com.raltatia.datacollection.Config;
import com.raltatia.datacollection.measurements.MeasurementManager;
import com.raltatia.datacollection.measurements.templates.HasDbTable;
import com.raltatia.datacollection.measurements.templates.MeasurementDb;
import com.raltatia.datacollection.utils.XLog;

import java.util.ArrayList;
import java.util.List;

public class SendAll {
    private static final String TAG = SendAll.class.getSimpleName();

    public static void startUpload() {
        // AsyncTask.execute calls onPreExecute at once on the calling thread, then runs
        // doInBackground on a worker thread.
        new Upload().execute(new Void[0]);
    }

    public static void sendAllIfNeeded() {
        // isRunning is set in onPreExecute during execute, so a second call right after
        // startUpload already sees it as true.
        if (SendingConfig.isSendDue() && !Upload.isRunning) {
            startUpload();
        }
        if (DailySendingConfig.isDailySendDue()) {
            XLog.log(TAG, "Will send");
            SendDailyData.sendDailyData();
            Config.refreshConfigAsync();
        }
    }

    static class Upload extends AsyncTask<Void, Void, Void> {
        private static final MeasurementManager.MeasurementClass[] priorityClasses = new MeasurementManager.MeasurementClass[]{MeasurementManager.MeasurementClass.CORE_X_WIFISCAN};
        /**
         * Static and built only on the first run, so later runs reuse it. Priority classes are
         * removed from it, so they are never sent twice in one run.
         */
        private static List<MeasurementManager.MeasurementClass> pendingClasses;
        /**
         * Volatile because sendAllIfNeeded reads it while onPreExecute and onUploadDone write it,
         * possibly on different threads.
         */
        static volatile boolean isRunning = false;
        private Runnable onFinished;

        public Upload() {
        }

        @Override
        protected Void doInBackground(Void... args) {
            return doUpload(args);
        }

        @Override
        protected void onPostExecute(Void v) {
            onUploadDone(v);
        }

        @Override
        protected void onPreExecute() {
            isRunning = true;
        }

        protected Void doUpload(Void... args) {
            XLog.log(SendAll.TAG, "Sending");
            if (pendingClasses == null) {
                pendingClasses = new ArrayList<>();
                for (MeasurementManager.MeasurementClass measClass : MeasurementManager.MeasurementClass.values()) {
                    // Skips EMPTY, DAILY and any class whose implementation is not a HasDbTable,
                    // because the casts below need a HasDbTable that has a database.
                    if (!(measClass == MeasurementManager.MeasurementClass.EMPTY || measClass == MeasurementManager.MeasurementClass.DAILY || !HasDbTable.class.isAssignableFrom(measClass.getImplementationClass()))) {
                        pendingClasses.add(measClass);
                    }
                }
            }
            // priority classes are sent first and dropped from the pending list
            for (MeasurementManager.MeasurementClass priority : priorityClasses) {
                pendingClasses.remove(priority);
                HasDbTable measurement = (HasDbTable) priority.getMeasurement();
                SendSingleDb.uploadTable(priority, measurement, (MeasurementDb) measurement.getDatabase(), SendSingleDb.SendSchedule.STANDARD);
            }
            for (MeasurementManager.MeasurementClass pending : pendingClasses) {
                HasDbTable measurement2 = (HasDbTable) pending.getMeasurement();
                SendSingleDb.uploadTable(pending, measurement2, (MeasurementDb) measurement2.getDatabase(), SendSingleDb.SendSchedule.STANDARD);
            }
            return null;
        }

        protected void onUploadDone(Void v) {
            // Cleared only after doUpload returns, which lets the next due send start a new
            // Upload.
            isRunning = false;
            if (this.onFinished != null) {
                this.onFinished.run();
            }
        }
    }
}
