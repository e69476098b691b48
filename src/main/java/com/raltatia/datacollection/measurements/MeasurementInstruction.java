/*
 * Carries what one measurement run needs: a label, the measurement to run, whether it is enabled,
 * an optional session START or END point, a time and a UI listener. Instances are built from a
 * measurement object or a measurement class name, each with a raw session string, or copied from
 * another instruction. The time stays -1 until setTime() is called.
 */
package com.raltatia.datacollection.measurements;

import com.raltatia.datacollection.measurements.speedtest.TestUIListener;
import com.raltatia.datacollection.measurements.templates.Measurement;

public class MeasurementInstruction {

    private String label;
    private MeasurementManager.SessionPoint sessionPoint;
    private boolean hasSessionPoint;
    private boolean enabled = true;
    private Measurement measurement;
    private long time = -1;
    private TestUIListener uiListener;
    private static MeasurementInstruction emptyInstance;

    /**
     * Copies every instance field, so the copy shares the same measurement and listener objects
     * with the source.
     */
    public MeasurementInstruction(MeasurementInstruction instruction) {
        this.label = instruction.label;
        this.hasSessionPoint = instruction.hasSessionPoint;
        this.enabled = instruction.enabled;
        this.time = instruction.time;
        this.sessionPoint = instruction.sessionPoint;
        this.uiListener = instruction.uiListener;
        this.measurement = instruction.measurement;
    }

    public MeasurementInstruction(String label, String classIdentifier, String rawSessionPoint, boolean enabled) {
        // The class identifier must be the name of a MeasurementClass constant, because
        // Enum.valueOf throws IllegalArgumentException for any other string.
        init(label, MeasurementManager.MeasurementClass.valueOf(classIdentifier).getMeasurement(), rawSessionPoint, enabled);
    }

    public MeasurementInstruction(String label, Measurement measurement, String rawSessionPoint, boolean enabled) {
        init(label, measurement, rawSessionPoint, enabled);
    }

    private void init(String label, Measurement measurement, String rawSessionPoint, boolean enabled) {
        // "1" marks the start of a session, any other non-empty value its end
        if (rawSessionPoint == null || rawSessionPoint.equals("")) {
            this.hasSessionPoint = false;
        } else {
            this.hasSessionPoint = true;
            // sessionPoint stays null when the raw value is null or empty, so callers should check
            // hasSessionPoint() before getSessionPoint().
            this.sessionPoint = rawSessionPoint.equals("1") ? MeasurementManager.SessionPoint.START : MeasurementManager.SessionPoint.END;
        }
        this.label = label;
        this.measurement = measurement;
        this.enabled = enabled;
    }

    public static MeasurementInstruction getEmptyInstance() {
        // Created on the first call and then reused. It is disabled, labelled empty, uses the
        // EMPTY measurement class and has no session point.
        if (emptyInstance == null) {
            emptyInstance = new MeasurementInstruction("empty", MeasurementManager.MeasurementClass.EMPTY, "", false);
        }
        return emptyInstance;
    }

    public TestUIListener getUiListener() {
        return uiListener;
    }

    public void setTime(long t) {
        this.time = t;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Measurement getMeasurement() {
        return measurement;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasSessionPoint() {
        return hasSessionPoint;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public MeasurementManager.SessionPoint getSessionPoint() {
        return sessionPoint;
    }

    public long getTime() {
        return time;
    }
}
