/*
 * Performs the list-returning login call off the main thread. A progress dialog is shown,
 * doInBackground passes its first four strings to loginV2, and onPostExecute closes the dialog. A
 * non-null body, whose data is a list of users, goes to the listener. No connection, a non-2xx
 * status, an empty body or an exception all lead to the internet warning as a toast and through
 * Note.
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class LoginV2Task extends AsyncTask<String, Void, ResponseBody<ArrayList<User>>> {
    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public LoginV2Task(Context context) {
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
    protected ResponseBody<ArrayList<User>> doInBackground(String... params) {
        if (Internet.isInternetAvailable(context)) {
            // The strings are used in order. The call is made before the try, so fewer than four
            // arguments throw out of doInBackground uncaught.
            Call<ResponseBody<ArrayList<User>>> loginCall = Retro.getRetroWS().loginV2(params[0], params[1], params[2], params[3]);
            try {
                Response<ResponseBody<ArrayList<User>>> response = loginCall.execute();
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
    protected void onPostExecute(ResponseBody<ArrayList<User>> result) {
        if (null != dialog) {
            dialog.closeDialog();
        }
        // The listener gets the body as received, even if its user list is empty or null; only a
        // null body triggers the warning.
        if (null != result) {
            taskFinishListener.onTaskFinish(result);
        } else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }
    }

    public interface TaskFinishListener {
        void onTaskFinish(ResponseBody<ArrayList<User>> result);
    }
}
