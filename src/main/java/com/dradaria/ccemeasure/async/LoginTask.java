/*
 * Logs a user in off the main thread. A progress dialog is shown, doInBackground passes its first
 * four strings to the login call, and onPostExecute closes the dialog. The listener receives only
 * a non-null body. No connection, a non-2xx status, an empty body or an exception all end in the
 * same internet warning, shown as a toast and through Note.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.User;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import retrofit2.Call;
import retrofit2.Response;

public class LoginTask extends AsyncTask<String, Void, ResponseBody<User>> {
    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public LoginTask(Context context) {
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
    protected ResponseBody<User> doInBackground(String... params) {
        if (Internet.isInternetAvailable(context)) {
            // The four strings are passed in order. This call sits outside the try, so an execute
            // with fewer than four strings throws out of doInBackground uncaught.
            Call<ResponseBody<User>> loginCall = Retro.getRetroWS().login(params[0], params[1], params[2], params[3]);
            try {
                Response<ResponseBody<User>> response = loginCall.execute();
                if (response.isSuccessful()) {
                    return response.body();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(ResponseBody<User> result) {
        if (null != dialog) {
            dialog.closeDialog();
        }
        // A 2xx body carrying a failure code still reaches the listener; only null is treated as a
        // network problem.
        if (null != result) {
            taskFinishListener.onTaskFinish(result);
        } else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }
    }

    public interface TaskFinishListener {
        void onTaskFinish(ResponseBody<User> result);
    }
}
