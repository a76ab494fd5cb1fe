/*
 * Stand-in for Google Play services location (the real client needs Google Play services on the
 * device, which no host here has): only the members the app calls, backed by
 * android.location.LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

/** The fixes of one location update. */
public class LocationResult {

    private final Location lastLocation;

    LocationResult(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return lastLocation;
    }
}
