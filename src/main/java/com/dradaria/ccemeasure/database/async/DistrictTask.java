/*
 * Fetches the district list via BundleHandler on a background thread, showing a progress dialog
 * meanwhile, and delivers the list to the listener on the main thread.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.BundleHandler;
import com.dradaria.ccemeasure.model.District;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

public class DistrictTask extends AsyncTask<Void, Void, List<District>> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public DistrictTask(Context ctx) {
        this.context = ctx;
    }

    public void setOnFinishListener(TaskFinishListener listener) {
        this.taskFinishListener = listener;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<District> districts);
    }

    @Override
    protected void onPreExecute() {
        // Dialog errors are caught and printed so that the lookup goes ahead without a progress
        // indicator.
        try {
            dialog = new ProgressDialog(context);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<District> doInBackground(Void... params) {
        return new BundleHandler(context).getDistrict();
    }

    @Override
    protected void onPostExecute(List<District> response) {
        // dialog is null only when its construction threw; then there is nothing to close.
        if (dialog != null)
            dialog.closeDialog();
        // A null list becomes a short error toast; an empty list still reaches the listener, which
        // must have been set.
        if (response != null) {
            taskFinishListener.onTaskFinish(response);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }

}
