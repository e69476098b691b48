package com.raltatia.datacollection.measurements;

import android.database.Cursor;
import android.os.Build;

import com.raltatia.datacollection.measurements.base.LocationMeasurement;
import com.raltatia.datacollection.measurements.base.LocationMeasurementResult;
import com.raltatia.datacollection.measurements.base.PublicIpMeasurement;
import com.raltatia.datacollection.measurements.continuous.ContinuousMonitor;
import com.raltatia.datacollection.measurements.speedtest.SpeedMeasurement;
import com.raltatia.datacollection.measurements.speedtest.TestCompletionListener;
import com.raltatia.datacollection.measurements.templates.HasDbTable;
import com.raltatia.datacollection.measurements.templates.HasRequiredListeners;
import com.raltatia.datacollection.measurements.templates.MeasurementDb;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.sending.SendSingleDb;
import com.raltatia.datacollection.sending.SendingConfig;
import com.raltatia.datacollection.utils.Database;
import com.raltatia.datacollection.utils.DbUtils;
import com.raltatia.datacollection.utils.XLog;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs core, public IP, location and speed measurements together and stores one row per SIM when
 * the speed test completes.
 */
public class CoreSpeedMeasurement implements HasDbTable, HasRequiredListeners, SingleMeasurement {
    private static final String  TAG     = CoreSpeedMeasurement.class.getSimpleName();
    /**
     * Static, so it is shared by all instances. Only one speed test runs at a time in the process.
     */
    private static boolean testRunning   = false;

    private CoreMeasurement coreMeasurement;
    private SpeedMeasurement speedMeasurement;
    private PublicIpMeasurement publicIpMeasurement;
    private LocationMeasurement locationMeasurement;
    private CoreSpeedMeasurementResult result;
    String selectQuery = "select * from speed order by _id desc limit 3000";
    /**
     * Copy-on-write list lets listeners be notified while the list is being changed.
     */
    private List<TestCompletionListener> completionListeners = new CopyOnWriteArrayList<>();


    @Override
    public Saveable getResult() {
        return result;
    }

    @Override
    public void pruneRows(int bottomId, int topId) {
        DbUtils.executeSql(CoreSpeedDatabase.getInstance().getDatabase(),
                "delete from " + getTableName()
                        + " where _id>=" + bottomId + " AND _id<=" + topId);

        DbUtils.compact(CoreSpeedDatabase.getInstance().getDatabase(), getTableName());
    }

    @Override
    public void start(final MeasurementInstruction instruction) {


        // Check if we are already running a test
        // If we are running one, ignore the new request unless it is a manual one

        if(testRunning) {
            XLog.log(TAG, "Test already running");
            if(instruction.getLabel().equals("manual")) {
                SpeedMeasurement.cancel();
            } else {
                return;
            }
        }

        testRunning = true;

        // The nested measurements get a disabled copy so they neither save nor transmit on their
        // own. The original instruction keeps control of saving here.
        final MeasurementInstruction instruction2 = new MeasurementInstruction( instruction );

        // Indicate to other measurements that they should not do a transmission
        instruction2.setEnabled( false );

        // Start the core measurement
        coreMeasurement = new CoreMeasurement();
        // From Android N (API 24), results are collected per SIM. Earlier versions get a single
        // result for the default SIM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            coreMeasurement.startForSims( instruction2, null );
        } else {
            // start normally and return a single measurement for the default sim instead
            coreMeasurement.start( instruction2 );
        }

        // Start the public IP address
        publicIpMeasurement = new PublicIpMeasurement();
        publicIpMeasurement.start( instruction2 );

        // Call the location measurement here
        locationMeasurement = new LocationMeasurement();
        locationMeasurement.start( instruction2 );

        // Record the start time
        instruction.setTime( System.currentTimeMillis() );

        // The speed test reports progress through the UI listener carried by the original
        // instruction.
        speedMeasurement = new SpeedMeasurement( instruction.getUiListener() );

        // Add the listener
        speedMeasurement.addCompletionListener( new TestCompletionListener() {
            @Override
            public void onCompleted() {

                // Cleared before the enabled check, so a disabled run still frees the slot for the
                // next test.
                testRunning = false;

                XLog.log(TAG, "onComplete");

                // The measurement must be enabled for it to be persisted
                if( instruction.isEnabled()) {
                    // One row is inserted per SIM result. The result field ends up holding the
                    // last one built.
                    for(Saveable resultMtmt : coreMeasurement.getSimResults().values()) {

                        GenericMeasurementResult coreSimMtmtResult = (GenericMeasurementResult) resultMtmt;

                        // Apply the overridden name of this measurement to the core measurement that was run as part of it.
                        coreSimMtmtResult.setName(instruction.getLabel());

                        // After the speed test is complete, we should want to have a valid location to pass with the measurement.
                        LocationMeasurementResult locationMeasurementResult = (LocationMeasurementResult) locationMeasurement.getResult();

                        // Only replace the LocationMeasurementResult if there is a valid location saved.
                        // If not, then the one returned on core will suffice (with the old location)
                        if (locationMeasurementResult.getLocation() != null && locationMeasurementResult.getLocation().getLatitude() != 0) {
                            XLog.log(TAG, "Replace location with a new value");
                            coreSimMtmtResult.putSaveable(LocationMeasurementResult.class, locationMeasurementResult);
                        }

                        // pass the successful speedmeasurement data with the telephony measurement data collected
                        result = CoreSpeedMeasurementResult
                                .builder().addSaveable( speedMeasurement.getResult() )
                                .addSaveable( coreSimMtmtResult )
                                .addSaveable( publicIpMeasurement.getResult() )
                                .build();

                        XLog.log(TAG, "Saving speed measurement");
                        CoreSpeedDatabase.getInstance().insertResult( result );
                    }

                    // Listeners are notified only for enabled runs, after every SIM row has been
                    // inserted.
                    notifyCompletionListeners();

                    if (SendingConfig.isReportClass(getMeasurementClass())) {

                        // The send happens after the inserts, so the new rows are included.
                        new SendSingleDb.SendSingleDbTask(
                                getMeasurementClass(),
                                CoreSpeedMeasurement.this,
                                (MeasurementDb) getDatabase(),
                                SendSingleDb.SendSchedule.IMMEDIATE
                        ).execute();
                    }
                }
            }
        } );

        // Fire the speed measurement now

        speedMeasurement.start( instruction );



    }

    @Override
    public MeasurementManager.MeasurementClass getMeasurementClass() {
        return MeasurementManager.MeasurementClass.CORE_X_SPEED;
    }

    @Override
    public Set<ContinuousMonitor> getRequiredListeners() {
        return new CoreMeasurement().getRequiredListeners();
    }

    @Override
    public int getType() {
        // returns the maximum value between the core measurement type and the speed measurement type
        return Math.max( coreMeasurement.getType(), speedMeasurement.getType() );
    }

    @Override
    public Database getDatabase() {
        return CoreSpeedDatabase.getInstance();
    }

    @Override
    public String getTableName() {
        return "speed";
    }

    @Override
    public Cursor getCursor() {
        return CoreSpeedDatabase.getInstance().getDatabase()
                .rawQuery( selectQuery, null );
    }

    public void notifyCompletionListeners() {
        for(TestCompletionListener listener : completionListeners) {
            listener.onCompleted();
        }
    }
}
