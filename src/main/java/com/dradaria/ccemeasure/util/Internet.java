/*
 * Checks connectivity in three ways: by asking ConnectivityManager about the active network, by
 * the states of network types 0 and 1 (mobile and Wi-Fi in the Android constants), or by a real
 * HTTPS request. Only the request shows that data actually flows; the other checks report what the
 * system believes. One variant also warns the user with a toast and an optional snackbar.
 */
package com.dradaria.ccemeasure.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Internet {

    public static String TAG = "InternetConnection";

    /**
     * True only when an active network exists and reports itself connected; with no active network
     * the result is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Performs network I/O on the caller's thread and blocks until the request completes or times
     * out, which Android does not allow on the main thread.
     */
    public static boolean isInternetWorking(Context context) {
        boolean success = false;
        // With no active network the request is skipped and false is returned at once.
        if (isNetworkAvailable(context)) {
            try {
                URL url = new URL("https://google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // Connecting and reading are each limited to 10 seconds.
                urlc.setConnectTimeout(10000);
                urlc.setReadTimeout(10000);
                urlc.connect();
                // Any status other than 200 leaves the result false, and an IOException ends in
                // false as well.
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    success = true;
                }
                urlc.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * True when type 0 or type 1 is connected or connecting; otherwise, if either is disconnected,
     * the user is warned and false returned, and if neither is (for example both unknown or
     * suspended) false comes back with no message. A Wi-Fi-only device with Wi-Fi off gives type 0
     * UNKNOWN and type 1 DISCONNECTED, so the toast appears.
     */
    public static boolean isInternetOn(CoordinatorLayout coordinatorLayout, Context context) {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec
                = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (state(connec, 0) == NetworkInfo.State.CONNECTED
                || state(connec, 0) == NetworkInfo.State.CONNECTING
                || state(connec, 1) == NetworkInfo.State.CONNECTING
                || state(connec, 1) == NetworkInfo.State.CONNECTED) {

            //if connected with internet
            return true;

        } else if (state(connec, 0) == NetworkInfo.State.DISCONNECTED
                || state(connec, 1) == NetworkInfo.State.DISCONNECTED) {
            // The snackbar is optional; the toast below shows in every case, so with a layout
            // given both appear.
            if (coordinatorLayout != null) {
                Snackbar.make(coordinatorLayout, "Internet connection Unavailable !", Snackbar.LENGTH_LONG).show();
            }
            Toast.makeText(context, "Internet connection Unavailable !", Toast.LENGTH_SHORT).show();
            return false;
        }
        return false;
    }

    /**
     * The same state test as isInternetOn without any message: true only when either type is
     * connected or connecting, false otherwise.
     */
    public static boolean isInternetOnSimple(Context context) {
        ConnectivityManager connec
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (state(connec, 0) == android.net.NetworkInfo.State.CONNECTED
                || state(connec, 0) == android.net.NetworkInfo.State.CONNECTING
                || state(connec, 1) == android.net.NetworkInfo.State.CONNECTING
                || state(connec, 1) == android.net.NetworkInfo.State.CONNECTED) {

            //if connected with internet
            return true;

        } else if (state(connec, 0) == android.net.NetworkInfo.State.DISCONNECTED
                || state(connec, 1) == android.net.NetworkInfo.State.DISCONNECTED) {
            return false;
        }

        return false;
    }

    /**
     * The state of one network type; UNKNOWN where the device has none, as a Wi-Fi-only tablet
     * has no mobile network.
     */
    private static NetworkInfo.State state(ConnectivityManager connec, int type) {
        NetworkInfo info = connec.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }

    /**
     * Also requires the active network to report itself available; a NullPointerException, for
     * example from a null context, is printed and gives false.
     */
    public static boolean isInternetAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getActiveNetworkInfo().isAvailable()
                    && connectivityManager.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                Log.d(TAG, "Internet Connection Not Available");
                return false;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }
}
