/*
 * Runs the drying upload off the main thread. onPreExecute shows a progress dialog, doInBackground
 * makes blocking Retrofit calls one after another, and onPostExecute closes the dialog and passes
 * the result to the listener on the main thread. The record given to the constructor is only read,
 * never changed. onPostExecute calls the listener without a null check, so setOnFinishListener
 * must be called before execute. No message is shown here on failure, so the listener must treat a
 * null result as not synced.
 */
package com.dradaria.ccemeasure.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.model.DryWeight;
import com.dradaria.ccemeasure.model.DryWeightResponse;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.retro.Retro;
import com.dradaria.ccemeasure.util.Internet;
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
 * Posts one drying record's dry weight and, only when the server answers with response code 200,
 * uploads the file lists of forms one to three for the same unique number. A failed form upload
 * gives null, as a failed connection does, so the local record stays for another try.
 */
public class DryWeightTask extends AsyncTask<Void, Integer, ResponseBody<DryWeightResponse>> {
    /**
     * Used both to build the progress dialog and for the connectivity check in doInBackground.
     */
    protected Context context;
    private ProgressDialog dialog;
    private TaskFinishListener taskFinishListener;
    /**
     * Supplies the unique number, the dry weight and three comma-separated lists of file paths,
     * one list for each form.
     */
    private CCEDrying cceDrying;

    public DryWeightTask(Context context, CCEDrying cceDrying) {
        this.context = context;
        this.cceDrying = cceDrying;
    }

    public void setOnFinishListener(TaskFinishListener t) {
        this.taskFinishListener = t;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Runs on the main thread before doInBackground. If construction throws, the exception
            // is only printed and dialog stays null, which onPostExecute checks for.
            dialog = new ProgressDialog(context);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ResponseBody<DryWeightResponse> doInBackground(Void... voids) {
        // When no connection is reported, nothing is sent and the method falls through to the
        // final return null.
        if (Internet.isInternetAvailable(context)) {
            DryWeight dryWeight = new DryWeight();
            dryWeight.setUnique_identification(cceDrying.getUniqueNo());
            dryWeight.setProduce_dry_weight_grm(cceDrying.getDryWeight());
            // Only the unique number and the dry weight are copied from the record into the
            // request object.
            Call<ResponseBody<DryWeightResponse>> dryWeightCall = Retro.getRetroWS().addDryingWeight(dryWeight);
            try {
                // Blocks this background thread until the server answers. Any exception from the
                // call ends in the outer catch, and the task then returns null.
                Response<ResponseBody<DryWeightResponse>> response = dryWeightCall.execute();
                // A non-2xx status returns null at once. A 2xx reply with a null body skips the
                // inner block and reaches the final return null.
                if (response.isSuccessful()) {
                    ResponseBody<DryWeightResponse> data = response.body();
                    if (data != null) {
                        // Forms are sent only when the body carries 200. Any other code returns
                        // the body unchanged without uploading, so the listener can inspect that
                        // code itself.
                        if (data.getResponseCode() == 200) {
                            // Any form upload that fails clears this.
                            boolean uploaded = true;
                            // upload form 1
                            if (!cceDrying.getFormOne().isEmpty()) {
                                // The list is split on commas, so "a.jpg,b.jpg" gives two file
                                // parts named a.jpg and b.jpg, each path used as it stands. An
                                // empty form string skips this whole block and leaves uploaded
                                // true.
                                List<String> listForm1 = Arrays.asList(cceDrying.getFormOne().split(","));
                                Map<String, RequestBody> map1 = new IdentityHashMap<>();
                                for (int j = 0; j < listForm1.size(); j++) {
                                    File file1 = new File(listForm1.get(j));
                                    RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
                                    // The key injects a filename into the part's
                                    // Content-Disposition header; keys are compared by identity,
                                    // so two files sharing a name are both sent.
                                    map1.put("file\"; filename=\"" + file1.getName(), requestBody1);
                                }
                                // The unique number travels as its own text part of type
                                // MultipartBody.FORM. It is built anew for each form call.
                                RequestBody uniqueID = RequestBody.create(MultipartBody.FORM, cceDrying.getUniqueNo());
                                Call<ResponseBody> uploadForm1Call = Retro.getRetroWS().formOne(uniqueID, map1);
                                try {
                                    // A non-2xx status or an exception clears uploaded but does
                                    // not stop the method, so forms two and three are still tried
                                    // after form one fails.
                                    Response<ResponseBody> response1 = uploadForm1Call.execute();
                                    if (response1.isSuccessful()) {
                                        Log.d("", "doInBackground: " + response1.body());
                                    } else {
                                        Log.d("", "doInBackground: " + response1.code());
                                        uploaded = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    uploaded = false;
                                }
                            }
                            // upload form 2
                            if (!cceDrying.getFormTwo().isEmpty()) {
                                // Same steps as form one, using form two's path list and the
                                // formTwo endpoint.
                                List<String> listForm2 = Arrays.asList(cceDrying.getFormTwo().split(","));
                                Map<String, RequestBody> map2 = new IdentityHashMap<>();
                                for (int j = 0; j < listForm2.size(); j++) {
                                    File file2 = new File(listForm2.get(j));
                                    RequestBody requestBody2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
                                    map2.put("file\"; filename=\"" + file2.getName(), requestBody2);
                                }
                                RequestBody uniqueID = RequestBody.create(MultipartBody.FORM, cceDrying.getUniqueNo());
                                Call<ResponseBody> uploadForm2Call = Retro.getRetroWS().formTwo(uniqueID, map2);
                                try {
                                    Response<ResponseBody> response2 = uploadForm2Call.execute();
                                    if (response2.isSuccessful()) {
                                        Log.d("", "doInBackground: " + response2.body());
                                    } else {
                                        Log.d("", "doInBackground: " + response2.code());
                                        uploaded = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    uploaded = false;
                                }
                            }
                            // upload form 3
                            if (!cceDrying.getFormThree().isEmpty()) {
                                // Same steps again for form three's list and the formThree
                                // endpoint; this is the last upload before the result is chosen.
                                List<String> listForm3 = Arrays.asList(cceDrying.getFormThree().split(","));
                                Map<String, RequestBody> map3 = new IdentityHashMap<>();
                                for (int j = 0; j < listForm3.size(); j++) {
                                    File file3 = new File(listForm3.get(j));
                                    RequestBody requestBody3 = RequestBody.create(MediaType.parse("multipart/form-data"), file3);
                                    map3.put("file\"; filename=\"" + file3.getName(), requestBody3);
                                }
                                RequestBody uniqueID = RequestBody.create(MultipartBody.FORM, cceDrying.getUniqueNo());
                                Call<ResponseBody> uploadForm3Call = Retro.getRetroWS().formThree(uniqueID, map3);
                                try {
                                    Response<ResponseBody> response3 = uploadForm3Call.execute();
                                    if (response3.isSuccessful()) {
                                        Log.d("", "doInBackground: " + response3.body());
                                    } else {
                                        Log.d("", "doInBackground: " + response3.code());
                                        uploaded = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    uploaded = false;
                                }
                            }
                            // Null here means at least one non-empty form failed even though the
                            // weight post got 200. If the task is run again for the same record,
                            // it reposts the weight and every non-empty form.
                            return uploaded ? data : null;
                        } else {
                            return data;
                        }
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                // Exceptions from the weight call, or from building form parts outside the inner
                // try blocks, end here and produce null.
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        switch (values[0]) {
            case 0:
                break;

        }
    }

    @Override
    protected void onPostExecute(ResponseBody<DryWeightResponse> result) {
        // dialog is null only when onPreExecute failed to construct it.
        if (null != dialog) {
            dialog.closeDialog();
        }
        // Called for every outcome, including null, so the listener alone decides how a failure is
        // reported.
        taskFinishListener.onTaskFinish(result);
    }

    /**
     * Receives the weight reply, or null for no connection, a failed call, an empty body or a
     * failed form upload.
     */
    public interface TaskFinishListener {
        void onTaskFinish(ResponseBody<DryWeightResponse> result);
    }
}
