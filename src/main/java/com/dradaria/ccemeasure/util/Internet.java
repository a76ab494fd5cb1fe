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

/**
 * Connectivity checks; all need the ACCESS_NETWORK_STATE permission through ConnectivityManager.
 */
public class Internet {

    public static String TAG = "InternetConnection";

    /**
     * Reports only that a network is connected, not that it actually reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Makes a blocking HTTPS request, so it must not run on the main thread. Only a 200 status
     * counts as working; a redirect or an IOException gives false.
     */
    public static boolean isInternetWorking(Context context) {
        boolean success = false;
        if (isNetworkAvailable(context)) {
            try {
                URL url = new URL("https://google.com");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                // Only the connect step is limited to 10 seconds; no read timeout is set.
                urlc.setConnectTimeout(10000);
                urlc.connect();
                if (urlc.getResponseCode() == 200) {
                    success = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Index 0 is the mobile network and 1 is Wi-Fi. CONNECTING also counts as online. A Snackbar
     * is shown only when a layout is given, but the Toast is always shown on failure.
     */
    public static boolean isInternetOn(CoordinatorLayout coordinatorLayout, Context context) {
        // get Connectivity Manager object to check connection
        ConnectivityManager connec
                = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
                || connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {

            //if connected with internet
            return true;

        } else if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
                || connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {
            if (coordinatorLayout != null) {
                Snackbar.make(coordinatorLayout, "Internet connection Unavailable !", Snackbar.LENGTH_LONG).show();
            }
            Toast.makeText(context, "Internet connection Unavailable !", Toast.LENGTH_SHORT).show();
            return false;
        }
        return false;
    }

    /**
     * Same check as isInternetOn but with no user message.
     */
    public static boolean isInternetOnSimple(Context context) {
        ConnectivityManager connec
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (connec.getNetworkInfo(0).getState() == android.net.NetworkInfo.State.CONNECTED
                || connec.getNetworkInfo(0).getState() == android.net.NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(1).getState() == android.net.NetworkInfo.State.CONNECTING
                || connec.getNetworkInfo(1).getState() == android.net.NetworkInfo.State.CONNECTED) {

            //if connected with internet
            return true;

        } else if (connec.getNetworkInfo(0).getState() == android.net.NetworkInfo.State.DISCONNECTED
                || connec.getNetworkInfo(1).getState() == android.net.NetworkInfo.State.DISCONNECTED) {
            return false;
        }

        return false;
    }

    /**
     * A null context or service ends up in the NullPointerException catch and returns false.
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
