/*
 * Fetches the version configuration in the background and passes the wrapped server response to a
 * listener. onPreExecute shows the progress dialog, doInBackground first checks connectivity and
 * then makes the blocking Retrofit call on a worker thread, and onPostExecute closes the dialog on
 * the UI thread and either forwards the body or shows the warning_internet message.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.VersionConfig;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VersionConfigTask extends AsyncTask<Integer, Void, ResponseBody<List<VersionConfig>>> {
    protected Context context;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;

    public VersionConfigTask(Context context) {
        this.context = context;
    }

    public interface TaskFinishListener {
        void onTaskFinish(ResponseBody<List<VersionConfig>> body);
    }

    /**
     * Set this before execute, since onPostExecute calls the listener without a null check
     * whenever the body is non-null.
     */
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
    protected ResponseBody<List<VersionConfig>> doInBackground(Integer... params) {
        // Connectivity is checked first, so with no network no call is made and null is returned,
        // which onPostExecute shows as the warning.
        if (Internet.isInternetAvailable(context)) {
            Call<ResponseBody<List<VersionConfig>>> call = Retro.getRetroWS().getVersionConfig();

            try {
                Response<ResponseBody<List<VersionConfig>>> response = call.execute();

                // A failed status and any caught exception both give null, the same result as
                // having no network.
                if (response.isSuccessful())
                    return response.body();
                else
                    return null;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ResponseBody<List<VersionConfig>> body) {

        if (dialog != null)
            dialog.closeDialog();

        // Unlike the list tasks, only null is rejected here; any non-null ResponseBody is
        // forwarded, whatever list it holds.
        if (body != null)
            taskFinishListener.onTaskFinish(body);
        else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }

    }
}
