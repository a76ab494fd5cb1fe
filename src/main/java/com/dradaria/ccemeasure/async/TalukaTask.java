/*
 * Loads the talukas of one district in the background and passes a non-empty list to a listener.
 * AsyncTask runs onPreExecute on the UI thread to show the progress dialog, then doInBackground on
 * a worker thread for the blocking Retrofit call, then onPostExecute back on the UI thread to
 * close the dialog and report the outcome.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.TalukaDistrict;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TalukaTask extends AsyncTask<Integer, Void, List<TalukaDistrict>> {
    protected Context context;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;

    public TalukaTask(Context context) {
        this.context = context;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<TalukaDistrict> talukaDistricts);
    }

    /**
     * Must be set before the task returns a non-empty list, because onPostExecute calls the
     * listener without a null check.
     */
    public void setOnFinishListener(TaskFinishListener taskFinishListener) {
        this.taskFinishListener = taskFinishListener;
    }

    @Override
    protected void onPreExecute() {
        try {
            // If building or showing the dialog throws, the error is only printed and the fetch
            // still runs; onPostExecute's null check covers a dialog that was never created.
            dialog = new ProgressDialog(context);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<TalukaDistrict> doInBackground(Integer... params) {

        // Only the first execute argument is read, and it is used as the district id.
        Call<List<TalukaDistrict>> call = Retro.getRetroWS().getTalukaByDistrict(params[0]);

        try {
            Response<List<TalukaDistrict>> response = call.execute();

            // A failed HTTP status and any caught exception both produce null, which is the one
            // failure signal onPostExecute checks.
            if (response.isSuccessful())
                return response.body();
            else
                return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    protected void onPostExecute(List<TalukaDistrict> talukaDistricts) {

        if (dialog != null)
            dialog.closeDialog();

        // An empty list is treated like a failure, so a district with zero talukas shows the
        // warning instead of reaching the listener.
        if (talukaDistricts != null && talukaDistricts.size() > 0)
            taskFinishListener.onTaskFinish(talukaDistricts);
        else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }

    }
}
