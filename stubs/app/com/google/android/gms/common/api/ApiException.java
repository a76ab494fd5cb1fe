/*
 * Stand-in for Google Play services location (the real client needs Google Play services on the
 * device, which no host here has): only the members the app calls, backed by
 * android.location.LocationManager.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
