/*
 * Loads the current user's dry-weight records on a background thread while a progress dialog is
 * shown. onPreExecute opens the dialog. doInBackground takes the first stored User and asks
 * DatabaseHandler for the CCEDrying list of that user id. onPostExecute closes the dialog, then
 * passes a non-null list to the listener or shows a database-error toast. setOnFinishListener has
 * to be called before execute, because onPostExecute calls the listener without checking it.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.model.User;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

public class WeightGetJoinTask extends AsyncTask<Void, Void, List<CCEDrying>> {

    /**
     * Used on the UI thread for the dialog and toast, and on the background thread to open the
     * database and read the stored user.
     */
    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;


    public interface TaskFinishListener {
        void onTaskFinish(List<CCEDrying> result);
    }

    public WeightGetJoinTask(Context context) {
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
    protected List<CCEDrying> doInBackground(Void... param) {
        DatabaseHandler handler=new DatabaseHandler(context);
        // At least one stored user is required; with an empty list, get(0) throws on the
        // background thread before any query runs.
        User user = AppPreference.getUser(context).get(0);
        return handler.getDryWeight(context,user.getUserid());
    }

    @Override
    protected void onPostExecute(List<CCEDrying> result) {
        // dialog stays null when creating it in onPreExecute threw, so the check skips closing a
        // dialog that never existed.
        if (dialog != null)
            dialog.closeDialog();

        // An empty list still counts as success and reaches the listener; only a null result is
        // reported as a database error.
        if (result != null) {
            taskFinishListener.onTaskFinish(result);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }
}
