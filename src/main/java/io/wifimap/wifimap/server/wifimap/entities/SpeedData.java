/*
 * Holds the extra measurements of one speed test: altitude, horizontal accuracy, automatic flag,
 * signal strength and protection details.
 */
package io.wifimap.wifimap.server.wifimap.entities;

public class SpeedData
{
    /**
     * altitude and is_automatic are primitives behind boxed accessors. Their getters autobox, and
     * passing null to setAltitude or setIsAutomatic throws NullPointerException on unboxing. Until
     * they are set, altitude reads 0.0 and is_automatic reads false.
     */
    private double altitude;
    private boolean is_protected;
    private Double horizontal_accuracy;
    private boolean is_automatic;
    private Double signal_strength;
    private String type_protected;

    public Double getAltitude() {
        return altitude;
    }

    public Double getHorizontalAccuracy() {
        return horizontal_accuracy;
    }

    public Boolean getIsAutomatic() {
        return is_automatic;
    }

    public Double getSignalStrength() {
        return signal_strength;
    }

    public String getTypeProtected() {
        return type_protected;
    }

    /**
     * Unlike the other getters, this one returns a primitive, and it is false until it is set.
     */
    public boolean isProtected() {
        return is_protected;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setHorizontalAccuracy(Double horizontal_accuracy) {
        this.horizontal_accuracy = horizontal_accuracy;
    }

    public void setIsAutomatic(Boolean is_automatic) {
        this.is_automatic = is_automatic;
    }

    public void setIsProtected(boolean is_protected) {
        this.is_protected = is_protected;
    }

    public void setSignalStrength(Double signal_strength) {
        this.signal_strength = signal_strength;
    }

    public void setTypeProtected(String type_protected) {
        this.type_protected = type_protected;
    }

}
