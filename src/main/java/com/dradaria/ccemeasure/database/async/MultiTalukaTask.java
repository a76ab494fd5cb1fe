/*
 * Looks up several talukas by id in the background, one query per id, and returns them in the
 * order of the given id list to the listener, behind a progress dialog.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.BundleHandler;
import com.dradaria.ccemeasure.model.Taluka;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class MultiTalukaTask extends AsyncTask<ArrayList<Integer>, Void, List<Taluka>> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;

    public MultiTalukaTask(Context ctx) {
        this.context = ctx;
    }

    public void setOnFinishListener(TaskFinishListener listener) {
        this.taskFinishListener = listener;
    }

    public interface TaskFinishListener {
        void onTaskFinish(List<Taluka> talukas);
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
    protected List<Taluka> doInBackground(ArrayList<Integer>... params) {
        List<Taluka> talukas = new ArrayList<>();
        // Only the first ArrayList argument is read. For ids [4, 7] the result holds the taluka
        // for 4 then the one for 7; a repeated id yields a repeated entry, and an empty list gives
        // an empty result that still goes to the listener.
        if(params != null){
            for (int val:params[0]) {
                // A new BundleHandler is created for every id.
                talukas.add(new BundleHandler(context).getTalukaById(val));
            }
        }else {
            // A null argument array returns null, which onPostExecute turns into the database
            // error toast.
            return null;
        }

        return talukas;
    }

    @Override
    protected void onPostExecute(List<Taluka> response) {
        if (dialog != null)
            dialog.closeDialog();
        if (response != null) {
            taskFinishListener.onTaskFinish(response);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }

}
