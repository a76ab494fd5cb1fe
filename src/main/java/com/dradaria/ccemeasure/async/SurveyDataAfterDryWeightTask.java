/*
 * Fetches the survey records for after the dry weight using two integers supplied to execute,
 * behind a progress dialog. doInBackground returns the body, or null for no connection, a non-2xx
 * status or an exception. onPostExecute closes the dialog and passes the result, null included, to
 * the listener without showing any message. The listener must be set before execute because it is
 * called without a null check.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;

import com.dradaria.ccemeasure.model.SurveyDataAfterDryWeight;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SurveyDataAfterDryWeightTask extends AsyncTask<Integer, Void, ResponseBody<List<SurveyDataAfterDryWeight>>> {
    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public SurveyDataAfterDryWeightTask(Context context) {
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
    protected ResponseBody<List<SurveyDataAfterDryWeight>> doInBackground(Integer... integers) {
        if (Internet.isInternetAvailable(context)) {
            // Needs at least two non-null Integers, passed in order. This line is outside the try,
            // so fewer arguments or a null throw out of doInBackground uncaught.
            Call<ResponseBody<List<SurveyDataAfterDryWeight>>> surveyCall = Retro.getRetroWS().getSurveyDataAfterDryWeight(integers[0], integers[1]);
            try {
                Response<ResponseBody<List<SurveyDataAfterDryWeight>>> response = surveyCall.execute();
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
    protected void onPostExecute(ResponseBody<List<SurveyDataAfterDryWeight>> result) {
        if (null != dialog) {
            dialog.closeDialog();
        }
        // Null is passed on as well, so the listener must handle the failure case itself.
        taskFinishListener.onTaskFinish(result);
    }

    public interface TaskFinishListener {
        void onTaskFinish(ResponseBody<List<SurveyDataAfterDryWeight>> result);
    }
}
