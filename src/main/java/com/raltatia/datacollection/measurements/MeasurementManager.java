/*
 * Routes measurement instructions to their measurements and defines the MeasurementClass enum that
 * stands in front of every implementation class. runInstruction starts a normal or multi-SIM
 * measurement, and runSession starts a session measurement. Each MeasurementClass constant names
 * an implementation class and holds one instance of it in a field. That instance is created by
 * reflection the first time start, startSession, getMeasurement or getType needs it, and then
 * stays for the life of the enum constant, so every caller of one constant shares the same
 * instance. EMPTY and DAILY have no class and never get an instance.
 */
package com.raltatia.datacollection.measurements;

import com.raltatia.datacollection.measurements.base.AppDataUsageMeasurement;
import com.raltatia.datacollection.measurements.base.BatteryMeasurement;
import com.raltatia.datacollection.measurements.base.CallInOutMeasurement;
import com.raltatia.datacollection.measurements.base.CallParametersMeasurement;
import com.raltatia.datacollection.measurements.base.CellInfoMeasurement;
import com.raltatia.datacollection.measurements.base.CellScanMeasurement;
import com.raltatia.datacollection.measurements.base.CurrentWifiMeasurement;
import com.raltatia.datacollection.measurements.base.DataUsageMeasurement;
import com.raltatia.datacollection.measurements.base.DeviceOnOffMeasurement;
import com.raltatia.datacollection.measurements.base.HasRecentLocationMeasurement;
import com.raltatia.datacollection.measurements.base.HumidityMeasurement;
import com.raltatia.datacollection.measurements.base.LightMeasurement;
import com.raltatia.datacollection.measurements.base.LocationMeasurement;
import com.raltatia.datacollection.measurements.base.PermissionMeasurement;
import com.raltatia.datacollection.measurements.base.PowerConnectedMeasurement;
import com.raltatia.datacollection.measurements.base.PressureMeasurement;
import com.raltatia.datacollection.measurements.base.PublicIpMeasurement;
import com.raltatia.datacollection.measurements.base.ScreenMeasurement;
import com.raltatia.datacollection.measurements.base.ServiceStateMeasurement;
import com.raltatia.datacollection.measurements.base.SignalStrengthMeasurement;
import com.raltatia.datacollection.measurements.base.SignificantMotionMeasurementStrategy;
import com.raltatia.datacollection.measurements.base.StepOccurredMeasurementStrat;
import com.raltatia.datacollection.measurements.base.TemperatureMeasurement;
import com.raltatia.datacollection.measurements.base.TimeMeasurement;
import com.raltatia.datacollection.measurements.base.WifiConnectedMeasurement;
import com.raltatia.datacollection.measurements.base.WifiOnOffMeasurement;
import com.raltatia.datacollection.measurements.base.WifiScanMeasurement;
import com.raltatia.datacollection.measurements.speedtest.SpeedMeasurement;
import com.raltatia.datacollection.measurements.templates.Measurement;
import com.raltatia.datacollection.measurements.templates.MultiSimMeasurement;
import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionMeasurement;
import com.raltatia.datacollection.measurements.templates.SingleMeasurement;
import com.raltatia.datacollection.utils.XLog;

/**
 * MeasurementManager:
 * Use either runInstruction(...) or runSession(...) to perform a measurement
 */
public class MeasurementManager {

    private static final String TAG = MeasurementManager.class.getSimpleName();

    /**
     * For starting a MeasurementInstruction, in which the measurement isn't a session
     */
    public static void runInstruction(MeasurementInstruction instruction)
    {
        // A null measurement makes the call do nothing, and nothing is logged.
        if(instruction.getMeasurement() != null) {
            XLog.log(TAG, "run name ", instruction.getLabel());
            XLog.log(TAG, "run measurement ", instruction.getMeasurement().getMeasurementClass());
            XLog.log(TAG, "run instruction time ", instruction.getTime());

            Measurement measurement = instruction.getMeasurement();
            // Measurements that handle several SIMs are started through startForSims, with null as
            // the second argument. All other measurements go through start.
            if(MultiSimMeasurement.class.isAssignableFrom(measurement.getClass())){
                MultiSimMeasurement m = (MultiSimMeasurement) measurement;

                // When the instruction holds a MeasurementClass constant, this branch is never
                // taken. The enum does not implement MultiSimMeasurement, so the check above is
                // false and the constant's own start method forwards the call.
                m.startForSims(instruction, null);
            }else{
                measurement.start(instruction);
            }
        }
    }

    /**
     * For starting a measurement instruction, in which the measurement is a Session
     */
    public static void runSession(MeasurementInstruction instruction)
    {
        // There is no null check here. The instruction's measurement must be a SessionMeasurement,
        // or the cast throws ClassCastException. Every MeasurementClass constant passes this cast,
        // and the real type check then happens inside startSession.
        SessionMeasurement measurement = (SessionMeasurement) instruction.getMeasurement();
        measurement.startSession(instruction);
    }

    /**
     * Each constant carries a short string that getValue returns unchanged, for example START
     * gives "_a".
     */
    public static enum SessionPoint
    {
        START ("_a"), END ("_b");

        final String value;

        SessionPoint(String value){
            this.value = value;
        }

        public String getValue(){
            return value;
        }

    }

    /**
     * Each constant acts as a Measurement, SessionMeasurement and SingleMeasurement in its own
     * right, and forwards each call to its lazily created implementation instance.
     */
    public static enum MeasurementClass implements Measurement, SessionMeasurement, SingleMeasurement
    {

        /**
         * A null class is only allowed for EMPTY and DAILY. ensureInstantiated returns early for
         * these two, so newInstance is never called on null.
         */
        EMPTY                   (null),

        CORE                    (CoreMeasurement.class),
        CORE_SESSION            (CoreMeasurementSession.class),
        CORE_X_REPORT           (CoreReportMeasurement.class),
        CORE_X_WIFISCAN         (CoreWifiScanMeasurement.class),
        CORE_X_SPEED            (CoreSpeedMeasurement.class),

        CALL_IN_OUT             (CallInOutMeasurement.class),

        DAILY                   (null),

        TIME                    (TimeMeasurement.class),
        DATA_USAGE              (DataUsageMeasurement.class),
        APP_DATA_USAGE          (AppDataUsageMeasurement.class),
        SIGNAL_STRENGTH         (SignalStrengthMeasurement.class),
        CURRENT_CELL_LOC        (CellInfoMeasurement.class),
        CURRENT_WIFI            (CurrentWifiMeasurement.class),
        PRESSURE                (PressureMeasurement.class),
        LIGHT                   (LightMeasurement.class),
        SIGNIFICANT_MOTION      (SignificantMotionMeasurementStrategy.class),
        STEP_OCCURRED           (StepOccurredMeasurementStrat.class),


        SCREEN_ON_OFF           (ScreenMeasurement.class),

        LOCATION                (LocationMeasurement.class),

        UI                      (UiMeasurement.class),

        WIFI_ON_OFF             (WifiOnOffMeasurement.class),
        WIFI_CONNECTED          (WifiConnectedMeasurement.class),
        WIFI_SCAN               (WifiScanMeasurement.class),
        SERVICE_STATE           (ServiceStateMeasurement.class),
        CALL_PARAMETERS         (CallParametersMeasurement.class),
        HUMIDITY                (HumidityMeasurement.class),
        PERMISSION_MEASUREMENT  (PermissionMeasurement.class),
        TEMPERATURE             (TemperatureMeasurement.class),
        BATTERY                 (BatteryMeasurement.class),

        SPEED                   (SpeedMeasurement.class),

        DEVICE_ON_OFF           (DeviceOnOffMeasurement.class),
        CHECK_HAS_RECENT_LOCATION(HasRecentLocationMeasurement.class),

        POWER_ON_OFF            (PowerConnectedMeasurement.class),
        CELL_SCAN               (CellScanMeasurement.class),
        PUBLIC_IP               (PublicIpMeasurement.class);

        /**
         * The class is fixed per constant. Its no-argument constructor must be accessible, because
         * ensureInstantiated builds the instance through Class.newInstance.
         */
        final Class<? extends Measurement> measurementClass;

        /**
         * Returns a raw Class, which is null for EMPTY and DAILY.
         */
        public Class getImplementationClass() {
            return measurementClass;
        }

        /**
         * Once set, this instance is reused for the life of the constant. For example, two calls
         * to TIME.start share one TimeMeasurement object.
         */
        Measurement measurement;

        MeasurementClass(Class<? extends Measurement> measurementClass)
        {
            this.measurementClass = measurementClass;
        }

        /**
         * Either returns true or throws, so callers can ignore the result. Reflection failures
         * become IllegalStateException, which lets them pass through the interface methods without
         * checked exceptions.
         */
        private boolean ensureInstantiated() {
            if(this == EMPTY || this == DAILY){
                return true;
            }

            try {

                // Only the first call creates the instance. Later calls keep the existing object,
                // so any state inside it carries over between runs.
                if(measurement == null) {
                    XLog.debug(TAG, "measurementType ", measurementClass);

                    measurement = measurementClass.newInstance();
                }

            } catch (InstantiationException e) {
                XLog.logException(TAG, e, "checkInstantiated() InstantiationException");
                throw new IllegalStateException("Could not retrieve measurement");

            } catch (IllegalAccessException e) {
                XLog.logException(TAG, e, "checkInstantiated() IllegalAccessException");
                throw new IllegalStateException("Have you made the constructor for this measurement private?");

            }

            return true;
        }

        @Override
        public Saveable getResult() {
            // This does not call ensureInstantiated. Before any start, startSession,
            // getMeasurement or getType call, measurement is null and reaches the exception.
            Saveable result;
            // The session check comes first. An instance that implements both interfaces therefore
            // returns its session result.
            if(measurement instanceof SessionMeasurement){
                result = ((SessionMeasurement) measurement).getResult();
            }else if(measurement instanceof SingleMeasurement){
                result = ((SingleMeasurement) measurement).getResult();
            }else{
                throw new IllegalStateException("We've tried to receive a single result for " +
                        "something that does not have one (perhaps it is a ScanMeasurement)");
            }
            return result;
        }

        @Override
        public void start(MeasurementInstruction instruction) {
            // EMPTY and DAILY are skipped here, since neither has an instance to start.
            if(this != EMPTY && this != DAILY) {
                ensureInstantiated();
                // Forwards to the shared instance, which exists by this point because
                // ensureInstantiated either created it or threw.
                measurement.start(instruction);
            }
        }

        @Override
        public void startSession(MeasurementInstruction instruction) {
            // The instance must also implement SessionMeasurement, or the cast on the next line
            // throws ClassCastException.
            ensureInstantiated();
            ((SessionMeasurement) measurement).startSession(instruction);
        }

        public Measurement getMeasurement() {
            // Creates the instance on first use. Returns null for EMPTY and DAILY, which are never
            // instantiated.
            ensureInstantiated();
            return measurement;
        }

        @Override
        public MeasurementClass getMeasurementClass() {
            // A constant reports itself, so MeasurementClass.CORE.getMeasurementClass() gives
            // CORE.
            return this;
        }

        @Override
        public int getType() {
            // Asking for the type is enough to instantiate the measurement, because the value
            // comes from the instance.
            ensureInstantiated();
            return measurement.getType();
        }
    }

}
