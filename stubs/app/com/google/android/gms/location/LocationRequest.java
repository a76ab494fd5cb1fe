/*
 * Stand-in for Google Play services location (the real client needs Google Play services on the
 * device, which no host here has): only the members the app calls, backed by
 * android.location.LocationManager.
 */
package com.google.android.gms.location;

/**
 * How often updates are wanted. This stand-in always uses the GPS provider at the regular interval,
 * so the fastest interval and the priority change nothing.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    long getInterval() {
        return interval;
    }
}
