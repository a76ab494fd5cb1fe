/*
 * Sends a CCE record from the local database to the server on a background thread, looking it up
 * by local id, while a progress dialog is shown. doInBackground loads the record, wraps it in a
 * CCESend with the plot size and year, and posts it. If the record had no unique number, the one
 * the server assigns is stored. When isSubmit is set, the record's files then go up in as many as
 * three multipart requests, and the local record is deleted only when all of them succeed.
 * onPostExecute passes the SurveyResponse, or null on any failure, to the listener, which must be
 * set before execute.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.model.CCE;
import com.dradaria.ccemeasure.model.CCESend;
import com.dradaria.ccemeasure.model.SurveyResponse;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.ProgressDialog;

import java.io.File;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends one locally stored CCE record to the server. When isSubmit is set, it also uploads its
 * files and, once they all went up, deletes the local record.
 */
public class AddCCETask extends AsyncTask<Void, Void, SurveyResponse> {

    protected Context context;
    private String year;
    private String plotSize;
    /**
     * 0 stands for no record, and doInBackground returns null at once for it.
     */
    private int localId=0;
    private TaskFinishListener taskFinishListener;
    private ProgressDialog dialog;
    /**
     * Passed to CCESend.setSent; when true, the wet weights are summed and the files are uploaded.
     */
    private boolean isSubmit=false;

    public interface TaskFinishListener {
        void onTaskFinish(SurveyResponse response);
    }

    public AddCCETask(Context context,int localId,String plotSize,String year,boolean isSubmit) {
        this.context=context;
        this.plotSize=plotSize;
        this.year=year;
        this.localId = localId;
        this.isSubmit=isSubmit;
    }

    public void setOnFinishListener(TaskFinishListener taskFinishListener) {
        this.taskFinishListener=taskFinishListener;
    }


    @Override
    protected void onPreExecute() {
        // A failure to show the dialog is only logged, so the task still runs; onPostExecute
        // checks for null before closing.
        try {
            dialog = new ProgressDialog(context);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected SurveyResponse doInBackground(Void... params) {

        if(localId ==0)
            return null;

        // With no connection nothing is read or sent, and the null result is reported as the
        // internet warning.
        if(Internet.isInternetAvailable(context)) {

            DatabaseHandler databaseHandler = new DatabaseHandler(context);
            CCE cce = databaseHandler.getCCEbyLocalId(localId);

            CCESend cceSend = new CCESend(cce,plotSize,year);
            cceSend.setSent(isSubmit);

            // Multiple wet weights are summed into a single value before sending
            if(isSubmit && cce.getWeightMultiCount() > 1)
            {
                // weightMulti is a comma-separated list of numbers. For example, "1.5,2,0.5" is
                // sent as "4.0". A blank entry counts as 0, as the survey screen reads empty boxes.
                String[] weightMultiple = cce.getWeightMulti().split(",");
                double totalWeight=0;

                if(weightMultiple != null && weightMultiple.length > 0){
                    for (String weight: weightMultiple) {
                        totalWeight += (weight.trim().isEmpty() || weight.trim().equals(".")) ? 0 : Double.parseDouble(weight);
                    }
                }
                // Only the object being sent carries the sum; the stored record is not updated
                // with it here.
                cceSend.setWeightWet(String.valueOf(totalWeight));
            }


            Call<ResponseBody<SurveyResponse>> call = Retro.getRetroWS().addCCESurvey(cceSend);

            ResponseBody<SurveyResponse> res;

            try {
                // execute runs the call synchronously, which works here because doInBackground
                // runs off the main thread. A non-2xx status, a missing body or any exception all
                // give null.
                Response<ResponseBody<SurveyResponse>> resp = call.execute();
                if (!resp.isSuccessful())
                    return null;
                res = resp.body();
                if (res == null)
                    return null;
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            SurveyResponse surveyResponse = res.getData();
            // Saved before any upload, so the stored record keeps the number the server assigned
            // even if an upload below fails.
            if(surveyResponse != null && cce.getUniqueNo().isEmpty())
            {
                cce.setUniqueNo(surveyResponse.getUniqueNo());
                databaseHandler.update(cce);
            }

            if(surveyResponse != null && isSubmit)
            {

                String uniqueNo = surveyResponse.getUniqueNo();
                // Any upload that fails clears this, so the record and its files stay for another try.
                boolean uploaded = true;

                // Field photos, crop-cut area images and weight-operation images share one
                // request, made only when at least one of the three lists is non-empty.
                if(!cce.getFieldPhoto().isEmpty() ||
                !cce.getCropCutArea().isEmpty() ||
                !cce.getWeightOperation().isEmpty())
                {
                    RequestBody file;
                    // Keys are compared by identity, so two files of the same name are both sent.
                    Map<String, RequestBody> map = new IdentityHashMap<>();

                    if(!cce.getFieldPhoto().isEmpty()) {
                        // Each list is a comma-separated string of file paths; a file that can't
                        // be read fails the call, and the catch below counts that as a failed
                        // upload.
                        List<String> fieldPhotos = Arrays.asList(cce.getFieldPhoto().split(","));

                        for (int i = 0; i < fieldPhotos.size(); i++) {
                            File file1 = new File(fieldPhotos.get(i));
                            file = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                            // This key injects a filename into the Content-Disposition header, so
                            // every part is sent as "file".
                            map.put("file\"; filename=\"" + file1.getName(), file);
                        }

                    }


                    if(!cce.getCropCutArea().isEmpty()) {
                        List<String> cropCutAreas = Arrays.asList(cce.getCropCutArea().split(","));

                        for (int i = 0; i < cropCutAreas.size(); i++) {
                            File file1 = new File(cropCutAreas.get(i));
                            file = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                            map.put("file\"; filename=\"" + file1.getName(), file);
                        }
                    }


                    if(!cce.getWeightOperation().isEmpty()) {
                        List<String> weightOps = Arrays.asList(cce.getWeightOperation().split(","));

                        for (int i = 0; i < weightOps.size(); i++) {
                            File file1 = new File(weightOps.get(i));
                            file = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                            map.put("file\"; filename=\"" + file1.getName(), file);
                        }
                    }

                    // The unique number goes as a plain form part next to the files.
                    RequestBody uniqueno = RequestBody.create(MultipartBody.FORM, uniqueNo);

                    Call<ResponseBody> call1 = Retro.getRetroWS().fieldImage(uniqueno, map);

                    try {
                        Response<ResponseBody> responseBody = call1.execute();
                        // The reply is only logged; the uploaded flag alone carries the outcome
                        // forward.
                        if (responseBody.isSuccessful())
                        {
                            Log.d("", "doInBackground: " + responseBody.body());
                        } else {
                            Log.d("", "doInBackground: " + responseBody.code());
                            uploaded = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploaded = false;
                    }
                }

                // Form one images go in a separate request to formOne, built the same way. It runs
                // even if the first upload failed, so one run can leave some files sent and others
                // not.
                if(!cce.getFormOne().isEmpty()) {
                    List<String> formOnes = Arrays.asList(cce.getFormOne().split(","));
                    Map<String, RequestBody> map = new IdentityHashMap<>();

                    for (int i = 0; i < formOnes.size(); i++) {
                        File file1 = new File(formOnes.get(i));
                        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                        map.put("file\"; filename=\"" + file1.getName(), file);
                    }

                    RequestBody uniqueno = RequestBody.create(MultipartBody.FORM, uniqueNo);

                    Call<ResponseBody> call1 = Retro.getRetroWS().formOne(uniqueno, map);

                    try {
                        Response<ResponseBody> responseBody = call1.execute();
                        if (responseBody.isSuccessful())
                        {
                            Log.d("", "doInBackground: " + responseBody.body());
                        } else {
                            Log.d("", "doInBackground: " + responseBody.code());
                            uploaded = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploaded = false;
                    }
                }

                // Form two images go the same way, in their own request to formTwo.
                if(!cce.getFormTwo().isEmpty()) {
                    List<String> formTwos = Arrays.asList(cce.getFormTwo().split(","));

                    Map<String, RequestBody> map = new IdentityHashMap<>();

                    for (int i = 0; i < formTwos.size(); i++) {
                        File file1 = new File(formTwos.get(i));
                        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                        map.put("file\"; filename=\"" + file1.getName(), file);
                    }

                    RequestBody uniqueno = RequestBody.create(MultipartBody.FORM, uniqueNo);

                    Call<ResponseBody> call1 = Retro.getRetroWS().formTwo(uniqueno, map);

                    try {
                        Response<ResponseBody> responseBody = call1.execute();
                        if (responseBody.isSuccessful())
                        {
                            Log.d("", "doInBackground: " + responseBody.body());
                        } else {
                            Log.d("", "doInBackground: " + responseBody.code());
                            uploaded = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploaded = false;
                    }
                }

                // The local record is deleted only when every upload went through; otherwise null
                // reports the failure and the record can be submitted again.
                if (!uploaded)
                    return null;
                databaseHandler.deleteByLocalId(cce);
            }
            // Without isSubmit this is reached right after the save, and the record stays in the
            // database.
            return surveyResponse;

        }
        return null;
    }

    @Override
    protected void onPostExecute(SurveyResponse response) {

        if (dialog != null) {
            dialog.closeDialog();
        }
        // Null covers every failure, from a zero local id to a failed upload, and each gets the
        // same internet warning. The listener is called in both branches, so it must accept null.
        if (response != null) {
            taskFinishListener.onTaskFinish(response);
        } else {
            Note.Notify(context, context.getString(R.string.warning_internet), Toast.LENGTH_SHORT);
            taskFinishListener.onTaskFinish(response);
        }
    }
}
