/*
 * Fetches talukas for one given id via BundleHandler on a background thread behind a progress
 * dialog, then passes them to the listener, or shows a database error toast on null.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.BundleHandler;
import com.dradaria.ccemeasure.model.Taluka;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

public class TalukaTask extends AsyncTask<Integer, Void, List<Taluka>> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public TalukaTask(Context ctx) {
        this.context = ctx;
    }

    public void setOnFinishListener(TaskFinishListener listener) {
        this.taskFinishListener = listener;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<Taluka> talukas);
    }

    @Override
    protected void onPreExecute() {
        // An exception from the dialog is only printed.
        try {
            dialog = new ProgressDialog(context);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<Taluka> doInBackground(Integer... params) {
        // The first Integer is required: execute() with no arguments gives an empty array, which
        // passes the null check but has no params[0].
        if(params != null){
            return new BundleHandler(context).getTaluka(params[0]);
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Taluka> response) {
        if (dialog != null)
            dialog.closeDialog();
        // The listener must be set before a non-null list arrives.
        if (response != null) {
            taskFinishListener.onTaskFinish(response);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }

}
