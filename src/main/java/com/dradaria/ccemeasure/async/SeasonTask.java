/*
 * Fetches the season list off the main thread behind a progress dialog and passes it to the
 * listener only when it holds at least one season. Null or an empty list shows the internet
 * warning string as a toast and through Note instead.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.CCESeason;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SeasonTask extends AsyncTask<Void, Void, List<CCESeason>> {
    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public SeasonTask(Context context) {
        this.context = context;
    }

    public void setOnFinishListener(TaskFinishListener t) {
        this.taskFinishListener = t;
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
    protected List<CCESeason> doInBackground(Void... voids) {
        // No connectivity check is made first. An offline device fails inside execute, and the
        // catch then returns null.
        Call<List<CCESeason>> seasonCall = Retro.getRetroWS().getSeasonList();
        try {
            Response<List<CCESeason>> response = seasonCall.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<CCESeason> result) {
        if (null != dialog) {
            dialog.closeDialog();
        }
        // An empty list is treated as a failure, so the listener always receives at least one
        // season.
        if (null != result && result.size() > 0) {
            taskFinishListener.onTaskFinish(result);
        } else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<CCESeason> result);
    }
}
