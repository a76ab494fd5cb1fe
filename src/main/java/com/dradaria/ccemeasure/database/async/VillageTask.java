/*
 * Loads villages for a pair of Integer arguments via BundleHandler on a background thread and
 * delivers the list to the listener, or a database error toast for a null result, behind a
 * progress dialog.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.BundleHandler;
import com.dradaria.ccemeasure.model.Village;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.List;

public class VillageTask extends AsyncTask<Integer, Void, List<Village>> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public VillageTask(Context ctx) {
        this.context = ctx;
    }

    public void setOnFinishListener(TaskFinishListener listener) {
        this.taskFinishListener = listener;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<Village> villages);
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
    protected List<Village> doInBackground(Integer... params) {
        // Two Integers are required, passed to getVillage in the order given; params[0] and
        // params[1] are read without a length check.
        if(params != null){
            return new BundleHandler(context).getVillage(params[0],params[1]);
        }
        return null;
    }

    @Override
    protected void onPostExecute(List<Village> response) {
        // dialog is null only when building it threw.
        if (dialog != null)
            dialog.closeDialog();
        // An empty list still reaches the listener, which must be set beforehand.
        if (response != null) {
            taskFinishListener.onTaskFinish(response);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }

}
