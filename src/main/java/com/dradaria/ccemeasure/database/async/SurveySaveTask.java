/*
 * Saves one CCE survey in the background: its five photo path lists are moved under a shared
 * session id, joined into comma-separated strings on the CCE, and the record is then updated or
 * inserted. The saved CCE goes to the listener when it has a positive local id; otherwise a
 * database error toast is shown.
 */
package com.dradaria.ccemeasure.database.async;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.model.CCE;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;
import com.ncommunity.npicker.util.UtilImage;

import java.util.List;
import java.util.UUID;

/*
this async task use for store single form details in database
 */
public class SurveySaveTask extends AsyncTask<Void, Void, CCE> {

    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;
    private CCE cce;
    private List<String> pathsFieldPhoto;
    private List<String> pathsCropCutAreaPhoto;
    private List<String> pathsWeightPhoto;
    private List<String> pathsForm1Photo;
    private List<String> pathsForm2Photo;
    /**
     * true updates the given cce in place; false inserts it as a new row.
     */
    private boolean isUpdate;

    public SurveySaveTask(Context ctx, CCE cce,
                          List<String> pathsFieldPhoto,
                          List<String> pathsCropCutAreaPhoto,
                          List<String> pathsWeightPhoto,
                          List<String> pathsForm1Photo,
                          List<String> pathsForm2Photo, boolean isUpdate) {
        this.context = ctx;
        this.cce = cce;
        this.pathsFieldPhoto = pathsFieldPhoto;
        this.pathsCropCutAreaPhoto = pathsCropCutAreaPhoto;
        this.pathsWeightPhoto = pathsWeightPhoto;
        this.pathsForm1Photo = pathsForm1Photo;
        this.pathsForm2Photo = pathsForm2Photo;
        this.isUpdate = isUpdate;
    }

    public void setOnFinishListener(TaskFinishListener listener) {
        this.taskFinishListener = listener;
    }

    public interface TaskFinishListener {
        void onTaskFinish(CCE cce);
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
    protected CCE doInBackground(Void... params) {
        // One random session id is shared by all five moves, so every photo of a single save uses
        // the same session.
        String sessionId = UUID.randomUUID().toString();
        List<String> fieldPhotoPaths = UtilImage.moveToInternalSession(context, pathsFieldPhoto, sessionId);
        List<String> cropCutAreaPhotoPaths = UtilImage.moveToInternalSession(context, pathsCropCutAreaPhoto, sessionId);
        List<String> weightPhotoPaths = UtilImage.moveToInternalSession(context, pathsWeightPhoto, sessionId);
        List<String> form1PhotoPaths = UtilImage.moveToInternalSession(context, pathsForm1Photo, sessionId);
        List<String> form2PhotoPaths = UtilImage.moveToInternalSession(context, pathsForm2Photo, sessionId);

        cce.setFieldPhoto(commaSeparatedPaths(fieldPhotoPaths));
        cce.setCropCutArea(commaSeparatedPaths(cropCutAreaPhotoPaths));
        cce.setWeightOperation(commaSeparatedPaths(weightPhotoPaths));
        cce.setFormOne(commaSeparatedPaths(form1PhotoPaths));
        cce.setFormTwo(commaSeparatedPaths(form2PhotoPaths));

        DatabaseHandler databaseHandler = new DatabaseHandler(context);
        // An update returns the same object it was given, so its existing local id decides success
        // in onPostExecute; an insert reloads the row by the id that add returns.
        if (isUpdate) {
            databaseHandler.update(cce);
            return cce;
        }
        return databaseHandler.getCCEbyLocalId(databaseHandler.add(cce));
    }

    @Override
    protected void onPostExecute(CCE response) {
        if (dialog != null)
            dialog.closeDialog();
        // A null response or a local id of 0 or less counts as failure, so an update of a CCE
        // without a positive local id shows the error toast.
        if (response != null && response.getLocalCCESurveyId() > 0) {
            taskFinishListener.onTaskFinish(response);
        } else {
            Note.Notify(context, context.getString(R.string.error_database), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Builds the joined string by prefixing every path with a comma and then dropping the first
     * character. For ["a", "b"] it builds ",a,b" and returns "a,b"; an empty list leaves "" and
     * returns "".
     */
    private String commaSeparatedPaths(List<String> listOfPath) {
        String commaSeparatedPaths = "";
        for (String s : listOfPath) {
            commaSeparatedPaths = commaSeparatedPaths + "," + s;
        }
        // A lone empty path gives just "," of length 1, which also returns "".
        if (commaSeparatedPaths.length() > 1)
            commaSeparatedPaths = commaSeparatedPaths.substring(1);
        else
            commaSeparatedPaths = "";

        return commaSeparatedPaths;
    }


}
