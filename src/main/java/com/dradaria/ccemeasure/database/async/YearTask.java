/*
 * Reads the list of years through BundleHandler on a background thread while a progress dialog is
 * shown. onPreExecute opens the dialog and doInBackground returns getYear() with no user filter.
 * onPostExecute closes the dialog, then passes a non-null list to the listener registered with
 * setOnFinishListener, or shows a database-error toast when the result is null. The listener has
 * to be set before execute, since it is called without a null check.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.BundleHandler;
import com.dradaria.ccemeasure.model.Year;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

public class YearTask extends AsyncTask<Void, Void, List<Year>> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;


    public interface TaskFinishListener {
        void onTaskFinish(List<Year> result);
    }

    public YearTask(Context context) {
        this.context = context;


    }

    public void setOnFinishListener(TaskFinishListener taskFinishListener) {
        this.taskFinishListener = taskFinishListener;
    }

    @Override
    protected void onPreExecute() {
        try {
            dialog = new ProgressDialog(context);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<Year> doInBackground(Void... param) {
        BundleHandler handler=new BundleHandler(context);
        return  handler.getYear();
    }

    @Override
    protected void onPostExecute(List<Year> result) {
        // Null when creating the dialog failed in onPreExecute, in which case there is nothing to
        // close.
        if (dialog != null)
            dialog.closeDialog();

        // Empty lists count as success; only null shows the toast.
        if (result != null) {
            taskFinishListener.onTaskFinish(result);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }
}
