/*
 * Downloads survey records for the user id given to the constructor and stores them in the local
 * database on the background thread, before onPostExecute runs. The body then goes to the listener
 * on the main thread. Null, from no connection, a non-2xx status, an empty body or any exception,
 * shows the internet warning through Note only, with no toast.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.model.CCEReceive;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReSyncTask extends AsyncTask<Void, Void, ResponseBody<List<CCEReceive>>> {
    protected Context context;
    /**
     * Sent as the first argument of every sync request this task makes.
     */
    private int userId;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public ReSyncTask(Context context, int userId) {
        this.context = context;
        this.userId = userId;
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
    protected ResponseBody<List<CCEReceive>> doInBackground(Void... voids) {
        if (Internet.isInternetAvailable(context)) {
            // Always passes 3 as the second argument next to userId.
            Call<ResponseBody<List<CCEReceive>>> syncCall = Retro.getRetroWS().syncSurveyData(userId, 3);
            try {
                Response<ResponseBody<List<CCEReceive>>> response = syncCall.execute();
                if (response.isSuccessful()) {
                    ResponseBody<List<CCEReceive>> body = response.body();
                    if (null != body) {
                        // store the received surveys in the local database
                        DatabaseHandler db = new DatabaseHandler(context);
                        // A body whose data is null is still returned and reaches the listener;
                        // nothing is written in that case.
                        if (null != body.getData()) {
                            db.add(body.getData());
                        }
                    }
                    // Also reached with a null body, which onPostExecute treats like a network
                    // failure.
                    return body;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(ResponseBody<List<CCEReceive>> result) {
        if (null != dialog) {
            dialog.closeDialog();
        }
        if (null != result) {
            taskFinishListener.onTaskFinish(result);
        } else {
            // Only Note is used for the warning here, unlike the other tasks, which also show a
            // toast.
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }
    }

    public interface TaskFinishListener {
        void onTaskFinish(ResponseBody<List<CCEReceive>> result);
    }
}
