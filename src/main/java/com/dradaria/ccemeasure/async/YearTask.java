/*
 * Fetches the list of years in the background and hands a non-empty list to a listener.
 * onPreExecute shows the progress dialog on the UI thread, doInBackground makes the blocking
 * Retrofit call on a worker thread, and onPostExecute closes the dialog and either delivers the
 * list or shows the warning_internet message.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.Year;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class YearTask extends AsyncTask<Void, Void, List<Year>> {
    protected Context context;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;

    public YearTask(Context context) {
        this.context = context;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<Year> years);
    }

    /**
     * Must be called before execute, because onPostExecute calls the listener without a null check
     * whenever years are returned.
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
    protected List<Year> doInBackground(Void... params) {

        // The request takes no parameters, so execute() is called with no arguments.
        Call<List<Year>> call = Retro.getRetroWS().getYearList();
        try {
            Response<List<Year>> response = call.execute();

            // An unsuccessful status and a caught exception both give null.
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
    protected void onPostExecute(List<Year> years) {

        if (dialog != null)
            dialog.closeDialog();

        // Null and an empty list both lead to the warning being shown as a toast and through
        // Note.Notify.
        if (years != null && years.size() > 0)
            taskFinishListener.onTaskFinish(years);
        else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }

    }
}
