/*
 * Fetches CCE dry-weight records from the server on a background thread, for the key passed to
 * execute, while a progress dialog is shown. Unlike the other fetch tasks, it shows no warning and
 * always hands its result to the listener: the list as received, or null when there is no
 * connection or the call fails.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;

import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CCEDryingTask extends AsyncTask<String, Void, List<CCEDrying>> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public interface TaskFinishListener {
        void onTaskFinish(List<CCEDrying> cceDryingList);
    }



    public CCEDryingTask(Context context) {
        this.context = context;

    }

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
    protected List<CCEDrying> doInBackground(String... params) {
        // Without a connection, null is returned and no call is made.
        if(Internet.isInternetAvailable(context))
        {

            // execute must be given the key as its first argument; params[0] is read outside the
            // try.
            Call<List<CCEDrying>> call = Retro.getRetroWS().getCCEDryWeight(params[0]);
            List<CCEDrying> cceDryings;
            try {
                Response<List<CCEDrying>> res = call.execute();
                // A non-2xx status or any exception gives null, the same as having no connection.
                if(res.isSuccessful())
                    cceDryings = res.body();
                else
                    return null;
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return cceDryings;
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<CCEDrying> cceDryings) {

        if (dialog != null) {
            dialog.closeDialog();
        }

        // Called on every outcome, so the listener must be set before execute and must handle null
        // and empty lists.
        taskFinishListener.onTaskFinish(cceDryings);

    }
}
