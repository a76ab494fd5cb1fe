/*
 * Runs the CCE query on a background thread for the id of the first user stored in app
 * preferences, showing a progress dialog, and returns the list to the listener or shows a database
 * error toast on null.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.model.CCE;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

/*
this async task use for get all form details of the current user from database
 */
public class SurveyGetJoinTask extends AsyncTask<Void, Void, List<CCE>> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public SurveyGetJoinTask(Context ctx) {
        this.context = ctx;
    }

    public void setOnFinishListener(TaskFinishListener listener) {
        this.taskFinishListener = listener;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<CCE> cces);
    }

    @Override
    protected void onPreExecute() {
        // Dialog failures are logged only, which can leave dialog null for onPostExecute.
        try {
            dialog = new ProgressDialog(context);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<CCE> doInBackground(Void... params) {
        // The stored user list must hold at least one entry, because only element 0 is read for
        // its user id.
        DatabaseHandler databaseHandler = new DatabaseHandler(context);
        return databaseHandler.getCCE(context, AppPreference.getUser(context).get(0).getUserid());
    }

    @Override
    protected void onPostExecute(List<CCE> response) {
        if (dialog != null)
            dialog.closeDialog();
        // The listener is called unchecked, so it must be registered before execution.
        if (response != null) {
            taskFinishListener.onTaskFinish(response);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }

}
