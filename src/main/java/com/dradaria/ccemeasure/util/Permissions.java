/*
 * Asks the user, through a confirm dialog, for whichever listed runtime permissions are not yet
 * granted, then calls ActivityCompat.requestPermissions with the caller's request code. Below
 * Android M nothing happens, as permissions there are granted at install. The grant result arrives
 * in the Activity's onRequestPermissionsResult, not in these methods.
 */
package com.dradaria.ccemeasure.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Permissions {

    /**
     * The context must be an Activity, because the request casts it when OK is tapped.
     */
    public static void getPermissions(Context context, List<String> list, int permissionRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permit(context, list, permissionRequestCode);
        }
    }

    public static void getPermissions(Context context, String[] list, int permissionRequestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permit(context, Arrays.asList(list), permissionRequestCode);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void permit(final Context context, List<String> permissionsList, final int permissionRequestCode) {
        final List<String> permissionsNeeded = new ArrayList<>();
        for (String perm : permissionsList) {
            // Only a granted permission is left out of the request.
            if (!checkPermission(context, perm)) {
                permissionsNeeded.add(perm);
            }
        }
        // With nothing missing no dialog appears; Cancel closes the dialog without requesting
        // anything, and duplicate entries stay duplicated in the request.
        if (permissionsNeeded.size() > 0) {
            showMessageOKCancel(context, "You need to grant access ...",
                    (dialog, which) ->
                            ActivityCompat.requestPermissions((Activity) context,
                                    permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                                    permissionRequestCode));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static boolean checkPermission(Context context, String permission) {
        // Tests one permission at a time against the calling app's current grants.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void showMessageOKCancel(Context context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
}
