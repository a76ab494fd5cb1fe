/*
 * Loads the villages for a user, district and taluka in the background and passes a non-empty list
 * to a listener. onPreExecute shows the progress dialog on the UI thread, doInBackground performs
 * the blocking Retrofit call on a worker thread, and onPostExecute closes the dialog and then
 * either delivers the list or shows the warning_internet message.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.Village;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UserVillageTask extends AsyncTask<String, Void, List<Village>> {
    protected Context context;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;

    public UserVillageTask(Context context) {
        this.context = context;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<Village> villages);
    }

    /**
     * Must be set before the task finishes with data, because onPostExecute calls the listener
     * without a null check.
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
    protected List<Village> doInBackground(String... params) {

        // Takes four arguments: params[0] stays a string, and params[1] to params[3] are each
        // parsed to an int in order. For example, execute("a", "2", "5", "9") sends 2, 5 and 9;
        // these parses happen before the try block.
        Call<List<Village>> call = Retro.getRetroWS().getVillagesByTalukAndDistrictAndUser(params[0], Integer.parseInt(params[1]),
                Integer.parseInt(params[2]), Integer.parseInt(params[3]));
        try {
            Response<List<Village>> response = call.execute();

            // A failed status and any caught exception both become null.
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
    protected void onPostExecute(List<Village> villages) {
        if (dialog != null)
            dialog.closeDialog();

        // A taluka with zero villages counts as a failure, so the warning is shown and the
        // listener is not called.
        if (villages != null && villages.size() > 0)
            taskFinishListener.onTaskFinish(villages);
        else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }

    }
}
