/*
 * Loads the district list from the server on a background thread while a progress dialog is shown.
 * The list reaches the listener only when it is non-empty; a failed call or an empty reply shows
 * the internet warning, and the listener is not called.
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

public class DistrictTask extends AsyncTask<Void, Void, List<District>> {

    protected Context context;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;
    public interface TaskFinishListener {
        void onTaskFinish(List<District> districtList);
    }
    public DistrictTask(Context context) {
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
    protected List<District> doInBackground(Void... params) {



        // There is no connectivity check first; without a network, execute throws and the catch
        // below turns that into null.
        Call<List<District>> call = Retro.getRetroWS().getDistricts();

        List<District> districtList;

        try {

            Response<List<District>> res = call.execute();
            if(res.isSuccessful()) {

                // A successful reply without a body leaves this null, which onPostExecute handles
                // like a failure.
                districtList = res.body();
            }
            else return null;

        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return districtList;
    }

    @Override
    protected void onPostExecute(List<District> districtList) {

        if (dialog != null) {
            dialog.closeDialog();
        }
        // Null and an empty list are handled the same way, so a caller waiting on the listener
        // gets no call at all when loading fails.
        if(districtList!=null&&districtList.size()>0)
        {
            taskFinishListener.onTaskFinish(districtList);
        }
        else
        {
            // The same warning is shown both as a Toast and through Note.
            Toast.makeText(context,context.getString(R.string.warning_internet),Toast.LENGTH_SHORT).show();
            Note.Notify(context,context.getString(R.string.warning_internet),Toast.LENGTH_SHORT);
        }

    }
}
