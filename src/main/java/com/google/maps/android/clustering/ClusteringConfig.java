package com.google.maps.android.clustering;

/**
 * Global configuration settings for clustering algorithms.
 */
public class ClusteringConfig {
    /**
     * Volatile, so a value set on one thread is seen everywhere.
     */
    private static volatile int maxDistanceAtZoom = 100; // Default value

    // Getter method
    public static int getMaxDistanceAtZoom() {
        return maxDistanceAtZoom;
    }

    // Setter method
    public static void setMaxDistanceAtZoom(int distance) {
        // Any int is kept, including zero or negative.
        maxDistanceAtZoom = distance;
    }
}
