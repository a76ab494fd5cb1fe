/*
 * Collects the dry weight and the photos of three forms for one sample record, keyed by its unique
 * number. The record is stored in the local database and can then be submitted through
 * DryWeightTask. onCreate builds a CCEDrying from the launching Intent's extras, hides form
 * sections already marked done, restores photo lists from comma-joined path strings, and wires the
 * photo cards and the Save button. Each card opens NPickerActivity under its own request code, and
 * onActivityResult replaces the matching path list. Save moves all chosen photos into one new
 * internal session, joins the moved paths back into the record, and adds or updates the row by
 * unique number; a 200 submission response then deletes that row.
 */
package com.dradaria.ccemeasure.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.async.DryWeightTask;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.model.DryWeightResponse;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.util.DateUtils;
import com.dradaria.ccemeasure.view.FocusHelper;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.InfoDialog;
import com.dradaria.ccemeasure.view.dialog.SimpleDialog;
import com.ncommunity.npicker.NPickerActivity;
import com.ncommunity.npicker.util.UtilImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Screen state lives in fields shared by the click listeners and onActivityResult: the record, the
 * three path lists and the update flag.
 */
public class DryingWeightActivity extends BaseAppCompatActivity {

    /**
     * Created once in onCreate and changed in place by every Save press that saves, so values such
     * as the weight-multi history build up on this one instance for as long as the screen is open.
     */
    CCEDrying cceDrying;

    /* Permission Request */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 35;

    /**
     * Tells onActivityResult which form's picker returned. The three values must stay distinct
     * from each other and from any code the base class handles, because unmatched codes are passed
     * to super.
     */
    public static final int REQUEST_FORM1_PHOTO = 1237;
    public static final int REQUEST_FORM2_PHOTO = 1238;
    public static final int REQUEST_FORM3_PHOTO = 1239;

    //UI Variables
    private NestedScrollView scroll;
    /**
     * Only textErrorForm3Photo is written by the validation code here; forms 1 and 2 have no
     * required-photo check.
     */
    private TextView textErrorForm1Photo, textErrorForm2Photo, textErrorForm3Photo;
    private TextView textForm1PhotoCount, textForm2PhotoCount, textForm3PhotoCount;
    private TextView textUniqueNo, textSurveyNo, textSampleWeihgt;
    private TextInputLayout inputDryWeightGram;
    private TextInputEditText editDryWeightGram;
    /**
     * A section is set to GONE when the matching form status extra is true, so a finished form
     * cannot be picked again.
     */
    RelativeLayout relativeLayoutForm1, relativeLayoutForm2, relativeLayoutForm3;
    private CardView cardForm1Photo, cardForm2Photo, cardForm3Photo;
    private Button btnSaveDryWeight;
    private DatabaseHandler dbHandler;
    private static final String TAG = "DryingWeightActivity";

    /**
     * The current photo selection for each form. Each list is seeded in onCreate from a
     * comma-joined extra, replaced as a whole by picker results, and read when Save is pressed.
     * Each starts non-empty only when that extra is present and non-empty.
     */
    private List<String> pathsForm1Photo = new ArrayList<>();
    private List<String> pathsForm2Photo = new ArrayList<>();
    private List<String> pathsForm3Photo = new ArrayList<>();

    /**
     * Chooses the Save flow. When false, the record is written first and validated silently
     * afterwards; when true, it is validated with visible errors and written only if valid.
     */
    private boolean isUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drying_weight);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        LocaleHelper.setLocale(getApplicationContext(), AppPreference.getLanguage(getApplicationContext()));
        toolbar.setTitle(getString(R.string.title_activity_dry_weight));

        scroll = (NestedScrollView) findViewById(R.id.scroll);

        textErrorForm1Photo = (TextView) findViewById(R.id.text_error_form_1_photo);
        textErrorForm2Photo = (TextView) findViewById(R.id.text_error_form_2_photo);
        textErrorForm3Photo = (TextView) findViewById(R.id.text_error_form_3_photo);

        textForm1PhotoCount = (TextView) findViewById(R.id.text_form_1_photo_count);
        textForm2PhotoCount = (TextView) findViewById(R.id.text_form_2_photo_count);
        textForm3PhotoCount = (TextView) findViewById(R.id.text_form_3_photo_count);

        textUniqueNo = (TextView) findViewById(R.id.text_unique_no);
        textSurveyNo = (TextView) findViewById(R.id.text_survey_no);
        textSampleWeihgt = (TextView) findViewById(R.id.text_sample_weight);

        relativeLayoutForm1 = (RelativeLayout) findViewById(R.id.relative_layout_form_1);
        relativeLayoutForm2 = (RelativeLayout) findViewById(R.id.relative_layout_form_2);
        relativeLayoutForm3 = (RelativeLayout) findViewById(R.id.relative_layout_form_3);

        inputDryWeightGram = (TextInputLayout) findViewById(R.id.input_produced_gram);
        editDryWeightGram = (TextInputEditText) findViewById(R.id.edit_dry_weight_gram);

        cardForm1Photo = (CardView) findViewById(R.id.card_form_1_photo);
        cardForm2Photo = (CardView) findViewById(R.id.card_form_2_photo);
        cardForm3Photo = (CardView) findViewById(R.id.card_form_3_photo);

        btnSaveDryWeight = (Button) findViewById(R.id.btn_save_dry_weight);

        // Initialization of database handler
        dbHandler = new DatabaseHandler(getApplicationContext());

        //Check Permissions
        if (!checkPermissions()) {
            // Asked once on opening so the picker can use the camera and storage. The same check
            // is repeated before every picker launch, because the user may have refused earlier.
            requestPermissions();
        }

        // With no extras there is no record to edit, so the activity is asked to finish.
        if(getIntent().getExtras() == null){
            finish();
        }
        //Assign Global Variables
        cceDrying = new CCEDrying();
        // Each getter falls back to its default when the key is missing: null for strings, false
        // for statuses and 0 for numbers.
        cceDrying.setUniqueNo(getIntent().getStringExtra("uniqueNo"));
        cceDrying.setSurveyNo(getIntent().getStringExtra("surveyNo"));
        cceDrying.setFormOneStatus(getIntent().getBooleanExtra("form1",false));
        cceDrying.setFormTwoStatus(getIntent().getBooleanExtra("form2",false));
        cceDrying.setFormThreeStatus(getIntent().getBooleanExtra("form3",false));
        cceDrying.setWeight(getIntent().getDoubleExtra("weight",0.00));
        cceDrying.setDateOfHarvesting(getIntent().getStringExtra("dateOfHarvesting"));

        // A true status hides that form's photo section.
        if(cceDrying.isFormOneStatus()){
            relativeLayoutForm1.setVisibility(View.GONE);
        }
        if(cceDrying.isFormTwoStatus()){
            relativeLayoutForm2.setVisibility(View.GONE);
        }
        if(cceDrying.isFormThreeStatus()){
            relativeLayoutForm3.setVisibility(View.GONE);
        }

        // User
        cceDrying.setUserId(AppPreference.getUser(getApplicationContext()).get(0).getUserid());

        //Crop
        cceDrying.setCropName(getIntent().getStringExtra("crop_name"));
        // The crop keeps two display names, one read from "crop_name" and one from
        // "crop_name_guj". The same "crop_name" value is stored both as name and as crop.
        cceDrying.setCropGuj(getIntent().getStringExtra("crop_name_guj"));
        cceDrying.setCrop(getIntent().getStringExtra("crop_name"));
        // An absent "cropId" extra gives 0.
        cceDrying.setCropId(getIntent().getIntExtra("cropId", 0));

        //Village
        cceDrying.setVillageName(getIntent().getStringExtra("village"));
        cceDrying.setVillageGuj(getIntent().getStringExtra("village_guj"));
        cceDrying.setVillage(getIntent().getStringExtra("village"));
        cceDrying.setVillageId(getIntent().getIntExtra("villageId", 0));

        //Dry Weight
        cceDrying.setDryWeight(getIntent().getIntExtra("dryWeight", 0));

        //Photos
        cceDrying.setFormOne(getIntent().getStringExtra("form1Paths"));
        cceDrying.setFormTwo(getIntent().getStringExtra("form2Paths"));
        cceDrying.setFormThree(getIntent().getStringExtra("form3Paths"));

        //isUpdate
        isUpdate = getIntent().getBooleanExtra("isUpdate",false);

        //Update UI As per requirement
        if(cceDrying.getDryWeight()>0){
            // The field is prefilled only when the weight is positive. With the default 0 it stays
            // empty, so validateDryWeight reports it as blank.
            editDryWeightGram.setText(String.valueOf(cceDrying.getDryWeight()));
        }
        textUniqueNo.setText(cceDrying.getUniqueNo());
        textSurveyNo.setText(cceDrying.getSurveyNo());

        //Assign Weight accordingly
        if((cceDrying.getWeight()*1000) <= 500) {
            // The weight is multiplied by 1000, rounded and capped at 500. A weight of 0.3456
            // gives 345.6, which shows as 346. A weight of 0.75 gives 750, which is above 500, so
            // the else branch shows the fixed text 500.
            textSampleWeihgt.append(" " + Math.round(cceDrying.getWeight() * 1000) + getString(R.string.weight_txt_postfix));
        }else{
            textSampleWeihgt.append(" 500 " + getString(R.string.weight_txt_postfix));
        }

        //Hide completed forms
        if(cceDrying.isFormOneStatus()){
            relativeLayoutForm1.setVisibility(View.GONE);
        }
        if(cceDrying.isFormTwoStatus()){
            relativeLayoutForm2.setVisibility(View.GONE);
        }
        if(cceDrying.isFormThreeStatus()){
            relativeLayoutForm3.setVisibility(View.GONE);
        }

        //Update Counts
        if(cceDrying.getFormOne() != null &&! cceDrying.getFormOne().isEmpty()){
            // Splits the stored string on commas to rebuild the list, so "a,b,c" becomes three
            // paths and the count label shows 3. A null or empty string leaves the list empty and
            // the label as the layout sets it.
            String[] paths = cceDrying.getFormOne().split(",");
            pathsForm1Photo.clear();
            pathsForm1Photo.addAll(Arrays.asList(paths));
            textForm1PhotoCount.setText(String.valueOf(pathsForm1Photo.size()));
        }

        if(cceDrying.getFormTwo() != null &&! cceDrying.getFormTwo().isEmpty()){
            String[] paths = cceDrying.getFormTwo().split(",");
            pathsForm2Photo.clear();
            pathsForm2Photo.addAll(Arrays.asList(paths));
            textForm2PhotoCount.setText(String.valueOf(pathsForm2Photo.size()));
        }

        if(cceDrying.getFormThree() != null &&! cceDrying.getFormThree().isEmpty()){
            String[] paths = cceDrying.getFormThree().split(",");
            pathsForm3Photo.clear();
            pathsForm3Photo.addAll(Arrays.asList(paths));
            textForm3PhotoCount.setText(String.valueOf(pathsForm3Photo.size()));
        }

        // Form 1 Photo
        cardForm1Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The permission request does not block. The picker is launched whether or not
                // permission is currently granted.
                if (!checkPermissions()) {
                    requestPermissions();
                }

                // When photos were already chosen, the current list is handed to the picker
                // together with the form title. Otherwise the overload without a list is used.
                if (pathsForm1Photo.size() > 0) {
                    Intent nPickerIntent = NPickerActivity.getNPickerIntent(DryingWeightActivity.this, 5, pathsForm1Photo, getString(R.string.form_1));
                    startActivityForResult(nPickerIntent, REQUEST_FORM1_PHOTO);

                } else {
                    Intent nPickerIntent = NPickerActivity.getNPickerIntent(DryingWeightActivity.this, 5, getString(R.string.form_1));
                    startActivityForResult(nPickerIntent, REQUEST_FORM1_PHOTO);
                }
            }
        });

        // Form 2 Photo
        cardForm2Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkPermissions()) {
                    requestPermissions();
                }

                // Same flow as form 1, under REQUEST_FORM2_PHOTO with pathsForm2Photo.
                if (pathsForm2Photo.size() > 0) {
                    Intent nPickerIntent = NPickerActivity.getNPickerIntent(DryingWeightActivity.this, 5, pathsForm2Photo, getString(R.string.form_2));
                    startActivityForResult(nPickerIntent, REQUEST_FORM2_PHOTO);

                } else {
                    Intent nPickerIntent = NPickerActivity.getNPickerIntent(DryingWeightActivity.this, 5, getString(R.string.form_2));
                    startActivityForResult(nPickerIntent, REQUEST_FORM2_PHOTO);
                }
            }
        });

        // Form 3 Photo
        cardForm3Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkPermissions()) {
                    requestPermissions();
                }

                // Same flow as form 1, under REQUEST_FORM3_PHOTO with pathsForm3Photo.
                if (pathsForm3Photo.size() > 0) {
                    Intent nPickerIntent = NPickerActivity.getNPickerIntent(DryingWeightActivity.this, 5, pathsForm3Photo, getString(R.string.form_3));
                    startActivityForResult(nPickerIntent, REQUEST_FORM3_PHOTO);

                } else {
                    Intent nPickerIntent = NPickerActivity.getNPickerIntent(DryingWeightActivity.this, 5, getString(R.string.form_3));
                    startActivityForResult(nPickerIntent, REQUEST_FORM3_PHOTO);
                }

            }
        });

        //Button
        btnSaveDryWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Assign dry weight
                cceDrying.setDryWeight(Integer.parseInt(editDryWeightGram.getText().toString().isEmpty()?"0":editDryWeightGram.getText().toString()));

                //Assign UserId
                cceDrying.setUserId(AppPreference.getUser(getApplicationContext()).get(0).getUserid());
                // The user id is read again from preferences on each Save, so the stored record
                // carries the user logged in at save time.
                cceDrying.setActive(true);

                // In update mode only a press that passes validation saves, so only such a press
                // adds a weight; otherwise its errors and focus guide the user.
                boolean updateValid = isUpdate && validate(true);

                //Weight Multi
                if (!isUpdate || updateValid) {
                    if(cceDrying.getWeightMulti()!=null && !cceDrying.getWeightMulti().isEmpty()){
                        cceDrying.setWeightMulti(cceDrying.getWeightMulti()+","+cceDrying.getDryWeight());
                        cceDrying.setWeightMultiCount(cceDrying.getWeightMultiCount()+1);
                    }else{
                        cceDrying.setWeightMulti(String.valueOf(cceDrying.getDryWeight()));
                        cceDrying.setWeightMultiCount(1);
                    }
                }


                // One new session id per Save press. All three forms' files are moved into the
                // same session, and every press creates a new one.
                String currentSession = UUID.randomUUID().toString();
                List<String> pathsFile1 = UtilImage.moveToInternalSession(getApplicationContext(), pathsForm1Photo, currentSession);
                List<String> pathsFile2 = UtilImage.moveToInternalSession(getApplicationContext(), pathsForm2Photo, currentSession);
                List<String> pathsFile3 = UtilImage.moveToInternalSession(getApplicationContext(), pathsForm3Photo, currentSession);

                // The record stores the paths returned by the move, joined with commas, not the
                // picker's original paths.
                cceDrying.setFormOne(commaSeparatedPaths(pathsFile1));
                cceDrying.setFormTwo(commaSeparatedPaths(pathsFile2));
                cceDrying.setFormThree(commaSeparatedPaths(pathsFile3));


                //Add
                if(!isUpdate){

                    // Looked up by unique number, so saving twice updates the same row instead of
                    // adding a duplicate. addedOn is set only when the row is first inserted;
                    // updatedOn is refreshed on every save.
                    if(dbHandler.getDryWeightByUniqueNo(cceDrying.getUniqueNo()) == null) {
                        cceDrying.setAddedOn(DateUtils.DateToString(new Date(), DateUtils.Format.FORMAT31));
                        cceDrying.setUpdatedOn(DateUtils.DateToString(new Date(), DateUtils.Format.FORMAT31));
                        dbHandler.add(cceDrying);
                    } else {
                        cceDrying.setUpdatedOn(DateUtils.DateToString(new Date(), DateUtils.Format.FORMAT31));
                        dbHandler.updateByUniqueNo(cceDrying);
                    }

                    //showing dialog
                    if (validate(false)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DryingWeightActivity.this);
                        builder.setMessage(getString(R.string.save_success_submit_data))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();

                                        // The task sends the same cceDrying instance that was just
                                        // written locally.
                                        DryWeightTask dryWeightTask = new DryWeightTask(DryingWeightActivity.this, cceDrying);

                                        dryWeightTask.setOnFinishListener(new DryWeightTask.TaskFinishListener() {
                                            @Override
                                            public void onTaskFinish(ResponseBody<DryWeightResponse> response) {

                                                // A null response is reported as a connectivity
                                                // problem, and the local row stays in place for a
                                                // later attempt.
                                                if (response == null) {
                                                    new SimpleDialog()
                                                            .createDialog(DryingWeightActivity.this, getString(R.string.warning_internet))
                                                            .addPositiveButton(getString(R.string.ok), true)
                                                            .show();
                                                } else if (response.getResponseCode() == 200) {
                                                    // After a 200 response the local row for this unique
                                                    // number is deleted, so only records not yet
                                                    // accepted remain on the device.
                                                    dbHandler.deleteByUniqueNo(cceDrying);
                                                    new SimpleDialog()
                                                            .createDialog(DryingWeightActivity.this, getString(R.string.submit_success))
                                                            .addPositiveButton(getString(R.string.ok), true)
                                                            .show();

                                                } else {
                                                    // Any other response code leaves the local row in
                                                    // place and shows the database error message.
                                                    new SimpleDialog()
                                                            .createDialog(DryingWeightActivity.this, getString(R.string.error_database))
                                                            .addPositiveButton(getString(R.string.ok), true)
                                                            .show();
                                                }
                                            }
                                        });
                                        dryWeightTask.execute();
                                    }
                                })
                                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Declining submission only confirms the local save; the
                                        // row stays in the database.
                                        new SimpleDialog()
                                                .createDialog(DryingWeightActivity.this, getString(R.string.update_success))
                                                .addPositiveButton(getString(R.string.ok), true)
                                                .show();
                                    }
                                });

                        builder.create().show();
                    } else {
                        // Invalid drafts are still saved, and the user is told so without being
                        // asked to submit.
                        new SimpleDialog()
                                .createDialog(DryingWeightActivity.this, getString(R.string.save_success))
                                .addPositiveButton(getString(R.string.ok), true)
                                .show();
                    }
                }else if (updateValid) {

                    // Update flow: this point is reached only after validate(true) passes, so
                    // invalid input leaves the database unchanged while errors and focus guide the
                    // user.
                    if(dbHandler.getDryWeightByUniqueNo(cceDrying.getUniqueNo()) == null) {
                        cceDrying.setAddedOn(DateUtils.DateToString(new Date(), DateUtils.Format.FORMAT31));
                        cceDrying.setUpdatedOn(DateUtils.DateToString(new Date(), DateUtils.Format.FORMAT31));
                        dbHandler.add(cceDrying);
                    } else {
                        cceDrying.setUpdatedOn(DateUtils.DateToString(new Date(), DateUtils.Format.FORMAT31));
                        dbHandler.updateByUniqueNo(cceDrying);
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(DryingWeightActivity.this);
                    builder.setMessage(getString(R.string.submit_data))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.dismiss();

                                    // Same submission handling as the non-update flow: null means
                                    // no connection, 200 deletes the local row, and anything else
                                    // shows the database error.
                                    DryWeightTask dryWeightTask = new DryWeightTask(DryingWeightActivity.this, cceDrying);

                                    dryWeightTask.setOnFinishListener(new DryWeightTask.TaskFinishListener() {
                                        @Override
                                        public void onTaskFinish(ResponseBody<DryWeightResponse> response) {

                                            if (response == null) {
                                                new SimpleDialog()
                                                        .createDialog(DryingWeightActivity.this, getString(R.string.warning_internet))
                                                        .addPositiveButton(getString(R.string.ok), true)
                                                        .show();
                                            } else if (response.getResponseCode() == 200) {
                                                dbHandler.deleteByUniqueNo(cceDrying);
                                                new SimpleDialog()
                                                        .createDialog(DryingWeightActivity.this, getString(R.string.submit_success))
                                                        .addPositiveButton(getString(R.string.ok), true)
                                                        .show();

                                            } else {
                                                new SimpleDialog()
                                                        .createDialog(DryingWeightActivity.this, getString(R.string.error_database))
                                                        .addPositiveButton(getString(R.string.ok), true)
                                                        .show();
                                            }
                                        }
                                    });
                                    dryWeightTask.execute();
                                }
                            })
                            .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // Declining submission in update mode keeps the saved row and
                                    // closes the screen.
                                    finish();
                                }
                            });

                    builder.create().show();
                }
            }
        });
        // The action bar exists here because setSupportActionBar ran at the start of onCreate. The
        // home arrow routes to onOptionsItemSelected.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /* General Validations */

    private boolean validate(boolean showError) {

        // Runs the weight check first and the form 3 photo check only when the weight passes. This
        // way at most one field takes focus or opens the picker at a time.
        boolean isValid = true;

        if (!validateDryWeight(showError)) {
            isValid = false;
        }

        // Photos are only checked once the dry weight is valid
        if (isValid && !validateForm3(showError)) {
            isValid = false;
        }

        return isValid;
    }

    public boolean validateDryWeight(boolean showError) {

        // Writes the trimmed text back, so leading and trailing spaces are removed from the field
        // itself.
        editDryWeightGram.setText(editDryWeightGram.getText().toString().trim());

        // A blank field sets the inline error. When showError is true, FocusHelper also scrolls to
        // the field and shows the dry-weight warning.
        if (editDryWeightGram.getText().toString().trim().isEmpty()) {
            inputDryWeightGram.setErrorEnabled(true);
            inputDryWeightGram.setError(getString(R.string.warning_blank));
            if (showError) {
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editDryWeightGram, R.string.warning_dry_weight);
            }
            return false;

        } else if (editDryWeightGram.getText().toString().trim().length() < 1) {
            inputDryWeightGram.setErrorEnabled(true);
            inputDryWeightGram.setError(getString(R.string.warning_name_length));
            if (showError) {
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editDryWeightGram, R.string.warning_name_length);
            }
            return false;

        } else {
            // A non-blank value clears any error left from an earlier attempt.
            inputDryWeightGram.setErrorEnabled(false);
        }

        return true;
    }

    public boolean validateForm3(boolean showError) {

        // Form 3 is the only required photo set; at least one path must be selected.
        if (pathsForm3Photo == null || pathsForm3Photo.size() == 0) {
            textErrorForm3Photo.setText(getString(R.string.warning_blank));
            textErrorForm3Photo.setVisibility(View.VISIBLE);
            if (showError) {
                Note.Notify(getApplicationContext(), getString(R.string.warning_field_photo), Toast.LENGTH_SHORT);
                scroll.scrollTo(0, cardForm3Photo.getTop());
                // With showError true, the view scrolls to the form 3 card and the picker opens
                // directly, so the user can add the missing photo at once.
                cardForm3Photo.performClick();
            }
            return false;
        }
        return true;
    }

    public void infoClick(View v) {

        // Each info icon shows its own help text; a view id not listed here does nothing.
        switch (v.getId()) {
            case R.id.info_dry_weight:
                InfoDialog.showDialog(this, getString(R.string.info_sample_dry_weight));
                break;

            case R.id.info_form_1_photo:
                InfoDialog.showDialog(this, getString(R.string.info_form_one));
                break;

            case R.id.info_form_2_photo:
                InfoDialog.showDialog(this, getString(R.string.info_form_two));
                break;

            case R.id.info_form_3_photo:
                InfoDialog.showDialog(this, getString(R.string.info_form_three));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_FORM1_PHOTO:
                // The list is replaced only on RESULT_OK with a non-null response. A cancelled
                // picker keeps the earlier selection and count.
                if (resultCode == RESULT_OK) {
                    List<String> paths = NPickerActivity.getResponse(data);

                    if (paths != null) {
                        pathsForm1Photo.clear();
                        pathsForm1Photo.addAll(paths);
                        textForm1PhotoCount.setText(String.valueOf(pathsForm1Photo.size()));
                    }
                }
                break;

            case REQUEST_FORM2_PHOTO:
                if (resultCode == RESULT_OK) {
                    List<String> paths = NPickerActivity.getResponse(data);
                    if (paths != null) {
                        pathsForm2Photo.clear();
                        pathsForm2Photo.addAll(paths);
                        textForm2PhotoCount.setText(String.valueOf(pathsForm2Photo.size()));
                    }
                }
                break;

            case REQUEST_FORM3_PHOTO:

                if (resultCode == RESULT_OK) {
                    List<String> paths = NPickerActivity.getResponse(data);
                    if (paths != null) {
                        // Clearing before adding makes the picker's result the whole new selection
                        // rather than an addition to the old one.
                        pathsForm3Photo.clear();
                        pathsForm3Photo.addAll(paths);
                        textForm3PhotoCount.setText(String.valueOf(pathsForm3Photo.size()));
                    }
                }
                break;


            default:
                // Codes not issued by this screen are left to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored language is applied again on every resume, so a change made on another screen
        // takes effect when the user returns.
        LocaleHelper.setLocale(getApplicationContext(), AppPreference.getLanguage(getApplicationContext()));
    }

    @Override
    public void onBackPressed() {

        // Back does not call super. It only shows a yes/no confirmation built by SimpleDialog.
        new SimpleDialog()
                .createDialog(this, getString(R.string.cancel_dry_weight))
                .addPositiveButton(getString(R.string.yes), true)
                .addNegativeButton(getString(R.string.no))
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow goes through the same confirmation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Merges all paths into comma separated string and returns
     */
    private String commaSeparatedPaths(List<String> paths) {

        // Every path is prefixed with a comma, and the first character is then dropped. ["a","b"]
        // builds ",a,b" and returns "a,b". An empty list stays "" and returns "". A list holding
        // only "" builds "," of length 1 and returns "".
        String commaSeparatedPaths = "";

        for (String path : paths) {
            commaSeparatedPaths += "," + path;
        }

        if (commaSeparatedPaths.length() > 1) {
            commaSeparatedPaths = commaSeparatedPaths.substring(1);
        } else {
            commaSeparatedPaths = "";
        }
        return commaSeparatedPaths;
    }

    /* Permission Request */
    private boolean checkPermissions() {
        // Returns true only when camera, read-storage and write-storage permissions are all
        // granted.
        int camera =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int read =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int write =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return camera == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED
                && write == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {

        boolean shouldProvideRationaleCamera =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
        boolean shouldProvideRationaleRead =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean shouldProvideRationaleWrite =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Nothing is requested when a rationale should be shown for every permission
        if (shouldProvideRationaleCamera && shouldProvideRationaleRead && shouldProvideRationaleWrite) {

        } else {
            // Reached when at least one permission does not call for a rationale. All three are
            // requested together, including any already granted.
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

}
