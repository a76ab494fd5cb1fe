/*
 * Posts a new user registration off the main thread and hands any non-null reply to the listener
 * after closing the progress dialog. The dialog is created in the constructor, and onPreExecute
 * only shows it. No connection, a non-2xx status, an empty body or an exception give null, which
 * shows the internet warning as a toast and through Note.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.UserRegistration;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterUserTask extends AsyncTask<Void, Void, ResponseBody<UserRegistration>> {
    
    protected Context context;
    private ProgressDialog progress;
    private TaskFinishListener taskFinishListener;
    private UserRegistration user;

    public RegisterUserTask(Context context, UserRegistration user) {
        this.context = context;
        this.user = user;
        // Built here rather than in onPreExecute, so once the constructor returns, progress is
        // never null.
        progress = new ProgressDialog(context);
    }

    public void setOnFinishListener(TaskFinishListener t) {
        this.taskFinishListener = t;
    }

    @Override
    protected void onPreExecute() {
        try {
            progress.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ResponseBody<UserRegistration> doInBackground(Void... voids) {
        if (Internet.isInternetAvailable(context)) {
            // The whole registration object passed to the constructor is posted as it stands.
            Call<ResponseBody<UserRegistration>> regCall = Retro.getRetroWS().createUser(user);
            try {
                Response<ResponseBody<UserRegistration>> response = regCall.execute();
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
    protected void onPostExecute(ResponseBody<UserRegistration> regResponse) {
        if (null != progress)
            progress.closeDialog();

        // Any non-null body reaches the listener whatever its response code, so rejected
        // registrations must be told apart by the listener.
        if (null != regResponse) {
            // Logs the server's response code before the listener runs.
            Log.d("REGResponse", regResponse.getResponseCode()+"");
            taskFinishListener.onTaskFinish(regResponse);
        } else {
            Toast.makeText(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT).show();
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
        }
    }

    public interface TaskFinishListener {
        void onTaskFinish(ResponseBody<UserRegistration> result);
    }
}
