package com.raltatia.datacollection.measurements;

import android.content.ContentValues;

import com.raltatia.datacollection.measurements.templates.Saveable;
import com.raltatia.datacollection.measurements.templates.SessionSaveable;
import com.raltatia.datacollection.schedules.ScheduleManager;

import java.util.HashMap;

/**
 * GenericMeasurementResult is a building block for generic measurement results.
 * It holds a name and a set of Saveables, one per class, and writes them all
 * into ContentValues when saved. For commodity, it uses a builder approach.
 *
 * @see GenericMeasurementResult.Builder
 * @see GenericMeasurementResult#toContentValues(ContentValues)
 */
public class GenericMeasurementResult implements Saveable, SessionSaveable {


    private static final String logTag = GenericMeasurementResult.class.getSimpleName();

    // all the Saveables this Saveable holds, keyed by their class so each type is held only once
    protected HashMap<Class, Saveable> saveables;

    // this name is a parameter that does not belong to any saveable
    protected String name = "";

    // Initialize an empty hashmap of saveables
    public GenericMeasurementResult() {
        this.saveables = new HashMap<>();
    }

    // the constructor uses the builder's parameters to initialise this particular instance of GenericMeasurementResult
    protected GenericMeasurementResult(GenericMeasurementResult.Builder builder) {
        this.name = builder.name;
        this.saveables = builder.saveables;
    }

    public static GenericMeasurementResult.Builder builder() {
        return new Builder();
    }

    @Override
    public ContentValues toContentValues(ContentValues contentValues) {

        contentValues.put("name", name);

        for (Saveable saveable : this.saveables.values()) {
            saveable.toContentValues(contentValues);
        }
        return contentValues;
    }


    @Override
    public ContentValues toSessionContentValues(ContentValues contentValues, MeasurementManager.SessionPoint sessionPoint) {
        contentValues.put("name", name);

        for (Saveable saveable : this.saveables.values()) {
            ((SessionSaveable) saveable).toSessionContentValues(contentValues, sessionPoint);
        }

        return contentValues;
    }

    public Saveable getSaveable(Class clazz) {
        return saveables.get(clazz);
    }

    public Saveable putSaveable(Class clazz, Saveable saveable) {
        return saveables.put(clazz, saveable);
    }

    @Override
    public ScheduleManager.Event getEvent() {
        return ScheduleManager.Event.EMPTY;
    }

    static class Builder {

        String name;
        final HashMap<Class, Saveable> saveables = new HashMap<Class, Saveable>();

        /**
         * The saveable must not be null, since getClass() is called on it. One of the same class
         * replaces the earlier one.
         */
        Builder addSaveable(Saveable saveable) {
            this.saveables.put(saveable.getClass(), saveable);
            return this;
        }

        Builder setName(String name) {
            this.name = name;
            return this;
        }

        GenericMeasurementResult build() {
            return new GenericMeasurementResult(this);
        }

    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
