/*
 * Loads the talukas for a user and district in the background and passes a non-empty list to a
 * listener. onPreExecute shows the progress dialog on the UI thread, doInBackground makes the
 * blocking Retrofit call on a worker thread, and onPostExecute closes the dialog and either
 * delivers the list or shows the warning_internet message.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.Taluka;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class UserTalukaTask extends AsyncTask<String, Void, List<Taluka>> {
    protected Context context;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;

    public UserTalukaTask(Context context) {
        this.context = context;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<Taluka> talukas);
    }

    /**
     * Set this before execute, because onPostExecute calls the listener without a null check when
     * the list is non-empty.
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
    protected List<Taluka> doInBackground(String... params) {

        // Takes three arguments: params[0] as a string, then params[1] and params[2] parsed to
        // ints in that order. For example, execute("a", "3", "14") sends 3 and 14; both parses
        // happen before the try block.
        Call<List<Taluka>> call = Retro.getRetroWS().getTaluksByDistrictAndUser(params[0], Integer.parseInt(params[1]), Integer.parseInt(params[2]));
        try {
            Response<List<Taluka>> response = call.execute();

            // An unsuccessful status and a caught exception both end as null.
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
    protected void onPostExecute(List<Taluka> talukas) {
        if (dialog != null)
            dialog.closeDialog();

        // An empty result takes the same path as a failure and never reaches the listener.
        if (talukas != null && talukas.size() > 0)
            taskFinishListener.onTaskFinish(talukas);
        else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }

    }
}
