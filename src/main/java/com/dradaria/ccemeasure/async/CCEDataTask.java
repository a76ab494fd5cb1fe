/*
 * Fetches the CCE survey list from the server on a background thread, for the key passed to
 * execute, while a progress dialog is shown. The listener gets the list only when it is non-empty.
 * No connection, a failed call and an empty list all end in the internet warning, and the listener
 * is not called.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.Survey;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CCEDataTask extends AsyncTask<String, Void, List<Survey>> {

    private TaskFinishListener taskFinishListener;
    protected Context context;
    private ProgressDialog dialog;
    public interface TaskFinishListener {
        void onTaskFinish(List<Survey> surveyList);
    }

    public CCEDataTask(Context context) {
        this.context = context;
    }

    /**
     * The listener must be set before execute, because onPostExecute calls it without a null
     * check.
     */
    public void setOnFinishListener(TaskFinishListener taskFinishListener) {
        this.taskFinishListener = taskFinishListener;
    }

    @Override
    protected void onPreExecute() {
        // A failure to show the dialog is only logged, so the fetch still runs.
        try {
            dialog = new ProgressDialog(context);
             dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<Survey> doInBackground(String... params) {
        if(Internet.isInternetAvailable(context))
        {

            // execute must be given the key as its first argument; params[0] is read outside the
            // try, so a missing argument is not caught.
            Call<List<Survey>> call = Retro.getRetroWS().getCCEData(params[0]);
            List<Survey> surveyList;
            try {
                Response<List<Survey>> res = call.execute();
                // A non-2xx status or any exception gives null, the same result as having no
                // connection.
                if(res.isSuccessful())
                    surveyList = res.body();
                else
                    return null;
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return surveyList;
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Survey> surveyList) {

        if (dialog != null) {
            dialog.closeDialog();
        }
        // An empty list is handled like a failure, so the caller never receives an empty list and
        // is not told when the fetch fails.
        if(surveyList!=null&&surveyList.size()>0)
        {
            taskFinishListener.onTaskFinish(surveyList);
        }
        else
        {
            // The same warning is shown both as a Toast and through Note.
            Toast.makeText(context,context.getString(R.string.warning_internet),Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }
    }
}
