/*
 * Loads the crop list from the server on a background thread while a progress dialog is shown. The
 * list reaches the listener only when it is non-empty; otherwise the internet warning is shown and
 * the listener is not called.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CropNameTask extends AsyncTask<Void, Void, List<Crop>> {

    protected Context context;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;
    public interface TaskFinishListener {
        void onTaskFinish(List<Crop> cropsList);
    }
    public CropNameTask(Context context) {
        this.context = context;
    }

    /**
     * The listener must be set before execute, because onPostExecute calls it without a null
     * check.
     */
    public void setOnFinishListener(TaskFinishListener taskFinishListener) {
        this.taskFinishListener = taskFinishListener;
    }

    @Override
    protected void onPreExecute() {
        // A failure to show the dialog is only logged, so the request still goes out.
        try {
            dialog = new ProgressDialog(context);

             dialog.showDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected List<Crop> doInBackground(Void... params) {



        // There is no connectivity check before the call; without a network the call fails, the
        // catch below handles it, and the result is null like any other failure.
        Call<List<Crop>> call = Retro.getRetroWS().getCrops();

        List<Crop> cropsList;

        try {

            Response<List<Crop>> res = call.execute();
            if(res.isSuccessful()) {
                // A successful reply without a body leaves this null, which onPostExecute handles
                // like a failure.
                cropsList = res.body();
            }else return null;
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return cropsList;
    }

    @Override
    protected void onPostExecute(List<Crop> cropsList) {

        if (dialog != null) {
            dialog.closeDialog();
        }
        // Null and an empty list are handled the same way, so the listener never receives an empty
        // list.
        if(cropsList!=null&&cropsList.size()>0)
        {
            taskFinishListener.onTaskFinish(cropsList);
        }
        else
        {
            // The same warning is shown both as a Toast and through Note.
            Toast.makeText(context,context.getString(R.string.warning_internet),Toast.LENGTH_SHORT).show();
            Note.Notify(context,context.getString(R.string.warning_internet),Toast.LENGTH_SHORT);
        }

    }
}
