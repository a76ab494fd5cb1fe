/*
 * Checks the bundled database in the background and records the applied bundle version in the app
 * preferences.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;

import com.dradaria.ccemeasure.database.BundleHandler;
import com.dradaria.ccemeasure.preference.AppPreference;

public class BundleTask extends AsyncTask<Void, Void, Void> {

    protected Context context;
    int  bundleVersion =27;

    public BundleTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // With bundleVersion 27 and a stored 26, the database is replaced; with a stored 27 or
        // more, it is only copied if absent. Either way 27 is stored afterwards.
        if(bundleVersion>AppPreference.getUsedBundleDatabaseVersion(context))
        {
            BundleHandler.replaceDb(context);
            AppPreference.setUsedBundleDatabaseVersion(context,bundleVersion);
        }
        else {
            BundleHandler.copyDbIfNotPresent(context);
            AppPreference.setUsedBundleDatabaseVersion(context,bundleVersion);
        }
        return null;
    }
}
