/*
 * Loads crops via BundleHandler off the main thread while a progress dialog is shown, then hands
 * the list to the registered listener, or shows a database error message when the result is null.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.BundleHandler;
import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

public class CropTask extends AsyncTask<Integer, Void, List<Crop>> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public CropTask(Context ctx) {
        this.context = ctx;
    }

    public void setOnFinishListener(TaskFinishListener listener) {
        this.taskFinishListener = listener;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<Crop> crops);
    }

    @Override
    protected void onPreExecute() {
        // A failure building or showing the dialog is only logged, so the query still runs.
        try {
            dialog = new ProgressDialog(context);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<Crop> doInBackground(Integer... params) {
        // An optional first Integer selects the getCrop(int) query; executing with no arguments
        // falls back to the no-argument one.
        if(params != null && params.length > 0){
            return new BundleHandler(context).getCrop(params[0]);
        }
        return new BundleHandler(context).getCrop();
    }

    @Override
    protected void onPostExecute(List<Crop> response) {
        if (dialog != null)
            dialog.closeDialog();
        // The listener is called without a null check, so setOnFinishListener must be called
        // before a non-null result arrives.
        if (response != null) {
            taskFinishListener.onTaskFinish(response);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }

}
