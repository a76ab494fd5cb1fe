/*
 * Loads the districts linked to a user in the background and hands a non-empty list to a listener.
 * The progress dialog opens in onPreExecute, the blocking Retrofit call runs on a worker thread in
 * doInBackground, and onPostExecute closes the dialog and then either delivers the list or shows
 * the warning_internet message.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.District;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UserDistrictTask extends AsyncTask<String, Void, List<District>> {
    protected Context context;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;

    public UserDistrictTask(Context context) {
        this.context = context;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<District> districts);
    }

    /**
     * Needs to be called before execute, since onPostExecute calls the listener without a null
     * check whenever data arrives.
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
    protected List<District> doInBackground(String... params) {

        // Expects two arguments: params[0] is passed on as a string and params[1] is parsed to an
        // int, so "7" becomes 7. This parse happens before the try block, so a bad value is not
        // turned into null here.
        Call<List<District>> call = Retro.getRetroWS().getDistrictByUser(params[0], Integer.parseInt(params[1]));
        try {
            Response<List<District>> response = call.execute();

            // A failed status and any caught exception both give null.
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
    protected void onPostExecute(List<District> districts) {
        if (dialog != null)
            dialog.closeDialog();

        // Null and an empty list get the same handling: the warning text is shown both as a toast
        // and through Note.Notify.
        if (districts != null && districts.size() > 0)
            taskFinishListener.onTaskFinish(districts);
        else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }

    }
}
