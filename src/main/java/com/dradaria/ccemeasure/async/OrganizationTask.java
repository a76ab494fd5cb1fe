/*
 * Fetches the organization list off the main thread behind a progress dialog and passes it to the
 * listener only when it has at least one entry. Null or an empty list instead shows a fixed
 * "Internet too slow" message as a toast and through Note.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.model.Organization;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrganizationTask extends AsyncTask<Void, Void, List<Organization>> {
    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public OrganizationTask(Context context) {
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
    protected List<Organization> doInBackground(Void... voids) {
        // No connectivity check is made first. An offline device fails inside execute, and the
        // catch then returns null.
        Call<List<Organization>> organizationCall = Retro.getRetroWS().getOrganization();
        try {
            Response<List<Organization>> response = organizationCall.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Organization> result) {
        if (null != dialog) {
            dialog.closeDialog();
        }
        // An empty list is handled like a failure, so the listener is only ever given at least one
        // organization.
        if (null != result && result.size() > 0) {
            taskFinishListener.onTaskFinish(result);
        } else {
            Toast.makeText(context, "Internet too slow or un-available !", Toast.LENGTH_SHORT).show();
            Note.Notify(context, "Internet too slow or un-available !", Toast.LENGTH_SHORT);
        }
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<Organization> result);
    }
}
