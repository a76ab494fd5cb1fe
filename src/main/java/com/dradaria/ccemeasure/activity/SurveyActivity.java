/*
 * Runs a crop-cutting survey form, either for a new record or for editing a stored one chosen by
 * the "LocalCCESurveyId" intent extra. onCreate binds the views, fills cascading spinners from
 * async lookup tasks (season to crop, taluka to village panchayat and village), and in update mode
 * prefills every field from the stored CCE. A fused-location client streams fixes into the
 * latitude, longitude and accuracy fields until one within ACCURACY_THRESHOLD is taken while the
 * accuracy dialog is open. Saving builds a CCE from the form, stores it through SurveySaveTask
 * with the five photo path lists, and then uploads it through AddCCETask when a connection exists.
 * The back button offers to discard the form or to save a partial record after a shorter
 * validation chain.
 */
package com.dradaria.ccemeasure.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.adapter.spinner.LanguageSpinnerAdapter;
import com.dradaria.ccemeasure.async.AddCCETask;
import com.dradaria.ccemeasure.database.BundleHandler;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.database.async.CropTask;
import com.dradaria.ccemeasure.database.async.MultiTalukaTask;
import com.dradaria.ccemeasure.database.async.SeasonTask;
import com.dradaria.ccemeasure.database.async.SurveySaveTask;
import com.dradaria.ccemeasure.database.async.VillagePanchayatTask;
import com.dradaria.ccemeasure.database.async.VillageTask;
import com.dradaria.ccemeasure.database.async.YearTask;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.CCE;
import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.model.District;
import com.dradaria.ccemeasure.model.PlotSize;
import com.dradaria.ccemeasure.model.Season;
import com.dradaria.ccemeasure.model.SurveyResponse;
import com.dradaria.ccemeasure.model.Taluka;
import com.dradaria.ccemeasure.model.User;
import com.dradaria.ccemeasure.model.Village;
import com.dradaria.ccemeasure.model.VillagePanchayat;
import com.dradaria.ccemeasure.model.Year;
import com.dradaria.ccemeasure.pattern.PatternHelper;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.util.DateUtils;
import com.dradaria.ccemeasure.util.Internet;
import com.dradaria.ccemeasure.view.FocusHelper;
import com.dradaria.ccemeasure.view.Note;
import com.dradaria.ccemeasure.view.dialog.InfoDialog;
import com.dradaria.ccemeasure.view.dialog.SimpleDialog;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ncommunity.npicker.NPickerActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds all form state in fields shared by the listeners, the async task callbacks and the
 * lifecycle methods. isUpdate and cceUpdate are set once in onCreate and never change afterwards,
 * and most branches below test isUpdate to choose between new-record and edit behaviour.
 */
public class SurveyActivity extends BaseAppCompatActivity {
    private static final String TAG = SurveyActivity.class.getSimpleName();
    /**
     * Used both to show the harvest date and to parse it back in the save paths and
     * showDateDialog, so a change here changes what DateUtils.StringToDate must accept in both
     * places.
     */
    public static final String DATE_FORMAT = "dd/MMM/yyyy";
    /**
     * Crop id that switches the form to the free-text plot size field instead of the fixed plot
     * size looked up from the bundle database; compared against Crop.getCropId in the crop spinner
     * listener.
     */
    private static final int BANANA_CROP_ID = 16;

    // Location
    private static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Request code used by requestPermissionsLocation when the system says a rationale should be
     * shown; otherwise that method uses REQUEST_PERMISSIONS_REQUEST_CODE.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE_GPS = 34;
    /**
     * Location.getAccuracy is a radius in metres; updateLocationUI casts it to int before
     * comparing, so a fix reporting 20.9 becomes 20 and is accepted, while 21.0 is rejected.
     */
    private static final int ACCURACY_THRESHOLD = 20;
    /**
     * Location updates are requested every 2000 ms; the fastest interval on the next line is half
     * of that, 1000 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    // Demographic Details
    private ArrayList<Integer> talukaIDArrayList = new ArrayList<>();
    private DatabaseHandler databaseHandler;
    /**
     * Lookup database used for the district, plot sizes and crop sampling counts; assigned in
     * onCreate before any listener that reads it can fire.
     */
    private BundleHandler bundleDb;
    /**
     * Resolved from the first stored user's district; every save path reads its id, and onCreate
     * finishes the activity when the lookup returns null.
     */
    private District district;
    /**
     * Updated on every taluka selection; the back-press save reads the taluka id from this field
     * rather than from the spinner.
     */
    private Taluka taluka;

    // Spinners
    private Spinner
            spinnerYear,
            spinnerCrop,
            spinnerSeason,
            spinnerTaluka,
            spinnerVillage,
            spinnerVillagePanchayat;

    // Error TextViews
    private TextView
            textErrorWeight,
            textErrorCrop,
            textErrorYear,
            textErrorSeason,
            textErrorFieldArea,
            textErrorCropArea,
            textErrorTaluka,
            textErrorVillage,
            textErrorVillagePanchayat,
            textErrorFieldPhoto,
            textErrorWeightPhoto,
            textErrorCropCutAreaPhoto,
            textErrorForm1Photo,
            textErrorForm2Photo,
            textErrorPlotSize;

    // Edit TextViews
    private TextInputEditText

            editDistrict,
            editCropHectare,
            editCropArc,
            editCropSqm,
            editFieldHectare,
            editFieldArc,
            editFieldSqm,
            editFieldLength,
            editFieldLengthUnit,
            editFieldBreath,
            editFieldBreathUnit,
            editDateHarvest,
            editPlotSize,
            editPlotSizeBanana,
            editProducedKilo,
            editProducedGram,
            editRandomNo,
            editSurveyNo,
            editAccuracy,
            editLatitude,
            editLongitude,
            editFarmerName,
            editFarmerMobile;

    /**
     * Six single-digit boxes, three for kilograms and three for grams; save and validation join
     * them in the order Kilo3, Kilo2, Kilo1, ".", Gram1, Gram2, Gram3.
     */
    EditText
            editWeightKilo3,
            editWeightKilo2,
            editWeightKilo1,
            editWeightGram1,
            editWeightGram2,
            editWeightGram3;

    /**
     * Exactly one of these is visible at a time, set by the crop listener; the save paths choose
     * which plot size text to store by checking whether relativePlotSize is visible.
     */
    RelativeLayout relativePlotSize,relativePlotSizeBanana;

    // Input TextView
    private TextInputLayout
            inputDistrict,
            inputDateHarvest,
            inputRandomNo,
            inputSurveyNo,
            inputCropHectare,
            inputCropArc,
            inputCropSqm,
            inputFieldHectare,
            inputFieldArc,
            inputFieldSqm,
            inputFieldLength,
            inputFieldLengthUnit,
            inputFieldBreath,
            inputFieldBreathUnit,
            inputPlotSizeBanana,
            inputProducedKilo,
            inputProducedGram,
            inputFarmerName,
            inputFarmerMobile,
            inputLatitude,
            inputLongitude,
            inputAccuracy;

    /**
     * layoutMulti receives the generated "previous entry" label pairs when a multi-sample record
     * is edited; layoutDateharvest opens the date picker on click.
     */
    private LinearLayout layoutMulti,layoutDateharvest;
    private Button btnGPS, btnSaveSurvey;

    // Cards
    private CardView
            cardFieldPhoto,
            cardCropCutAreaPhoto,
            cardWeightPhoto,
            cardForm1Photo,
            cardForm2Photo;

    // PhotoCount TextViews
    private TextView
            textFieldPhotoCount,
            textCropCutAreaPhotoCount,
            textWeightPhotoCount,
            textForm1PhotoCount,
            textForm2PhotoCount;

    // Photos
    private List<String>
            pathsFieldPhoto = new ArrayList<>(),
            pathsCropCutAreaPhoto = new ArrayList<>(),
            pathsWeightPhoto = new ArrayList<>(),
            pathsForm1Photo = new ArrayList<>(),
            pathsForm2Photo = new ArrayList<>();

    // Photos Request Codes
    public static final int
            REQUEST_FIELD_PHOTO = 1234,
            REQUEST_CROP_CUT_AREA_PHOTO = 1235,
            REQUEST_WEIGHT_PHOTO = 1236,
            REQUEST_FORM1_PHOTO = 1237,
            REQUEST_FORM2_PHOTO = 1238;

    // ScrollView
    private NestedScrollView scroll;

    // Location
    private Boolean mRequestingLocationUpdates = false;
    /**
     * Meaningful in update mode: true when the stored record has a non-zero GPS accuracy or when a
     * fix met the threshold during this session, and required by validateGPS before upload.
     */
    private boolean isLocationSet = false;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 35;
    /** Camera and storage requests, kept apart from the location result handling. */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE_PHOTO = 36;
    /**
     * First fix within ACCURACY_THRESHOLD accepted while the accuracy dialog was showing; once
     * set, updateLocationUI stops overwriting the coordinate fields and the new-record save paths
     * store this fix.
     */
    private Location setLocation = null;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    /**
     * Most recent fix from the location callback, which may be above the threshold; shown in the
     * fields and the accuracy dialog but only stored once copied into setLocation.
     */
    private Location mCurrentLocation;
    /**
     * Kept so updateLocationUI can refresh the accuracy text inside the open dialog and dismiss it
     * when a good fix arrives.
     */
    private AlertDialog gpsDialog;
    /**
     * Read from the "LocalCCESurveyId" extra; any value above zero switches the activity into
     * update mode.
     */
    private int localSurveyId = 0;
    /**
     * Stored record being edited; null for a new survey, so every access to it sits behind an
     * isUpdate check.
     */
    private CCE cceUpdate = null;
    private boolean isUpdate = false;
    private boolean isBackPressed = false;
    /**
     * Number of weight samples the crop requires, read from the bundle database in update mode;
     * above 1 the form appends each new weight to a comma-separated list instead of replacing it.
     */
    private int samplingCount = 1;

    //GenericFocus
    private class GenericFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only the loss of focus triggers validation; gaining focus does nothing.
            if (!hasFocus) {
                switch (v.getId()) {
                    case R.id.edit_random_no:
                        validateRandomNo(false);
                        break;
                    case R.id.edit_survey_no:
                        validateSurveyNo(false);
                        break;
                    case R.id.edit_field_sqm:
                        validateFieldArea(false);
                        break;
                    case R.id.edit_crop_sqm:
                        validateCropArea(false);
                        break;
                    case R.id.edit_farmer_name:
                        validateFarmerName(false);
                        break;
                    case R.id.edit_farmer_mobile:
                        validateFarmerMobile(false);
                        break;
                    case R.id.edit_field_length:
                        validateFieldLength(false);
                        break;
                    case R.id.edit_field_breath:
                        validateFieldBreath(false);
                        break;
                    // Leaving the produced-gram field validates the joined weight from the six
                    // digit boxes, not the text of this field.
                    case R.id.edit_produced_gram:
                        validateWeightFinal(false);
                        break;
                }
            }

        }
    }

    /**
     * Moves focus to the next weight digit box as soon as a box receives text, giving the order
     * Kilo3, Kilo2, Kilo1, Gram1, Gram2, Gram3.
     */
    private class GenericTextWatcher implements TextWatcher {
        private View v;
        private GenericTextWatcher(View v) {
            this.v = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Gram3 is the last box and has no case, so typing there keeps focus; clearing a box
            // leaves focus where it is because only non-empty text advances.
            switch (v.getId())
            {
                case R.id.edit_weight_kilo_3 :
                    if(!editWeightKilo3.getText().toString().isEmpty()){
                        editWeightKilo2.requestFocus();
                    }

                    break;

                case R.id.edit_weight_kilo_2 :
                    if(!editWeightKilo2.getText().toString().isEmpty()){
                        editWeightKilo1.requestFocus();
                    }

                    break;

                case R.id.edit_weight_kilo_1 :
                    if(!editWeightKilo1.getText().toString().isEmpty()){
                        editWeightGram1.requestFocus();
                    }

                    break;

                case R.id.edit_weight_gram_1 :
                    if(!editWeightGram1.getText().toString().isEmpty()){
                        editWeightGram2.requestFocus();
                    }

                    break;

                case R.id.edit_weight_gram_2 :
                    if(!editWeightGram2.getText().toString().isEmpty()){
                        editWeightGram3.requestFocus();
                    }

                    break;

            }

        }
    }

    /**
     * Language read from preferences and passed to every LanguageSpinnerAdapter so spinner items
     * show the matching localized name.
     */
    LocaleHelper.LANGUAGE language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The locale is applied before any getString call below, so the title and placeholder
        // texts are fetched after it.
        LocaleHelper.setLocale(getApplicationContext(), AppPreference.getLanguage(getApplicationContext()));
        language = AppPreference.getLanguage(getApplicationContext());
        setTitle(getString(R.string.title_activity_survey));

        // ScrollView
        scroll = (NestedScrollView) findViewById(R.id.scroll);
        layoutMulti = (LinearLayout) findViewById(R.id.layout_multi);
        // Spinners
        spinnerYear = (Spinner) findViewById(R.id.spinner_year);
        spinnerSeason = (Spinner) findViewById(R.id.spinner_season);
        spinnerTaluka = (Spinner) findViewById(R.id.spinner_taluka);
        spinnerVillagePanchayat = (Spinner) findViewById(R.id.spinner_village_panchayat);
        spinnerVillage = (Spinner) findViewById(R.id.spinner_village);
        spinnerCrop = (Spinner) findViewById(R.id.spinner_crop);

        // Error Text
        textErrorYear = (TextView) findViewById(R.id.text_error_year);
        textErrorSeason = (TextView) findViewById(R.id.text_error_season);
        textErrorTaluka = (TextView) findViewById(R.id.text_error_taluka);
        textErrorVillagePanchayat = (TextView) findViewById(R.id.text_error_village_panchayat);
        textErrorVillage = (TextView) findViewById(R.id.text_error_village);
        textErrorCrop = (TextView) findViewById(R.id.text_error_crop);
        textErrorFieldPhoto = (TextView) findViewById(R.id.text_error_field_photo);
        textErrorCropCutAreaPhoto = (TextView) findViewById(R.id.text_error_crop_cut_area_photo);
        textErrorWeightPhoto = (TextView) findViewById(R.id.text_error_weight_photo);
        textErrorForm1Photo = (TextView) findViewById(R.id.text_error_form_1_photo);
        textErrorForm2Photo = (TextView) findViewById(R.id.text_error_form_2_photo);
        textErrorFieldArea = (TextView) findViewById(R.id.text_error_field_area);
        textErrorCropArea = (TextView) findViewById(R.id.text_error_crop_area);
        textErrorWeight = (TextView) findViewById(R.id.text_error_weight);
        textErrorPlotSize = (TextView) findViewById(R.id.text_plot_size);

        // PhotoCount Text
        textFieldPhotoCount = (TextView) findViewById(R.id.text_field_photo_count);
        textCropCutAreaPhotoCount = (TextView) findViewById(R.id.text_crop_cut_area_photo_count);
        textWeightPhotoCount = (TextView) findViewById(R.id.text_weight_photo_count);
        textForm1PhotoCount = (TextView) findViewById(R.id.text_form_1_photo_count);
        textForm2PhotoCount = (TextView) findViewById(R.id.text_form_2_photo_count);

        // Input Text
        inputDistrict = (TextInputLayout) findViewById(R.id.input_district);
        inputDateHarvest = (TextInputLayout) findViewById(R.id.input_date_harvest);
        inputRandomNo = (TextInputLayout) findViewById(R.id.input_random_no);
        inputSurveyNo = (TextInputLayout) findViewById(R.id.input_survey_no);
        inputFieldHectare = (TextInputLayout) findViewById(R.id.input_field_hectare);
        inputFieldArc = (TextInputLayout) findViewById(R.id.input_field_arc);
        inputFieldSqm = (TextInputLayout) findViewById(R.id.input_field_sqm);
        inputCropHectare = (TextInputLayout) findViewById(R.id.input_crop_hectare);
        inputCropArc = (TextInputLayout) findViewById(R.id.input_crop_arc);
        inputCropSqm = (TextInputLayout) findViewById(R.id.input_crop_sqm);
        inputFarmerName = (TextInputLayout) findViewById(R.id.input_farmer_name);
        inputFarmerMobile = (TextInputLayout) findViewById(R.id.input_farmer_mobile);
        inputFieldLength = (TextInputLayout) findViewById(R.id.input_field_length);
        inputFieldLengthUnit = (TextInputLayout) findViewById(R.id.input_field_length_unit);
        inputFieldBreath = (TextInputLayout) findViewById(R.id.input_field_breath);
        inputFieldBreathUnit = (TextInputLayout) findViewById(R.id.input_field_breath_unit);
        inputPlotSizeBanana = (TextInputLayout) findViewById(R.id.input_plot_size_banana);
        inputProducedKilo = (TextInputLayout) findViewById(R.id.input_produced_kilo);
        inputProducedGram = (TextInputLayout) findViewById(R.id.input_produced_gram);
        inputAccuracy = (TextInputLayout) findViewById(R.id.input_accuracy);
        inputLatitude = (TextInputLayout) findViewById(R.id.input_latitude);
        inputLongitude = (TextInputLayout) findViewById(R.id.input_longitude);

        // Edit Text
        editDistrict = (TextInputEditText) findViewById(R.id.edit_district);
        editDateHarvest = (TextInputEditText) findViewById(R.id.edit_date_harvest);
        editRandomNo = (TextInputEditText) findViewById(R.id.edit_random_no);
        editSurveyNo = (TextInputEditText) findViewById(R.id.edit_survey_no);
        editFieldHectare = (TextInputEditText) findViewById(R.id.edit_field_hectare);
        editFieldArc = (TextInputEditText) findViewById(R.id.edit_field_arc);
        editFieldSqm = (TextInputEditText) findViewById(R.id.edit_field_sqm);
        editCropHectare = (TextInputEditText) findViewById(R.id.edit_crop_hectare);
        editCropArc = (TextInputEditText) findViewById(R.id.edit_crop_arc);
        editCropSqm = (TextInputEditText) findViewById(R.id.edit_crop_sqm);
        editFarmerName = (TextInputEditText) findViewById(R.id.edit_farmer_name);
        editFarmerMobile = (TextInputEditText) findViewById(R.id.edit_farmer_mobile);
        editFieldLength = (TextInputEditText) findViewById(R.id.edit_field_length);
        editFieldLengthUnit = (TextInputEditText) findViewById(R.id.edit_field_length_unit);
        editFieldBreath = (TextInputEditText) findViewById(R.id.edit_field_breath);
        editFieldBreathUnit = (TextInputEditText) findViewById(R.id.edit_field_breath_unit);
        editPlotSize = (TextInputEditText) findViewById(R.id.edit_plot_size);
        editPlotSizeBanana = (TextInputEditText) findViewById(R.id.edit_plot_size_banana);
        editProducedKilo = (TextInputEditText) findViewById(R.id.edit_produced_kilo);
        editProducedGram = (TextInputEditText) findViewById(R.id.edit_produced_gram);
        editAccuracy = (TextInputEditText) findViewById(R.id.edit_accuracy);
        editLatitude = (TextInputEditText) findViewById(R.id.edit_latitude);
        editLongitude = (TextInputEditText) findViewById(R.id.edit_longitude);
        editWeightKilo3 = (EditText) findViewById(R.id.edit_weight_kilo_3);
        editWeightKilo2 = (EditText) findViewById(R.id.edit_weight_kilo_2);
        editWeightKilo1 = (EditText) findViewById(R.id.edit_weight_kilo_1);
        editWeightGram1 = (EditText) findViewById(R.id.edit_weight_gram_1);
        editWeightGram2 = (EditText) findViewById(R.id.edit_weight_gram_2);
        editWeightGram3 = (EditText) findViewById(R.id.edit_weight_gram_3);

        // Text Change Listeners
        editWeightKilo3.addTextChangedListener(new GenericTextWatcher(editWeightKilo3));
        editWeightKilo2.addTextChangedListener(new GenericTextWatcher(editWeightKilo2));
        editWeightKilo1.addTextChangedListener(new GenericTextWatcher(editWeightKilo1));
        editWeightGram1.addTextChangedListener(new GenericTextWatcher(editWeightGram1));
        editWeightGram2.addTextChangedListener(new GenericTextWatcher(editWeightGram2));
        editWeightGram3.addTextChangedListener(new GenericTextWatcher(editWeightGram3));

        // Focus Change Listeners
        editRandomNo.setOnFocusChangeListener(new GenericFocusChangeListener());
        editSurveyNo.setOnFocusChangeListener(new GenericFocusChangeListener());
        editFieldSqm.setOnFocusChangeListener(new GenericFocusChangeListener());
        editCropSqm.setOnFocusChangeListener(new GenericFocusChangeListener());
        editFarmerName.setOnFocusChangeListener(new GenericFocusChangeListener());
        editFarmerMobile.setOnFocusChangeListener(new GenericFocusChangeListener());
        editFieldLength.setOnFocusChangeListener(new GenericFocusChangeListener());
        editFieldBreath.setOnFocusChangeListener(new GenericFocusChangeListener());
        editProducedGram.setOnFocusChangeListener(new GenericFocusChangeListener());

        // Cards
        cardFieldPhoto = (CardView) findViewById(R.id.card_field_photo);
        cardCropCutAreaPhoto = (CardView) findViewById(R.id.card_crop_cut_area_photo);
        cardWeightPhoto = (CardView) findViewById(R.id.card_weight_photo);
        cardForm1Photo = (CardView) findViewById(R.id.card_form_1_photo);
        cardForm2Photo = (CardView) findViewById(R.id.card_form_2_photo);

        //RelativeLayout
        relativePlotSize = (RelativeLayout) findViewById(R.id.relative_plot_size_all);
        relativePlotSizeBanana = (RelativeLayout) findViewById(R.id.relative_plot_size_banana);
        //LinearLayout
        layoutDateharvest = (LinearLayout) findViewById(R.id.layout_date_harvest);

        // Buttons
        btnGPS = (Button) findViewById(R.id.btn_gps);
        btnSaveSurvey = (Button) findViewById(R.id.btn_save_survey);

        // Location
        if (!checkPermissionsLocation()) {
            requestPermissionsLocation();
        }

        // Update mode is entered only when extras exist and the id is positive; a missing or zero
        // id leaves a blank new-record form.
        if(getIntent().getExtras() != null)
        {
            localSurveyId = getIntent().getIntExtra("LocalCCESurveyId", 0);

            if(localSurveyId > 0)
            {
                isUpdate = true;
                DatabaseHandler dbHandler = new DatabaseHandler(getApplicationContext());
                // This local BundleHandler is used only for the sampling count; the field of the
                // same name is assigned a few lines below.
                BundleHandler bundleDb = new BundleHandler(getApplicationContext());
                cceUpdate = dbHandler.getCCEbyLocalId(localSurveyId);
                // The sampling count depends on the stored record's crop, which is why the crop
                // and season spinners are locked later in update mode.
                samplingCount = bundleDb.getCropSamplingCount(cceUpdate.getCropId());

            }
        }

        // Database Init
        bundleDb = new BundleHandler(getApplicationContext());

        //get year list from bundle db
        YearTask task = new YearTask(this);
        task.setOnFinishListener(new YearTask.TaskFinishListener() {

            @Override
            public void onTaskFinish(List<Year> years) {
                List<Year> spinnerArray = new ArrayList<>();
                spinnerArray.add(new Year(Integer.MAX_VALUE, getString(R.string.select)));
                spinnerArray.addAll(years);
                LanguageSpinnerAdapter adapter =
                        new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, spinnerArray, language);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerYear.setAdapter(adapter);

                if (isUpdate) {

                    // The loop does not break, so if more than one entry matches the stored year
                    // the last one is selected.
                    for (int i = 0; i < spinnerArray.size(); i++) {
                        if (cceUpdate.getYear() == spinnerArray.get(i).getId()) {
                            spinnerYear.setSelection(i);
                        }
                    }
                }

            }
        });
        task.execute();

        // Seasons are loaded independently of the year; choosing a season triggers the crop load
        // through the listener below.
        SeasonTask Stask = new SeasonTask(this);
        Stask.setOnFinishListener(new SeasonTask.TaskFinishListener() {

            @Override
            public void onTaskFinish(List<Season> season) {
                List<Season> spinnerArray = new ArrayList<>();
                spinnerArray.add(new Season(Integer.MAX_VALUE, getString(R.string.select),getString(R.string.select)));
                spinnerArray.addAll(season);
                LanguageSpinnerAdapter adapter =
                        new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, spinnerArray, language);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerSeason.setAdapter(adapter);

                if (isUpdate) {

                    for (int i = 0; i < spinnerArray.size(); i++) {
                        if (cceUpdate.getSeasonId() == spinnerArray.get(i).getCropSeasonId()) {
                            spinnerSeason.setSelection(i);
                        }
                    }
                }
            }
        });
        Stask.execute();

        // Choosing a real season reloads the crop list for that season; choosing the placeholder
        // resets crops to the placeholder only, so a crop can never stay selected without a
        // season.
        spinnerSeason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (((Season) adapterView.getSelectedItem()).getCropSeasonId() != Integer.MAX_VALUE) {
                    CropTask cropTask = new CropTask(SurveyActivity.this);
                    cropTask.setOnFinishListener(new CropTask.TaskFinishListener() {

                        @Override
                        public void onTaskFinish(List<Crop> crop) {
                            List<Crop> spinnerArray = new ArrayList<>();
                            // The crop placeholder uses Integer.MAX_VALUE for both its id and its
                            // last argument, keeping it distinct from every real crop id in the
                            // plot size lookups.
                            spinnerArray.add(new Crop(Integer.MAX_VALUE, getString(R.string.select),getString(R.string.select),Integer.MAX_VALUE));
                            spinnerArray.addAll(crop);
                            LanguageSpinnerAdapter adapter =
                                    new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, spinnerArray, language);
                            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            spinnerCrop.setAdapter(adapter);

                            // In update mode the stored crop is reselected each time the crop list
                            // arrives, and both spinners are then disabled so the crop, and with
                            // it samplingCount, cannot change during the edit.
                            if (isUpdate) {

                                for (int i = 0; i < spinnerArray.size(); i++) {
                                    if (cceUpdate.getCropId() == spinnerArray.get(i).getCropId()) {
                                        spinnerCrop.setSelection(i);
                                        spinnerCrop.setEnabled(false);
                                        spinnerSeason.setEnabled(false);
                                    }
                                }
                            }
                        }
                    });
                    // The crop query is keyed by the selected season id.
                    cropTask.execute(((Season) adapterView.getSelectedItem()).getCropSeasonId());
                } else {
                    List<Crop> cropspinnerArray = new ArrayList<>();
                    cropspinnerArray.add(new Crop(Integer.MAX_VALUE, getString(R.string.select),getString(R.string.select),Integer.MAX_VALUE));
                    LanguageSpinnerAdapter cropadapter =
                            new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, cropspinnerArray, language);
                    cropadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerCrop.setAdapter(cropadapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Chooses which plot size field is shown and what it contains each time the crop changes,
        // including the automatic selection of the placeholder.
        spinnerCrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                int cropId = ((Crop) adapterView.getSelectedItem()).getCropId();
                boolean plotSizeFound = false;

                // For the crop with BANANA_CROP_ID the plot size is free text; in update mode the
                // stored value is restored into it.
                if(cropId == BANANA_CROP_ID)
                {
                    relativePlotSize.setVisibility(View.GONE);
                    relativePlotSizeBanana.setVisibility(View.VISIBLE);

                    if(isUpdate){
                        editPlotSizeBanana.setText(cceUpdate.getPlotSize());
                    }

                }
                else{
                    relativePlotSize.setVisibility(View.VISIBLE);
                    relativePlotSizeBanana.setVisibility(View.GONE);

                    List<PlotSize> plotSizes = new ArrayList<>();
                    // A crop found in the bundle plot size list gets "10x5"; any other crop,
                    // including the placeholder, gets "5x5". For example, a crop id present in
                    // that list yields "10x5" even if it appears several times.
                    plotSizes.addAll(bundleDb.getCCEPlotSize());
                    for (PlotSize plotSize:plotSizes){

                        if(cropId == plotSize.getCropId()){
                            editPlotSize.setText("10x5");
                            plotSizeFound = true;
                        }
                    }
                    if(!plotSizeFound){
                        editPlotSize.setText("5x5");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Demographic Details initialization
        district = bundleDb.getDistrict(AppPreference.getUser(getApplicationContext()).get(0).getDistrict());
        if (district != null)
            editDistrict.setText(LocaleHelper.getLocaleString(language, district));
        else {
            Toast.makeText(getApplicationContext(), R.string.error_district_not_assigned, Toast.LENGTH_SHORT).show();
            // finish() does not end onCreate, so the remaining setup still runs after this branch.
            finish();

        }

        // A new survey defaults to today's date; in update mode the stored harvest date replaces
        // it on the next step.
        editDateHarvest.setText(DateUtils.DateToString(new Date(), DATE_FORMAT));
        if(isUpdate)
        {
            editDateHarvest.setText(DateUtils.DateToString(cceUpdate.getDateOfHarvest(), DATE_FORMAT));
        }

        // One taluka id per stored user, duplicates included; MultiTalukaTask receives the whole
        // list.
        for (User u : AppPreference.getUser(getApplicationContext())) {
            talukaIDArrayList.add(u.getTaluka());
        }

        MultiTalukaTask taskMultiTaluka = new MultiTalukaTask(this);
        taskMultiTaluka.setOnFinishListener(new MultiTalukaTask.TaskFinishListener() {

            @Override
            public void onTaskFinish(List<Taluka> talukaList) {
                List<Taluka> spinnerArray = new ArrayList<>();
                spinnerArray.add(new Taluka(Integer.MAX_VALUE, getString(R.string.select), getString(R.string.select)));
                spinnerArray.addAll(talukaList);

                LanguageSpinnerAdapter adapter =
                        new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, spinnerArray, language);
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerTaluka.setAdapter(adapter);

                if (isUpdate) {

                    for (int i = 0; i < spinnerArray.size(); i++) {
                        if (cceUpdate.getTalukId() == spinnerArray.get(i).getTalukaId()) {
                            spinnerTaluka.setSelection(i);
                        }
                    }

                }


            }
        });
        taskMultiTaluka.execute(talukaIDArrayList);

        // A taluka choice starts two independent lookups, one for village panchayats and one for
        // villages, so their lists can arrive in either order.
        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Kept in a field because the back-press save reads the taluka id from it.
                taluka = (Taluka) spinnerTaluka.getSelectedItem();

                if (((Taluka) adapterView.getSelectedItem()).getTalukaId() != Integer.MAX_VALUE) {
                    VillagePanchayatTask taskVillagePanchayat = new VillagePanchayatTask(SurveyActivity.this);
                    taskVillagePanchayat.setOnFinishListener(new VillagePanchayatTask.TaskFinishListener() {

                        @Override
                        public void onTaskFinish(List<VillagePanchayat> villagePanchayatList) {
                            List<VillagePanchayat> spinnerArray = new ArrayList<>();
                            spinnerArray.add(new VillagePanchayat(Integer.MAX_VALUE, getString(R.string.select), getString(R.string.select)));
                            spinnerArray.addAll(villagePanchayatList);

                            LanguageSpinnerAdapter adapter =
                                    new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, spinnerArray, language);
                            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            spinnerVillagePanchayat.setAdapter(adapter);

                            if (isUpdate) {

                                for (int i = 0; i < spinnerArray.size(); i++) {
                                    if (cceUpdate.getVillagePanchayatId() ==  spinnerArray.get(i).getVillagePanchayatId()) {
                                        spinnerVillagePanchayat.setSelection(i);                                    }
                                }
                            }
                        }
                    });
                    // The village panchayat query depends only on the taluka, while the village
                    // query below also takes the district id.
                    taskVillagePanchayat.execute(taluka.getTalukaId());
                    VillageTask taskVillage = new VillageTask(SurveyActivity.this);
                    taskVillage.setOnFinishListener(new VillageTask.TaskFinishListener() {

                        @Override
                        public void onTaskFinish(List<Village> villageList) {
                            List<Village> spinnerArray = new ArrayList<>();
                            spinnerArray.add(new Village(Integer.MAX_VALUE, getString(R.string.select), getString(R.string.select)));
                            spinnerArray.addAll(villageList);

                            LanguageSpinnerAdapter adapter =
                                    new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, spinnerArray, language);
                            adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            spinnerVillage.setAdapter(adapter);

                            if (isUpdate) {

                                for (int i = 0; i < spinnerArray.size(); i++) {
                                    if (cceUpdate.getVillageId() == spinnerArray.get(i).getVillageId()) {
                                        spinnerVillage.setSelection(i);                                    }
                                }
                            }


                        }
                    });
                    // Passes both district and taluka ids, so district must already be non-null
                    // when a taluka is chosen.
                    taskVillage.execute(district.getDistrictId(), taluka.getTalukaId());
                } else {
                    List<VillagePanchayat> VillagePanchayatSpinnerArray = new ArrayList<>();
                    VillagePanchayatSpinnerArray.add(new VillagePanchayat(Integer.MAX_VALUE, getString(R.string.select), getString(R.string.select)));
                    LanguageSpinnerAdapter VillagePanchayatadapter =
                            new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, VillagePanchayatSpinnerArray, language);
                    VillagePanchayatadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerVillagePanchayat.setAdapter(VillagePanchayatadapter);

                    List<Village> VillageSpinnerArray = new ArrayList<>();
                    VillageSpinnerArray.add(new Village(Integer.MAX_VALUE, getString(R.string.select), getString(R.string.select)));
                    LanguageSpinnerAdapter Villageadapter =
                            new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, VillageSpinnerArray, language);
                    Villageadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerVillage.setAdapter(Villageadapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // No cascade depends on the village panchayat choice; the listener does nothing.
        spinnerVillagePanchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Each photo card asks for camera and storage permissions when missing, then opens the
        // picker straight away without waiting for the permission result.
        cardFieldPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!checkPermissions()) {
                    requestPermissions();
                }

                // When paths already exist the overload taking the current list is used; otherwise
                // the picker opens without a list. The field, crop-cut and weighing cards pass 10
                // and true, the two form cards pass 5 and no flag.
                if (pathsFieldPhoto.size() > 0) {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 10, pathsFieldPhoto, getString(R.string.field_photo), true);
                    startActivityForResult(intent, REQUEST_FIELD_PHOTO);
                } else {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 10, getString(R.string.field_photo), true);
                    startActivityForResult(intent, REQUEST_FIELD_PHOTO);
                }
            }
        });

        cardCropCutAreaPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!checkPermissions()) {
                    requestPermissions();
                }

                if (pathsCropCutAreaPhoto.size() > 0) {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 10, pathsCropCutAreaPhoto, getString(R.string.crop_cut_area), true);
                    startActivityForResult(intent, REQUEST_CROP_CUT_AREA_PHOTO);
                } else {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 10, getString(R.string.crop_cut_area), true);
                    startActivityForResult(intent, REQUEST_CROP_CUT_AREA_PHOTO);
                }
            }
        });

        cardWeightPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!checkPermissions()) {
                    requestPermissions();
                }

                if (pathsWeightPhoto.size() > 0) {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 10, pathsWeightPhoto, getString(R.string.weighing_operation), true);
                    startActivityForResult(intent, REQUEST_WEIGHT_PHOTO);
                } else {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 10, getString(R.string.weighing_operation), true);
                    startActivityForResult(intent, REQUEST_WEIGHT_PHOTO);
                }
            }
        });

        cardForm1Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!checkPermissions()) {
                    requestPermissions();
                }

                if (pathsForm1Photo.size() > 0) {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 5, pathsForm1Photo, getString(R.string.form_1));
                    startActivityForResult(intent, REQUEST_FORM1_PHOTO);
                } else {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 5, getString(R.string.form_1));
                    startActivityForResult(intent, REQUEST_FORM1_PHOTO);
                }
            }
        });

        cardForm2Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!checkPermissions()) {
                    requestPermissions();
                }

                if (pathsForm2Photo.size() > 0) {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 5, pathsForm2Photo, getString(R.string.form_2));
                    startActivityForResult(intent, REQUEST_FORM2_PHOTO);
                } else {
                    Intent intent = NPickerActivity.getNPickerIntent(SurveyActivity.this, 5, getString(R.string.form_2));
                    startActivityForResult(intent, REQUEST_FORM2_PHOTO);
                }
            }
        });

        // Prefill of the text fields, areas, weights and photo lists from the stored record;
        // spinner prefill happens separately in the task callbacks.
        if(isUpdate)
        {
            editRandomNo.setText((cceUpdate.getRandomNo() == null) ? "" : cceUpdate.getRandomNo());
            editSurveyNo.setText((cceUpdate.getSurveyNo() == null) ? "" : cceUpdate.getSurveyNo());

            try {

                // An accuracy of zero marks a record saved without a fix, so the GPS button stays
                // visible and isLocationSet stays false until a new fix is taken.
                editAccuracy.setText(String.format(Locale.ENGLISH, "%d", (int) cceUpdate.getGpsAccuracy()));
                editLatitude.setText(String.valueOf(cceUpdate.getLatitude1()));
                editLongitude.setText(String.valueOf(cceUpdate.getLongitude1()));
                if(cceUpdate.getGpsAccuracy() == 0){
                    isLocationSet = false;
                    btnGPS.setVisibility(View.VISIBLE);
                }else{
                    isLocationSet = true;
                    btnGPS.setVisibility(View.GONE);
                }




            }catch (Exception e){
                e.printStackTrace();
            }

            // Field area is stored as "hectare|arc|sqm"; missing parts become "00". For example
            // "2|05" fills hectare 2, arc 05 and sqm 00.
            if(cceUpdate.getFeildArea() != null && !cceUpdate.getFeildArea().isEmpty()) {

                String[] fieldAreaUpdate = cceUpdate.getFeildArea().split("\\|");
                if (fieldAreaUpdate.length > 0) {
                    editFieldHectare.setText(fieldAreaUpdate[0]);
                    editFieldArc.setText(fieldAreaUpdate.length > 1 ? fieldAreaUpdate[1] : "00");
                    editFieldSqm.setText(fieldAreaUpdate.length > 2 ? fieldAreaUpdate[2] : "00");
                }
            }

            // Crop area uses the same pipe-separated three-part layout and the same "00" defaults.
            if(cceUpdate.getCropArea() != null && !cceUpdate.getCropArea().isEmpty()) {

                String[] cropAreaUpdate = cceUpdate.getCropArea().split("\\|");
                if(cropAreaUpdate.length > 0)
                {
                    editCropHectare.setText(cropAreaUpdate[0]);
                    editCropArc.setText(cropAreaUpdate.length > 1 ? cropAreaUpdate[1] : "00");
                    editCropSqm.setText(cropAreaUpdate.length > 2 ? cropAreaUpdate[2] : "00");
                }
            }

            // The stored texts go in as they are; null values become empty strings so the
            // validators see a blank field.
            try {
                editFarmerName.setText((cceUpdate.getFarmerName() == null) ? "" : cceUpdate.getFarmerName());
                editFarmerMobile.setText((cceUpdate.getMobile()) == null ? "" : cceUpdate.getMobile());
                editFieldLength.setText((cceUpdate.getLengthOfField()) == null ? "" : cceUpdate.getLengthOfField());
                editFieldBreath.setText((cceUpdate.getBreadthOfField()) == null ? "" : cceUpdate.getBreadthOfField());


            }catch (Exception e){
                e.printStackTrace();
            }

            try{

                // For multi-sample crops the stored weights are shown as read-only label pairs and
                // the digit boxes stay empty for the next sample.
                if(samplingCount > 1) {
                    String[] weightMulti = cceUpdate.getWeightMulti().split(",");

                    if(cceUpdate.getWeightMulti() != null && !cceUpdate.getWeightMulti().isEmpty()) {

                        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        // Show every earlier weight entry
                        for (int i = 0; i < weightMulti.length; i++) {

                            TextView textView = new TextView(this);
                            textView.setLayoutParams(wrapParams);

                            textView.setPadding(0, 8, 0, 0);
                            textView.setTextSize(16);
                            textView.setText(getString(R.string.previous_entry) + " " + (i + 1) + " : ");

                            TextView weightView = new TextView(this);
                            weightView.setLayoutParams(wrapParams);

                            weightView.setTextSize(20);
                            weightView.setTextColor(ContextCompat.getColor(this, R.color.entityTextColor));
                            weightView.setPadding(16, 0, 0, 0);
                            weightView.setText(String.valueOf(weightMulti[i]));


                            layoutMulti.addView(textView);
                            layoutMulti.addView(weightView);
                        }

                        // With ten or more stored samples the digit boxes are disabled, so no
                        // further weight can be typed.
                        if (weightMulti.length >= 10) {
                            editWeightKilo3.setEnabled(false);
                            editWeightKilo2.setEnabled(false);
                            editWeightKilo1.setEnabled(false);
                            editWeightGram1.setEnabled(false);
                            editWeightGram2.setEnabled(false);
                            editWeightGram3.setEnabled(false);
                        }
                    }
                }else{

                    // Split the stored weight into single digits for the weight fields
                    DecimalFormat decimalFormat = new DecimalFormat(".000");

                    String wholeStr = decimalFormat.format(cceUpdate.getWetWeigth()).split("\\.")[0];
                    String partialStr = decimalFormat.format(cceUpdate.getWetWeigth()).split("\\.")[1];
                    String[] wholeDigits = wholeStr.split("");


                    // Walks from the array length down to 1; Kilo1 takes the last element, Kilo2
                    // the one before and Kilo3 the one before that, each only when the array is
                    // long enough to reach it.
                    for (int i = wholeDigits.length; 0 < i; i--) {

                        if (i == wholeDigits.length) {
                            editWeightKilo1.setText(wholeDigits[wholeDigits.length - 1]);
                        }
                        if (i == (wholeDigits.length - 1)) {
                            editWeightKilo2.setText(wholeDigits[wholeDigits.length - 2]);
                        }
                        if (i == (wholeDigits.length - 2)) {
                            editWeightKilo3.setText(wholeDigits[wholeDigits.length - 3]);
                        }
                    }
                    String[] partialDigits = partialStr.split("");


                    // Gram1 to Gram3 take elements 0 to 2 of the split fraction, and an element is
                    // skipped when the array is too short to reach it.
                    for (int j = 1; j < 4; j++) {

                        if (partialDigits.length >= j) {

                            if (j == 1) {
                                editWeightGram1.setText(partialDigits[j - 1]);
                            }

                            if (j == 2) {
                                editWeightGram2.setText(partialDigits[j - 1]);
                            }

                            if (j == 3) {
                                editWeightGram3.setText(partialDigits[j - 1]);
                            }
                        }
                    }
                }


            }catch (Exception e)
            {
                e.printStackTrace();
            }


            // Photo paths are stored as one comma-joined string per category; splitting restores
            // the list that the picker and SurveySaveTask use, and the count label is updated to
            // match.
            if(cceUpdate.getFieldPhoto() != null && !cceUpdate.getFieldPhoto().isEmpty()) {
                pathsFieldPhoto.clear();
                pathsFieldPhoto.addAll(Arrays.asList(cceUpdate.getFieldPhoto().split(",")));
                textFieldPhotoCount.setText(String.valueOf(pathsFieldPhoto.size()));
            }

            if(cceUpdate.getCropCutArea() != null && !cceUpdate.getCropCutArea().isEmpty()) {
                pathsCropCutAreaPhoto.clear();
                pathsCropCutAreaPhoto.addAll(Arrays.asList(cceUpdate.getCropCutArea().split(",")));
                textCropCutAreaPhotoCount.setText(String.valueOf(pathsCropCutAreaPhoto.size()));
            }

            if(cceUpdate.getWeightOperation() != null && !cceUpdate.getWeightOperation().isEmpty()) {
                pathsWeightPhoto.clear();
                pathsWeightPhoto.addAll(Arrays.asList(cceUpdate.getWeightOperation().split(",")));
                textWeightPhotoCount.setText(String.valueOf(pathsWeightPhoto.size()));
            }

            if(cceUpdate.getFormOne() != null && !cceUpdate.getFormOne().isEmpty()) {
                pathsForm1Photo.clear();
                pathsForm1Photo.addAll(Arrays.asList(cceUpdate.getFormOne().split(",")));
                textForm1PhotoCount.setText(String.valueOf(pathsForm1Photo.size()));
            }

            if(cceUpdate.getFormTwo() != null && !cceUpdate.getFormTwo().isEmpty()) {
                pathsForm2Photo.clear();
                pathsForm2Photo.addAll(Arrays.asList(cceUpdate.getFormTwo().split(",")));
                textForm2PhotoCount.setText(String.valueOf(pathsForm2Photo.size()));
            }

        }



        // createLocationRequest must run before buildLocationSettingsRequest, because the builder
        // reads mLocationRequest; the callback must exist before onResume can start updates.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        createLocationCallback();
        createLocationRequest();
        buildLocationSettingsRequest();

        // The button only opens the accuracy dialog; accepting a fix happens in updateLocationUI,
        // and only while that dialog is showing.
        btnGPS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAccuracyDialog();
            }
        });

        layoutDateharvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog();
            }
        });

        // Builds a CCE from the current form and saves it locally without running validate; full
        // validation runs only in the branches that ask to upload an updated record.
        btnSaveSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new survey is saved only once the fields that name it are chosen, as on back
                // press; the full check still runs before it is submitted.
                if (!isUpdate && !validateOnBackPressed(true))
                    return;

                CCE cce = new CCE();

                if(isUpdate)
                {
                    // Carrying the local id over makes SurveySaveTask update the existing row
                    // instead of inserting a new one.
                    cce.setLocalCCESurveyId(cceUpdate.getLocalCCESurveyId());
                }

                // Demographic Details CCE object
                cce.setUserId(AppPreference.getUser(getApplicationContext()).get(0).getUserid());
                // Selected items are read directly, so an unchosen spinner stores the placeholder
                // id Integer.MAX_VALUE.
                cce.setYear(((Year) spinnerYear.getSelectedItem()).getId());
                cce.setSeasonId(((Season) spinnerSeason.getSelectedItem()).getCropSeasonId());
                cce.setDistrictId(district.getDistrictId());
                cce.setTalukId((((Taluka) spinnerTaluka.getSelectedItem()).getTalukaId()));
                cce.setVillageId(((Village) spinnerVillage.getSelectedItem()).getVillageId());
                cce.setVillagePanchayatId(((VillagePanchayat) spinnerVillagePanchayat.getSelectedItem()).getVillagePanchayatId());
                cce.setCropId(((Crop) spinnerCrop.getSelectedItem()).getCropId());
                cce.setDateOfHarvest(DateUtils.StringToDate(editDateHarvest.getText().toString(), DATE_FORMAT));
                cce.setSurveyNo(editSurveyNo.getText().toString());

                String plotsize;
                // The visible plot size container decides which text is saved; the value is also
                // captured for the later AddCCETask calls.
                if(relativePlotSize.getVisibility() == View.VISIBLE) {
                    plotsize = editPlotSize.getText().toString();
                }
                else{
                    plotsize = editPlotSizeBanana.getText().toString();
                }
                cce.setPlotSize(plotsize);



                // In update mode with a location already present, the coordinates are parsed back
                // from the text fields; otherwise the accepted fix is stored, or zeros when none
                // was taken.
                if (isUpdate && isLocationSet) {

                    cce.setLatitude1((Double.valueOf(editLatitude.getText().toString())));
                    cce.setLongitude1((Double.valueOf(editLongitude.getText().toString())));
                    cce.setGpsAccuracy((Double.valueOf(editAccuracy.getText().toString())));

                }else{
                    if(setLocation == null){
                        cce.setLatitude1(0.0);
                        cce.setLongitude1(0.0);
                        cce.setGpsAccuracy(0.0);
                    }else{
                        cce.setLatitude1(setLocation.getLatitude());
                        cce.setLongitude1(setLocation.getLongitude());
                        cce.setGpsAccuracy(setLocation.getAccuracy());
                    }
                }

                // Joined with "|" in the same hectare, arc, sqm order that onCreate splits when
                // prefilling an update.
                cce.setFeildArea(editFieldHectare.getText().toString() + "|" + editFieldArc.getText().toString() + "|" + editFieldSqm.getText().toString());
                cce.setCropArea(editCropHectare.getText().toString() + "|" + editCropArc.getText().toString() + "|" + editCropSqm.getText().toString());
                cce.setFarmerName(editFarmerName.getText().toString());
                cce.setMobile(editFarmerMobile.getText().toString());
                cce.setLengthOfField(editFieldLength.getText().toString());
                cce.setBreadthOfField(editFieldBreath.getText().toString());

                // A weight counts as entered when Kilo2, Kilo1 or any gram box has text; Kilo3 is
                // not part of this check.
                if (((editWeightKilo2.getText().toString() != null) && !editWeightKilo2.getText().toString().isEmpty()) ||
                        ((editWeightKilo1.getText().toString() != null) && !editWeightKilo1.getText().toString().isEmpty()) ||
                        ((editWeightGram1.getText().toString() != null) && !editWeightGram1.getText().toString().isEmpty()) ||
                        ((editWeightGram2.getText().toString() != null) && !editWeightGram2.getText().toString().isEmpty()) ||
                        ((editWeightGram3.getText().toString() != null) && !editWeightGram3.getText().toString().isEmpty())
                        ){

                    // Example: boxes 0, 1, 2 and 5, 0, 0 give "012.500", which parses to 12.5; all
                    // boxes empty give "." and the parse falls back to "0".
                    String weightMulti = editWeightKilo3.getText().toString() + editWeightKilo2.getText().toString() + editWeightKilo1.getText().toString()
                            + "." + editWeightGram1.getText().toString() + editWeightGram2.getText().toString() + editWeightGram3.getText().toString();

                    if(isUpdate) {

                        if((cceUpdate.getWeightMulti() != null) && !cceUpdate.getWeightMulti().isEmpty()){
                            // Multi-sample crops append the new weight to the stored list and
                            // count one more sample. For example, stored "12.5,13.0" with count 2
                            // plus a new "011.200" gives "12.5,13.0,011.200" and count 3; the wet
                            // weight holds only the latest sample.
                            if(samplingCount > 1) {
                                cce.setWetWeigth(Double.valueOf(((!weightMulti.equals("."))&&(!weightMulti.isEmpty())) ? weightMulti : "0"));
                                cce.setWeightMulti(((cceUpdate.getWeightMulti() != null && !cceUpdate.getWeightMulti().isEmpty())? (cceUpdate.getWeightMulti() + ",") : "" )+ weightMulti);
                                cce.setWeightMultiCount(cceUpdate.getWeightMultiCount() + 1 );

                            }else{
                                // Single-sample crops replace the weight list with the new value
                                // and reset the count to 1.
                                cce.setWeightMulti(weightMulti);
                                cce.setWeightMultiCount(1);
                                cce.setWetWeigth(Double.valueOf(((weightMulti.equals("."))||(weightMulti.isEmpty())) ? "0" : weightMulti));
                            }

                        }else{
                            cce.setWeightMulti(weightMulti);
                            cce.setWeightMultiCount(1);
                            cce.setWetWeigth(Double.valueOf(((weightMulti.equals("."))||(weightMulti.isEmpty())) ? "0" : weightMulti));
                        }
                    }else {
                        cce.setWeightMultiCount(1);
                        cce.setWetWeigth(Double.valueOf(((!weightMulti.equals("."))&&(!weightMulti.isEmpty())) ? weightMulti : "0"));
                        cce.setWeightMulti(weightMulti);
                    }
                }
                else{
                    // With no weight typed, multi-sample updates keep the stored weight data; in
                    // every other case the weight fields on the new CCE are left unset.
                    if(isUpdate) {
                        if(samplingCount > 1)
                        {
                            cce.setWetWeigth(cceUpdate.getWetWeigth());
                            cce.setWeightMulti(cceUpdate.getWeightMulti());
                            cce.setWeightMultiCount(cceUpdate.getWeightMultiCount());
                        }
                    }
                }

                // Both timestamps are reset on every save, the record is marked unsynced at stage
                // 1000 with global id 0, and only updates keep their stored unique number.
                cce.setAddedOn(new Date());
                cce.setUpdatedOn(new Date());
                cce.setDisplay(true);
                cce.setActive(true);
                cce.setStage(1000);
                cce.setGlobalId(0);
                cce.setUniqueNo("");
                if(isUpdate)
                {
                    cce.setUniqueNo((cceUpdate.getUniqueNo() == null) ? "" : cceUpdate.getUniqueNo());
                }
                cce.setRandomNo(editRandomNo.getText().toString());
                cce.setSync(false);

                // SurveySaveTask stores the record together with the five photo lists and returns
                // the saved CCE; a local id of -1 or lower is treated as a failed save.
                SurveySaveTask task = new SurveySaveTask(SurveyActivity.this, cce, pathsFieldPhoto, pathsCropCutAreaPhoto,
                        pathsWeightPhoto, pathsForm1Photo, pathsForm2Photo,isUpdate);
                task.setOnFinishListener(new SurveySaveTask.TaskFinishListener() {
                    @Override
                    public void onTaskFinish(final CCE cce) {

                        int inserted = cce.getLocalCCESurveyId();
                        if (inserted > -1) {
                            if (isUpdate) {
                                // When an update still has fewer samples than the crop needs, the
                                // user is asked whether to submit anyway; the reason dialog then
                                // decides between uploading and staying saved locally.
                                if(cce.getWeightMultiCount() < samplingCount)
                                {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SurveyActivity.this);
                                    builder.setMessage(String.format(Locale.US, getString(R.string.save_success_submit_data_not_min), samplingCount))
                                            .setCancelable(false)
                                            .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();

                                                    LayoutInflater factory = LayoutInflater.from(SurveyActivity.this);
                                                    final View dialogView = factory.inflate(R.layout.dialog_reason, null);
                                                    AlertDialog.Builder reasonBuilder = new AlertDialog.Builder(SurveyActivity.this);
                                                    reasonBuilder.setView(dialogView).setCancelable(false).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                            // Full validation runs before upload; the first
                                                            // failing check scrolls to its field and the upload
                                                            // is skipped.
                                                            if (validate(true)) {

                                                                if (Internet.isInternetAvailable(SurveyActivity.this)) {

                                                                    // The upload uses the stored record's local id with
                                                                    // the plot size and year text captured at save time,
                                                                    // and passes isUpdate, which is true on this path.
                                                                    AddCCETask task = new AddCCETask(SurveyActivity.this, cceUpdate.getLocalCCESurveyId(), plotsize, String.valueOf(((Year) spinnerYear.getSelectedItem()).getYear()), isUpdate);
                                                                    task.setOnFinishListener(new AddCCETask.TaskFinishListener() {
                                                                        @Override
                                                                        public void onTaskFinish(SurveyResponse surveyResponse) {
                                                                            // A null response means the upload failed and shows
                                                                            // the database error dialog; a response shows the
                                                                            // assigned unique number, and pressing OK closes the
                                                                            // activity.
                                                                            if (surveyResponse != null) {
                                                                                LayoutInflater factory = LayoutInflater.from(SurveyActivity.this);
                                                                                final View dialogView = factory.inflate(R.layout.dialog_success, null);

                                                                                String send = getString(R.string.dialog_unique_no_send) + surveyResponse.getUniqueNo();

                                                                                ((TextView) dialogView.findViewById(R.id.text_success_msg)).setText(send);

                                                                                AlertDialog.Builder successBuilder = new AlertDialog.Builder(SurveyActivity.this);
                                                                                successBuilder.setView(dialogView).setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                                        dialog.dismiss();
                                                                                        finish();
                                                                                    }
                                                                                });
                                                                                successBuilder.create().show();
                                                                            } else {
                                                                                SimpleDialog dialog = new SimpleDialog();
                                                                                dialog.createDialog(SurveyActivity.this, getString(R.string.error_database))
                                                                                        .addPositiveButton(getString(R.string.ok), true).show();
                                                                            }
                                                                        }
                                                                    });
                                                                    task.execute();

                                                                } else {
                                                                    SimpleDialog simpleDialog = new SimpleDialog();
                                                                    simpleDialog.createDialog(SurveyActivity.this, getString(R.string.warning_internet))
                                                                            .addPositiveButton(getString(R.string.ok), true).show();
                                                                }
                                                            }
                                                        }
                                                    })
                                                            .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                                                // Declining keeps the record saved locally and shows
                                                                // the update-success message without uploading.
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    dialog.dismiss();

                                                                    SimpleDialog simpleDialog = new SimpleDialog();
                                                                    simpleDialog.createDialog(SurveyActivity.this, getString(R.string.update_success))
                                                                            .addPositiveButton(getString(R.string.ok), true).show();
                                                                }
                                                            });
                                                    reasonBuilder.create().show();

                                                }
                                            }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            SimpleDialog simpleDialog = new SimpleDialog();
                                            simpleDialog.createDialog(SurveyActivity.this, getString(R.string.update_success))
                                                    .addPositiveButton(getString(R.string.ok), true).show();
                                        }
                                    });
                                    builder.create().show();

                                }else {

                                    // An update with enough samples asks whether to submit the
                                    // data now; the same validation and upload flow follows a yes.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SurveyActivity.this);
                                    builder.setMessage(getString(R.string.submit_data))
                                            .setCancelable(false)
                                            .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    if (validate(true)) {

                                                        if (Internet.isInternetAvailable(SurveyActivity.this)) {

                                                            AddCCETask task = new AddCCETask(SurveyActivity.this, cceUpdate.getLocalCCESurveyId(), plotsize, String.valueOf(((Year) spinnerYear.getSelectedItem()).getYear()), isUpdate);
                                                            task.setOnFinishListener(new AddCCETask.TaskFinishListener() {
                                                                @Override
                                                                public void onTaskFinish(SurveyResponse surveyResponse) {
                                                                    if (surveyResponse != null) {
                                                                        LayoutInflater factory = LayoutInflater.from(SurveyActivity.this);
                                                                        final View dialogView = factory.inflate(R.layout.dialog_success, null);

                                                                        String send = getString(R.string.dialog_unique_no_send) + surveyResponse.getUniqueNo();

                                                                        ((TextView) dialogView.findViewById(R.id.text_success_msg)).setText(send);

                                                                        AlertDialog.Builder successBuilder = new AlertDialog.Builder(SurveyActivity.this);
                                                                        successBuilder.setView(dialogView).setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int id) {
                                                                                dialog.dismiss();
                                                                                finish();
                                                                            }
                                                                        });
                                                                        successBuilder.create().show();
                                                                    } else {
                                                                        SimpleDialog dialog = new SimpleDialog();
                                                                        dialog.createDialog(SurveyActivity.this, getString(R.string.error_database))
                                                                                .addPositiveButton(getString(R.string.ok), true).show();
                                                                    }
                                                                }
                                                            });
                                                            task.execute();

                                                        } else {
                                                            SimpleDialog simpleDialog = new SimpleDialog();
                                                            simpleDialog.createDialog(SurveyActivity.this, getString(R.string.warning_internet))
                                                                    .addPositiveButton(getString(R.string.ok), true).show();
                                                        }
                                                    }
                                                }
                                            }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                        // Declining the upload leaves the locally saved record in
                                        // place and only confirms the save.
                                        public void onClick(DialogInterface dialog, int id) {
                                            SimpleDialog simpleDialog = new SimpleDialog();
                                            simpleDialog.createDialog(SurveyActivity.this, getString(R.string.save_success))
                                                    .addPositiveButton(getString(R.string.ok), true).show();
                                        }
                                    });
                                    builder.create().show();
                                }

                            }
                            else {
                                // A new record is uploaded right after the local save without a
                                // confirmation dialog or the full validation chain, using the id
                                // just assigned by SurveySaveTask.
                                if (Internet.isInternetAvailable(SurveyActivity.this)) {

                                        AddCCETask task = new AddCCETask(SurveyActivity.this, inserted, plotsize, String.valueOf(((Year) spinnerYear.getSelectedItem()).getYear()), isUpdate);
                                        task.setOnFinishListener(new AddCCETask.TaskFinishListener() {
                                            @Override
                                            public void onTaskFinish(SurveyResponse surveyResponse) {
                                                if (surveyResponse != null) {
                                                    LayoutInflater factory = LayoutInflater.from(SurveyActivity.this);
                                                    final View dialogView = factory.inflate(R.layout.dialog_success, null);

                                                    // New records show the "save" variant of the unique
                                                    // number message, while updates use the "send"
                                                    // variant.
                                                    String save = getString(R.string.dialog_unique_no_save) + surveyResponse.getUniqueNo();

                                                    ((TextView) dialogView.findViewById(R.id.text_success_msg)).setText(save);

                                                    AlertDialog.Builder builder = new AlertDialog.Builder(SurveyActivity.this);
                                                    builder.setView(dialogView).setCancelable(false).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                            finish();
                                                        }
                                                    });
                                                    builder.create().show();
                                                } else {
                                                    SimpleDialog dialog = new SimpleDialog();
                                                    dialog.createDialog(SurveyActivity.this, getString(R.string.error_database))
                                                            .addPositiveButton(getString(R.string.ok), true).show();
                                                }
                                            }
                                        });
                                        task.execute();

                                } else {
                                    // Without a connection the record stays saved locally and the
                                    // activity stays open.
                                    SimpleDialog dialog = new SimpleDialog();
                                    dialog.createDialog(SurveyActivity.this, getString(R.string.warning_internet))
                                            .addPositiveButton(getString(R.string.ok), true).show();
                                }
                            }
                        } else {
                            SimpleDialog dialog = new SimpleDialog();
                            dialog.createDialog(SurveyActivity.this, getString(R.string.error_database))
                                    .addPositiveButton(getString(R.string.ok), true).show();
                        }
                    }
                });
                task.execute();
            }
        });

        // Wrapped because getSupportActionBar can return null; the up arrow is routed to
        // onBackPressed by onOptionsItemSelected.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if(!isUpdate) {
            if (setLocation == null) {
                mRequestingLocationUpdates = true;
            }
        }else{
            if(isLocationSet == false){
                mRequestingLocationUpdates = true;
            }
        }

        // Without location permission the permission request is repeated on every resume instead
        // of starting updates.
        if (mRequestingLocationUpdates && checkPermissionsLocation()) {
            startLocationUpdates();

        } else if (!checkPermissionsLocation()) {
            requestPermissionsLocation();
        }

    }

    @Override
    protected void onPause() {
        // Updates are stopped on every pause; onResume restarts them while no fix has been
        // accepted.
        super.onPause();
        stopLocationUpdates();
    }

    /**
     * Picker results replace the whole list for their category, so removing photos in the picker
     * also removes them here; a cancelled picker or a null response leaves the list unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<String> response;
        switch (requestCode) {
            case REQUEST_FIELD_PHOTO:
                if (resultCode == RESULT_OK) {
                    response = NPickerActivity.getResponse(data);
                    if (response != null) {
                        pathsFieldPhoto.clear();
                        pathsFieldPhoto.addAll(response);
                        textFieldPhotoCount.setText(String.valueOf(pathsFieldPhoto.size()));
                    }
                }
                break;

            case REQUEST_CROP_CUT_AREA_PHOTO:
                if (resultCode == RESULT_OK) {
                    response = NPickerActivity.getResponse(data);
                    if (response != null) {
                        pathsCropCutAreaPhoto.clear();
                        pathsCropCutAreaPhoto.addAll(response);
                        textCropCutAreaPhotoCount.setText(String.valueOf(pathsCropCutAreaPhoto.size()));
                    }
                }
                break;

            case REQUEST_WEIGHT_PHOTO:
                if (resultCode == RESULT_OK) {
                    response = NPickerActivity.getResponse(data);
                    if (response != null) {
                        pathsWeightPhoto.clear();
                        pathsWeightPhoto.addAll(response);
                        textWeightPhotoCount.setText(String.valueOf(pathsWeightPhoto.size()));
                    }
                }
                break;

            case REQUEST_FORM1_PHOTO:
                if (resultCode == RESULT_OK) {
                    response = NPickerActivity.getResponse(data);
                    if (response != null) {
                        pathsForm1Photo.clear();
                        pathsForm1Photo.addAll(response);
                        textForm1PhotoCount.setText(String.valueOf(pathsForm1Photo.size()));
                    }
                }
                break;

            case REQUEST_FORM2_PHOTO:
                if (resultCode == RESULT_OK) {
                    response = NPickerActivity.getResponse(data);
                    if (response != null) {
                        pathsForm2Photo.clear();
                        pathsForm2Photo.addAll(response);
                        textForm2PhotoCount.setText(String.valueOf(pathsForm2Photo.size()));
                    }
                }
                break;

            // Result of the location settings resolution started in startLocationUpdates:
            // cancelling stops further update requests, while accepting needs no action here
            // because updates are started again from onResume.
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        break;
                    case Activity.RESULT_CANCELED:
                        mRequestingLocationUpdates = false;
                        updateUI();
                        break;
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    // Location
    private void createLocationRequest() {
        // High-accuracy updates at the intervals defined above; this object is reused both for the
        // settings check and for the update request.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void createLocationCallback() {
        // Every batch of fixes replaces mCurrentLocation with its last fix and refreshes the
        // fields and the accuracy dialog.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                mCurrentLocation = locationResult.getLastLocation();

                updateLocationUI();
            }
        };
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Starts updates only when they are not already flagged as requested, so repeated calls do not
     * register the callback twice.
     */
    public void startLocationUpdatesHandler() {
        if (!mRequestingLocationUpdates) {
            mRequestingLocationUpdates = true;
            startLocationUpdates();
        }
    }

    public void stopLocationUpdatesHandler() {
        stopLocationUpdates();
    }

    @SuppressWarnings("MissingPermission")
    private void startLocationUpdates() {
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                        updateUI();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The failure is cast to ApiException to read its status: a resolvable
                        // status opens the system dialog whose answer arrives in onActivityResult,
                        // and an unchangeable setting shows the permission dialog and stops
                        // requesting.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade " +
                                        "location settings ");

                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(SurveyActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = getString(R.string.warning_permission);
                                Log.e(TAG, errorMessage);
                                Toast.makeText(SurveyActivity.this, errorMessage, Toast.LENGTH_LONG).show();

                                showLocationPermissionFailDialog();
                                mRequestingLocationUpdates = false;
                        }
                    }
                });
    }

    private void updateUI() {
        updateLocationUI();
    }

    /**
     * While no fix has been accepted the three fields follow every live fix; once setLocation is
     * set they keep the accepted values.
     */
    private void updateLocationUI() {
        if (mCurrentLocation != null)
        {
            if(setLocation == null)
            {
                editAccuracy.setText(String.format(Locale.ENGLISH, "%d", (int) mCurrentLocation.getAccuracy()));
                editLatitude.setText(String.format(Locale.ENGLISH, "%f", mCurrentLocation.getLatitude()));
                editLongitude.setText(String.format(Locale.ENGLISH, "%f", mCurrentLocation.getLongitude()));
            }

            if (gpsDialog != null && gpsDialog.isShowing()) {
                ((TextView) gpsDialog.findViewById(R.id.text_accuracy)).setText(String.format(Locale.ENGLISH, "%d",
                        (int) mCurrentLocation.getAccuracy()));
                // Acceptance requires the dialog to be open: the fix is stored, updates stop, the
                // GPS button hides and, in update mode, isLocationSet becomes true so validateGPS
                // passes.
                if ((int) mCurrentLocation.getAccuracy() <= ACCURACY_THRESHOLD) {
                    setLocation = mCurrentLocation;
                    stopLocationUpdates();
                    if(isUpdate){
                        isLocationSet = true;
                    }
                    btnGPS.setVisibility(View.GONE);
                    gpsDialog.dismiss();
                }
            }
        }
    }

    /**
     * The requesting flag is cleared at once, so a removal that completes after a restart cannot
     * clear the restarted updates' flag.
     */
    private void stopLocationUpdates() {
        if (!mRequestingLocationUpdates) {
            Log.d(TAG, "stopLocationUpdates: updates never requested, no-op.");
            return;
        }

        mRequestingLocationUpdates = false;
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    /**
     * The dialog shows the threshold and the current accuracy, or an empty value before the first
     * fix; its only button is labelled cancel and just closes it.
     */
    private void showAccuracyDialog() {
        LayoutInflater factory = LayoutInflater.from(SurveyActivity.this);
        final View dialogView = factory.inflate(R.layout.dialog_accuracy, null);

        ((TextView) dialogView.findViewById(R.id.text_warning_accuracy)).setText(String.format(getString(R.string.warning_dialog_accuracy), ACCURACY_THRESHOLD));
        ((TextView) dialogView.findViewById(R.id.text_accuracy)).setText(mCurrentLocation == null ? "" : "" + (int) mCurrentLocation.getAccuracy());

        AlertDialog.Builder builder = new AlertDialog.Builder(SurveyActivity.this);
        builder.setView(dialogView).setCancelable(false)
                .setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        // Stored in the field so updateLocationUI can update the accuracy text and close the
        // dialog once a good fix arrives.
        gpsDialog = builder.create();
        gpsDialog.show();
    }

    // Info Clicks
    public void infoClick(View view) {
        switch (view.getId()) {
            case R.id.info_date_harvest:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_date));
                break;

            case R.id.info_random_no:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.random_no));
                break;

            case R.id.info_crop:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_crop_name));
                break;

            case R.id.info_survey_no:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_survey_no));
                break;

            case R.id.info_field_area:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_field_area));
                break;

            case R.id.info_crop_area:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_crop_area));
                break;

            case R.id.info_farmer_name:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_farmer));
                break;

            case R.id.info_farmer_mobile:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_farmer_mobile_no));
                break;

            case R.id.info_field_length:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_length));
                break;

            case R.id.info_field_breath:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_breadth));
                break;

            case R.id.info_plot_size:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_plot_size));
                break;

            case R.id.info_district:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_district_user));
                break;

            case R.id.info_taluka:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_taluka_user));
                break;

            case R.id.info_village:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_village));
                break;

            case R.id.info_village_panchayat:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_village_panchayat));
                break;

            case R.id.info_year:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_year));
                break;

            case R.id.info_season:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_season));
                break;

            case R.id.info_produced:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_weight));
                break;

            case R.id.info_form_1_photo:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_form_one));
                break;

            case R.id.info_form_2_photo:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_form_two));
                break;

            case R.id.info_field_photo:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_field_photo));
                break;

            case R.id.info_crop_cut_area_photo:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_crop_photo));
                break;

            case R.id.info_weight_photo:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.info_weight_photo));
                break;

            case R.id.info_gps:
                InfoDialog.showDialog(SurveyActivity.this, getString(R.string.gps));
                break;

        }
    }

    // DatePicker
    private void showDateDialog() {
        // Starts the picker at the current field date, or at today when the field is blank.
        Date
                dateHarvest = editDateHarvest.getText().toString().trim().isEmpty() ? new Date() :
                DateUtils.StringToDate(editDateHarvest.getText().toString(), DATE_FORMAT);

        Calendar c = Calendar.getInstance();
        c.setTime(dateHarvest);
        DatePickerDialog dp = new DatePickerDialog(SurveyActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar today = Calendar.getInstance();
                Calendar picked = Calendar.getInstance();
                picked.set(year, monthOfYear, dayOfMonth);

                // The picked date and today are both cut to midnight so that choosing today
                // compares equal and is accepted.
                picked.set(Calendar.HOUR_OF_DAY,0);
                today.set(Calendar.HOUR_OF_DAY,0);
                picked.set(Calendar.MINUTE,0);
                today.set(Calendar.MINUTE,0);
                picked.set(Calendar.SECOND,0);
                today.set(Calendar.SECOND,0);
                picked.set(Calendar.MILLISECOND,0);
                today.set(Calendar.MILLISECOND,0);

                // The one-year limit keeps the current time of day, so the same calendar day one
                // year back, taken at midnight, is before it and is rejected.
                Calendar lastYear = Calendar.getInstance();
                lastYear.add(Calendar.YEAR, -1);
                Date lastYearDate = lastYear.getTime();

                // Accept only dates from one year ago up to today
                if (today.getTime().after(picked.getTime()) || today.getTime().compareTo(picked.getTime()) == 0)
                {
                    if(picked.getTime().before(lastYearDate))
                    {
                        showDateAlert(getString(R.string.warning_date_year_before));
                    }
                    else
                    {
                        editDateHarvest.setText(DateUtils.DateToString(picked.getTime(), DATE_FORMAT));
                    }
                }
                else
                {
                    showDateAlert(getString(R.string.warning_date_now));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    // Alert Dialog with Warning Message
    private void showDateAlert(String message) {
        // Pressing OK reopens the date picker, so the user stays in the date choice until a valid
        // date is picked.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showDateDialog();
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    // Validation
    private boolean validate(boolean showError) {

        return validateYear(showError)
                && validateSeason(showError)
                && validateTaluka(showError)
                && validateVillagePanchayat(showError)
                && validateVillage(showError)
                && validateCrop(showError)
                && validateDateOfHarvesting(showError)
                && validateRandomNo(showError)
                && validateSurveyNo(showError)
                && validateGPS(showError)
                && validateFieldArea(showError)
                && validateCropArea(showError)
                && validateFarmerName(showError)
                && validateFarmerMobile(showError)
                && validateFieldLength(showError)
                && validateFieldBreath(showError)
                && validatePlotSize(showError)
                && validateFieldPhoto(showError)
                && validateCropCutAreaPhoto(showError)
                && validateWeighingPhoto(showError)
                && validateWeightFinal(showError)
                && validateForm1Photo(showError)
                && validateForm2Photo(showError);
    }

    private boolean validateOnBackPressed(boolean showError) {

        return validateYear(showError)
                && validateSeason(showError)
                && validateTaluka(showError)
                && validateVillagePanchayat(showError)
                && validateVillage(showError)
                && validateCrop(showError)
                && validateDateOfHarvesting(showError)
                && validateRandomNo(showError)
                && validateSurveyNo(showError);
    }

    private boolean validateYear(boolean showError) {
        // Position 0 is the placeholder added by the task callbacks; with showError the view
        // scrolls to the spinner, opens it and shows a short message.
        if (spinnerYear.getSelectedItemPosition() == 0) {
            textErrorYear.setText(getString(R.string.warning_year));
            textErrorYear.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to Year Field
                scroll.scrollTo(0, spinnerYear.getTop());
                spinnerYear.performClick();
                Note.Notify(getApplicationContext(), getString(R.string.warning_year), Toast.LENGTH_SHORT);
            }
            return false;

        } else {
            textErrorYear.setVisibility(View.GONE);
            return true;
        }
    }

    private boolean validateSeason(boolean showError) {
        if (spinnerSeason.getSelectedItemPosition() == 0) {
            textErrorSeason.setText(getString(R.string.warning_season));
            textErrorSeason.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to Season Field
                scroll.scrollTo(0, spinnerSeason.getTop());
                spinnerSeason.performClick();
                Note.Notify(getApplicationContext(), getString(R.string.warning_season), Toast.LENGTH_SHORT);
            }
            return false;

        } else {
            textErrorSeason.setVisibility(View.GONE);
            return true;
        }
    }

    private boolean validateTaluka(boolean showError) {
        if (spinnerTaluka.getSelectedItemPosition() == 0) {
            textErrorTaluka.setText(getString(R.string.warning_taluka));
            textErrorTaluka.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to Taluka Field
                scroll.scrollTo(0, spinnerTaluka.getTop());
                spinnerTaluka.performClick();
                Note.Notify(getApplicationContext(), getString(R.string.warning_taluka), Toast.LENGTH_SHORT);
            }
            return false;

        } else {
            textErrorTaluka.setVisibility(View.GONE);
            return true;
        }
    }

    private boolean validateVillagePanchayat(boolean showError) {
        if (spinnerVillagePanchayat.getSelectedItemPosition() == 0) {
            textErrorVillagePanchayat.setText(getString(R.string.warning_village_panchayat));
            textErrorVillagePanchayat.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to Village Panchayat Field
                scroll.scrollTo(0, spinnerVillagePanchayat.getTop());
                spinnerVillagePanchayat.performClick();
                Note.Notify(getApplicationContext(), getString(R.string.warning_village_panchayat), Toast.LENGTH_SHORT);
            }
            return false;

        } else {
            textErrorVillagePanchayat.setVisibility(View.GONE);
            return true;
        }
    }

    private boolean validateVillage(boolean showError) {
        if (spinnerVillage.getSelectedItemPosition() == 0) {
            textErrorVillage.setText(getString(R.string.warning_village));
            textErrorVillage.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to Village Field
                scroll.scrollTo(0, spinnerVillage.getTop());
                spinnerVillage.performClick();
                Note.Notify(getApplicationContext(), getString(R.string.warning_village), Toast.LENGTH_SHORT);
            }
            return false;

        } else {
            textErrorVillage.setVisibility(View.GONE);
            return true;
        }
    }

    private boolean validateCrop(boolean showError) {
        if (spinnerCrop.getSelectedItemPosition() == 0) {
            textErrorCrop.setText(getString(R.string.warning_crop));
            textErrorCrop.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to Crop Field
                scroll.scrollTo(0, spinnerCrop.getTop());
                spinnerCrop.performClick();
                Note.Notify(getApplicationContext(), getString(R.string.warning_crop), Toast.LENGTH_SHORT);
            }
            return false;

        } else {
            textErrorCrop.setVisibility(View.GONE);
            return true;
        }
    }

    private boolean validateDateOfHarvesting(boolean showError) {
        // Every text validator writes the trimmed text back into its field before checking, so
        // spaces typed around a value are removed from the form.
        editDateHarvest.setText(editDateHarvest.getText().toString().trim());
        if (editDateHarvest.getText().toString().trim().isEmpty()) {
            inputDateHarvest.setErrorEnabled(true);
            inputDateHarvest.setError(getString(R.string.warning_blank));
            if (showError) {
                // Navigate to Date Of Harvesting Field
                showDateDialog();
            }
            return false;

        } else {
            inputDateHarvest.setErrorEnabled(false);
            return true;
        }
    }

    /**
     * Random number must be non-blank and at least two characters long; "7" fails with the length
     * message, "07" passes.
     */
    private boolean validateRandomNo(boolean showError) {
        editRandomNo.setText(editRandomNo.getText().toString().trim());
        if (editRandomNo.getText().toString().trim().isEmpty()) {
            inputRandomNo.setErrorEnabled(true);
            inputRandomNo.setError(getString(R.string.warning_blank));
            if (showError) {
                // Navigate to Random No Field
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editRandomNo, R.string.warning_blank);
            }
            return false;

        } else {
            if(editRandomNo.getText().toString().trim().length() < 2)
            {
                inputRandomNo.setErrorEnabled(true);
                inputRandomNo.setError(getString(R.string.warning_survey_length));
                if (showError) {
                    FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editRandomNo, R.string.warning_survey_length);
                }
                return false;
            }
            else {
                inputRandomNo.setErrorEnabled(false);
                return true;
            }

        }
    }

    /**
     * Survey number follows the same rule: non-blank and at least two characters.
     */
    private boolean validateSurveyNo(boolean showError) {
        editSurveyNo.setText(editSurveyNo.getText().toString().trim());
        if (editSurveyNo.getText().toString().trim().isEmpty()) {
            inputSurveyNo.setErrorEnabled(true);
            inputSurveyNo.setError(getString(R.string.warning_blank));
            if (showError) {
                // Navigate to Survey No Field
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editSurveyNo, R.string.warning_blank);
            }
            return false;

        } else {
            if(editSurveyNo.getText().toString().trim().length() < 2)
            {
                inputSurveyNo.setErrorEnabled(true);
                inputSurveyNo.setError(getString(R.string.warning_survey_length));
                if (showError) {
                    FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editSurveyNo, R.string.warning_survey_length);
                }
                return false;
            }
            else {
                inputSurveyNo.setErrorEnabled(false);
                return true;
            }

        }
    }

    private boolean validateAutoYear(boolean showError) {
        if (spinnerYear.getSelectedItemPosition() == 0) {
            return false;

        } else {
            textErrorYear.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * New surveys pass without a location; updates need isLocationSet, and the warning message is
     * shown even when showError is false, while scrolling and opening the dialog happen only with
     * showError.
     */
    private boolean validateGPS(boolean showError) {
        if (!isUpdate) {
            return true;
        } else {
            if (!isLocationSet) {
                Note.Notify(getApplicationContext(), getString(R.string.warning_gps), Toast.LENGTH_SHORT);
                if (showError) {
                    scroll.scrollTo(0, btnGPS.getTop());
                    btnGPS.performClick();
                }
                return false;

            } else {
                return true;
            }
        }
    }

    /**
     * Hectare needs at least one character, arc and sqm at least two. For example 1, 5, 20 fails
     * on the arc field, while 1, 05, 20 passes.
     */
    private boolean validateFieldArea(boolean showError) {
        if (editFieldHectare.getText().toString().trim().isEmpty() || editFieldArc.getText().toString().trim().isEmpty()
                || editFieldSqm.getText().toString().trim().isEmpty()) {
            textErrorFieldArea.setVisibility(View.VISIBLE);
            textErrorFieldArea.setText(getString(R.string.warning_blank));
            if (showError) {
                scroll.scrollTo(0, editFieldHectare.getTop());
            }
            return false;

        } else if (editFieldHectare.getText().toString().trim().length() < 1
                || editFieldArc.getText().toString().trim().length() < 2
                || editFieldSqm.getText().toString().trim().length() < 2) {

            textErrorFieldArea.setVisibility(View.VISIBLE);
            textErrorFieldArea.setText(getString(R.string.warning_improper));
            if (showError) {
                scroll.scrollTo(0, editFieldHectare.getTop());
            }
            return false;

        } else {
            textErrorFieldArea.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Same rule for crop area: hectare at least one character, arc and sqm at least two each.
     */
    private boolean validateCropArea(boolean showError) {
        if (editCropHectare.getText().toString().trim().isEmpty() || editCropArc.getText().toString().trim().isEmpty() || editCropSqm.getText().toString().trim().isEmpty()) {
            textErrorCropArea.setVisibility(View.VISIBLE);
            textErrorCropArea.setText(getString(R.string.warning_blank));
            if (showError) {
                scroll.scrollTo(0, editCropHectare.getTop());
            }
            return false;

        } else if (editCropHectare.getText().toString().trim().length() < 1
                || editCropArc.getText().toString().trim().length() < 2
                || editCropSqm.getText().toString().trim().length() < 2) {

            textErrorCropArea.setVisibility(View.VISIBLE);
            textErrorCropArea.setText(getString(R.string.warning_improper));
            if (showError) {
                scroll.scrollTo(0, editCropHectare.getTop());
            }
            return false;

        } else {
            textErrorCropArea.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Farmer name must be at least three characters and then pass PatternHelper.validateName; each
     * failure sets its own message on the input layout.
     */
    private boolean validateFarmerName(boolean showError) {
        editFarmerName.setText(editFarmerName.getText().toString().trim());
        if (editFarmerName.getText().toString().trim().isEmpty()) {
            inputFarmerName.setErrorEnabled(true);
            inputFarmerName.setError(getString(R.string.warning_blank));
            if (showError) {
                // Navigate to Farmer Name Field
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFarmerName, R.string.warning_blank);
            }
            return false;

        } else {
            if(editFarmerName.getText().toString().trim().length() < 3)
            {
                inputFarmerName.setErrorEnabled(true);
                inputFarmerName.setError(getString(R.string.warning_name_length));
                if (showError) {
                    FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFarmerName, R.string.warning_name_length);
                }
                return false;
            }
            else {
                if (!PatternHelper.validateName(editFarmerName.getText().toString())) {
                    inputFarmerName.setErrorEnabled(true);
                    inputFarmerName.setError(getString(R.string.warning_name));
                    if(showError) {
                        FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFarmerName, R.string.warning_name);
                    }
                    return false;
                } else {
                    inputFarmerName.setErrorEnabled(false);
                    return true;
                }
            }
        }
    }

    /**
     * Mobile number is optional: blank passes, fewer than ten characters fails on length, and
     * longer values must pass PatternHelper.validateMobile.
     */
    private boolean validateFarmerMobile(boolean showError) {
        editFarmerMobile.setText(editFarmerMobile.getText().toString().trim());
        if (editFarmerMobile.getText().toString().trim().isEmpty()) {
            inputFarmerMobile.setErrorEnabled(false);
            return true;
        } else {

            if (!editFarmerMobile.getText().toString().trim().isEmpty() && editFarmerMobile.getText().toString().trim().length() < 10) {
                inputFarmerMobile.setErrorEnabled(true);
                inputFarmerMobile.setError(getString(R.string.warning_mobile_length));
                if (showError) {
                    FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFarmerMobile, R.string.warning_mobile_length);
                }
                return false;

            } else if (!PatternHelper.validateMobile(editFarmerMobile.getText().toString())) {
                inputFarmerMobile.setErrorEnabled(true);
                inputFarmerMobile.setError(getString(R.string.warning_mobile));
                if (showError) {
                    FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFarmerMobile, R.string.warning_mobile);
                }
                return false;
            } else {
                inputFarmerMobile.setErrorEnabled(false);
                return true;
            }

        }

    }

    /**
     * Field length must be non-blank and at least two characters; "5" fails and "05" passes.
     */
    private boolean validateFieldLength(boolean showError) {
        editFieldLength.setText(editFieldLength.getText().toString().trim());
        if (editFieldLength.getText().toString().trim().isEmpty()) {
            inputFieldLength.setErrorEnabled(true);
            inputFieldLength.setError(getString(R.string.warning_blank));
            if (showError) {
                //Navigate to FieldLength Field
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFieldLength, R.string.warning_blank);
            }
            return false;

        } else {
            if(editFieldLength.getText().toString().trim().length() < 2)
            {
                inputFieldLength.setErrorEnabled(true);
                inputFieldLength.setError(getString(R.string.warning_survey_length));
                if (showError) {
                    FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFieldLength, R.string.warning_survey_length);
                }
                return false;
            }
            else {
                inputFieldLength.setErrorEnabled(false);
                return true;
            }

        }
    }

    /**
     * Breadth uses the same two-character minimum as the length.
     */
    private boolean validateFieldBreath(boolean showError) {
        editFieldBreath.setText(editFieldBreath.getText().toString().trim());
        if (editFieldBreath.getText().toString().trim().isEmpty()) {
            inputFieldBreath.setErrorEnabled(true);
            inputFieldBreath.setError(getString(R.string.warning_blank));
            if (showError) {
                // Navigate to FieldBreadth Field
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFieldBreath, R.string.warning_blank);
            }
            return false;

        } else {
            if(editFieldBreath.getText().toString().trim().length() < 2)
            {
                inputFieldBreath.setErrorEnabled(true);
                inputFieldBreath.setError(getString(R.string.warning_survey_length));
                if (showError) {
                    FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editFieldBreath, R.string.warning_survey_length);
                }
                return false;
            }
            else {
                inputFieldBreath.setErrorEnabled(false);
                return true;
            }

        }
    }

    /**
     * Only the free-text plot size is checked; the fixed sizes set by the crop listener always
     * pass.
     */
    private boolean validatePlotSize(boolean showError) {

        if(relativePlotSizeBanana.getVisibility() == View.VISIBLE) {
            editPlotSizeBanana.setText(editPlotSizeBanana.getText().toString().trim());
            if (editPlotSizeBanana.getText().toString().trim().isEmpty()) {
                textErrorPlotSize.setText(getString(R.string.warning_blank));
                textErrorPlotSize.setVisibility(View.VISIBLE);
                if (showError) {
                    //Navigate to PlotSize Field
                    FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editPlotSizeBanana, R.string.warning_blank);
                }
                return false;

            } else {
                if (editPlotSizeBanana.getText().toString().trim().length() < 2) {
                    textErrorPlotSize.setText(getString(R.string.warning_survey_length));
                    if (showError) {
                        FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editPlotSizeBanana, R.string.warning_survey_length);
                    }
                    return false;
                } else {
                    textErrorPlotSize.setVisibility(View.GONE);
                    return true;
                }
            }
        }
        else{
            return true;
        }
    }

    /**
     * Field, crop-cut area and weighing photos each need at least one path; with showError the
     * matching card is clicked, which opens the picker again.
     */
    private boolean validateFieldPhoto(boolean showError) {
        if (pathsFieldPhoto == null || pathsFieldPhoto.size() == 0) {

            textErrorFieldPhoto.setText(getString(R.string.warning_blank));
            textErrorFieldPhoto.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to FieldPhoto Field
                Note.Notify(getApplicationContext(), getString(R.string.warning_field_photo), Toast.LENGTH_SHORT);
                scroll.scrollTo(0, cardFieldPhoto.getTop());
                cardFieldPhoto.performClick();
            }
            return false;

        } else {
            return true;
        }
    }

    private boolean validateCropCutAreaPhoto(boolean showError) {
        if (pathsCropCutAreaPhoto == null || pathsCropCutAreaPhoto.size() == 0) {

            textErrorCropCutAreaPhoto.setText(getString(R.string.warning_blank));
            textErrorCropCutAreaPhoto.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to CropCutAreaPhoto Field
                Note.Notify(getApplicationContext(), getString(R.string.warning_crop_cut_area_photo), Toast.LENGTH_SHORT);
                scroll.scrollTo(0, cardCropCutAreaPhoto.getTop());
                cardCropCutAreaPhoto.performClick();
            }
            return false;

        } else {
            return true;
        }
    }

    private boolean validateWeighingPhoto(boolean showError) {
        if (pathsWeightPhoto == null || pathsWeightPhoto.size() == 0) {

            textErrorWeightPhoto.setText(getString(R.string.warning_blank));
            textErrorWeightPhoto.setVisibility(View.VISIBLE);
            if (showError) {
                // Navigate to WeightPhoto Field
                Note.Notify(getApplicationContext(), getString(R.string.warning_blank), Toast.LENGTH_SHORT);
                scroll.scrollTo(0, cardWeightPhoto.getTop());
                cardWeightPhoto.performClick();
            }
            return false;

        } else {
            return true;
        }
    }

    /**
     * Form photos are optional; both checks always pass.
     */
    private boolean validateForm1Photo(boolean showError) {
       return true;
    }

    private boolean validateForm2Photo(boolean showError) {
       return true;
    }

    /**
     * Joins the six digit boxes the same way as the save paths: "." means nothing was typed, and
     * any other value must parse above zero. For example "000.000" parses to 0 and fails, "000.5"
     * passes.
     */
    private boolean validateWeightFinal(boolean showError) {
        String final_weight = editWeightKilo3.getText().toString() + editWeightKilo2.getText().toString()
                + editWeightKilo1.getText().toString() + "." + editWeightGram1.getText().toString() + editWeightGram2.getText().toString()
                + editWeightGram3.getText().toString();

        if (final_weight.equalsIgnoreCase(".")) {
            textErrorWeight.setText(getString(R.string.warning_blank));
            textErrorWeight.setVisibility(View.VISIBLE);
            if (showError) {
                scroll.scrollTo(0, textErrorWeight.getTop());
            }
            // The blank-weight message is shown on every failed check, including the focus-loss
            // checks that pass showError false.
            Note.Notify(getApplicationContext(), getString(R.string.warning_blank), Toast.LENGTH_SHORT);
            return false;

        } else {
            if (Double.valueOf(final_weight) > 0) {
                textErrorWeight.setVisibility(View.GONE);
                return true;
            } else {
                textErrorWeight.setText(getString(R.string.warning_blank));
                textErrorWeight.setVisibility(View.VISIBLE);
                if (showError) {
                    scroll.scrollTo(0, textErrorWeight.getTop());
                }
                Note.Notify(getApplicationContext(), getString(R.string.warning_blank), Toast.LENGTH_SHORT);
                return false;
            }
        }
    }

    // Weight Refresh Onclick
    public void clickWeightRefresh(View view) {

        // Clears all six boxes and then puts focus on Kilo2, from where the text watcher advances
        // to Kilo1 and the gram boxes.
        editWeightKilo3.setText("");
        editWeightKilo2.setText("");
        editWeightKilo1.setText("");
        editWeightGram1.setText("");
        editWeightGram2.setText("");
        editWeightGram3.setText("");
        editWeightKilo2.requestFocus();
    }

    // Date field click
    public void dateClick(View view) {
        showDateDialog();
    }

    @Override
    public void onBackPressed() {

        LayoutInflater factory = LayoutInflater.from(SurveyActivity.this);
        final View dialogView = factory.inflate(R.layout.dialog_simple, null);
        ((TextView) dialogView.findViewById(R.id.text)).setText(getString(R.string.warning_discard));

        Button btnPositive = (Button) dialogView.findViewById(R.id.btn_positive);
        Button btnNegative = (Button) dialogView.findViewById(R.id.btn_negative);
        AlertDialog.Builder builder = new AlertDialog.Builder(SurveyActivity.this);
        builder.setView(dialogView).setCancelable(false);
        final AlertDialog alert = builder.create();

        //Discard Yes Click
        btnPositive.setVisibility(View.VISIBLE);
        btnPositive.setText(getString(R.string.yes));
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alert.dismiss();
                finish();
            }
        });

        //Discard No Click
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setText(getString(R.string.no));
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alert.dismiss();
                // Set just before the validation, so the check below it is always true on this
                // path.
                isBackPressed = true;

                if (validateOnBackPressed(true)) {

                    if (isBackPressed == true) {

                        // Builds the CCE the same way as the save button, except that the taluka
                        // id comes from the taluka field.
                        CCE cce = new CCE();

                        if (isUpdate) {
                            cce.setLocalCCESurveyId(cceUpdate.getLocalCCESurveyId());
                        }

                        // Demographic Details CCE object
                        cce.setUserId(AppPreference.getUser(getApplicationContext()).get(0).getUserid());
                        cce.setYear(((Year) spinnerYear.getSelectedItem()).getId());
                        cce.setSeasonId(((Season) spinnerSeason.getSelectedItem()).getCropSeasonId());
                        cce.setDistrictId(district.getDistrictId());
                        cce.setTalukId(taluka.getTalukaId());
                        cce.setVillageId(((Village) spinnerVillage.getSelectedItem()).getVillageId());
                        cce.setVillagePanchayatId(((VillagePanchayat) spinnerVillagePanchayat.getSelectedItem()).getVillagePanchayatId());
                        cce.setCropId(((Crop) spinnerCrop.getSelectedItem()).getCropId());
                        cce.setDateOfHarvest(DateUtils.StringToDate(editDateHarvest.getText().toString(), DATE_FORMAT));
                        cce.setSurveyNo(editSurveyNo.getText().toString());

                        String plotsizes;
                        if (relativePlotSize.getVisibility() == View.VISIBLE) {
                            plotsizes = editPlotSize.getText().toString();
                        } else {
                            plotsizes = editPlotSizeBanana.getText().toString();
                        }
                        cce.setPlotSize(plotsizes);


                        if (isUpdate && isLocationSet) {

                            cce.setLatitude1((Double.valueOf(editLatitude.getText().toString())));
                            cce.setLongitude1((Double.valueOf(editLongitude.getText().toString())));
                            cce.setGpsAccuracy((Double.valueOf(editAccuracy.getText().toString())));

                        } else {
                            if (setLocation == null) {
                                cce.setLatitude1(0.0);
                                cce.setLongitude1(0.0);
                                cce.setGpsAccuracy(0.0);
                            } else {
                                cce.setLatitude1(setLocation.getLatitude());
                                cce.setLongitude1(setLocation.getLongitude());
                                cce.setGpsAccuracy(setLocation.getAccuracy());
                            }
                        }

                        cce.setFeildArea(editFieldHectare.getText().toString() + "|" + editFieldArc.getText().toString() + "|" + editFieldSqm.getText().toString());
                        cce.setCropArea(editCropHectare.getText().toString() + "|" + editCropArc.getText().toString() + "|" + editCropSqm.getText().toString());
                        cce.setFarmerName(editFarmerName.getText().toString());
                        cce.setMobile(editFarmerMobile.getText().toString());
                        cce.setLengthOfField(editFieldLength.getText().toString());
                        cce.setBreadthOfField(editFieldBreath.getText().toString());

                        // Weight handling mirrors the save button: a multi-sample update appends
                        // the new weight and counts one more sample, a single-sample update or new
                        // record replaces it.
                        if (((editWeightKilo2.getText().toString() != null) && !editWeightKilo2.getText().toString().isEmpty()) ||
                                ((editWeightKilo1.getText().toString() != null) && !editWeightKilo1.getText().toString().isEmpty()) ||
                                ((editWeightGram1.getText().toString() != null) && !editWeightGram1.getText().toString().isEmpty()) ||
                                ((editWeightGram2.getText().toString() != null) && !editWeightGram2.getText().toString().isEmpty()) ||
                                ((editWeightGram3.getText().toString() != null) && !editWeightGram3.getText().toString().isEmpty())
                                ) {

                            String weightMulti = editWeightKilo3.getText().toString() + editWeightKilo2.getText().toString() + editWeightKilo1.getText().toString()
                                    + "." + editWeightGram1.getText().toString() + editWeightGram2.getText().toString() + editWeightGram3.getText().toString();

                            if (isUpdate) {

                                if ((cceUpdate.getWeightMulti() != null) && !cceUpdate.getWeightMulti().isEmpty()) {
                                    if (samplingCount > 1) {

                                        if (editWeightKilo1.getText().toString() != null || !editWeightKilo3.getText().toString().isEmpty()) {

                                            cce.setWetWeigth(Double.valueOf(((!weightMulti.equals(".")) && (!weightMulti.isEmpty())) ? weightMulti : "0"));
                                            cce.setWeightMulti(cceUpdate.getWeightMulti() + "," + weightMulti);
                                            cce.setWeightMultiCount(cceUpdate.getWeightMultiCount() + 1);
                                        }

                                    } else {
                                        cce.setWeightMulti(weightMulti);
                                        cce.setWeightMultiCount(1);
                                        cce.setWetWeigth(Double.valueOf(((weightMulti.equals(".")) || (weightMulti.isEmpty())) ? "0" : weightMulti));
                                    }

                                } else {
                                    cce.setWeightMulti(weightMulti);
                                    cce.setWeightMultiCount(1);
                                    cce.setWetWeigth(Double.valueOf(((weightMulti.equals(".")) || (weightMulti.isEmpty())) ? "0" : weightMulti));
                                }
                            } else {
                                cce.setWeightMultiCount(1);
                                cce.setWetWeigth(Double.valueOf(((!weightMulti.equals(".")) && (!weightMulti.isEmpty())) ? weightMulti : "0"));
                                cce.setWeightMulti(weightMulti);
                            }
                        } else {
                            if (isUpdate) {
                                if (samplingCount > 1) {
                                    cce.setWetWeigth(cceUpdate.getWetWeigth());
                                    cce.setWeightMulti(cceUpdate.getWeightMulti());
                                    cce.setWeightMultiCount(cceUpdate.getWeightMultiCount());
                                }
                            }
                        }

                        cce.setAddedOn(new Date());
                        cce.setUpdatedOn(new Date());
                        cce.setDisplay(true);
                        cce.setActive(true);
                        cce.setStage(1000);
                        cce.setGlobalId(0);
                        cce.setUniqueNo("");
                        if (isUpdate) {
                            cce.setUniqueNo((cceUpdate.getUniqueNo() == null) ? "" : cceUpdate.getUniqueNo());
                        }
                        cce.setRandomNo(editRandomNo.getText().toString());
                        cce.setSync(false);


                        SurveySaveTask task = new SurveySaveTask(SurveyActivity.this, cce, pathsFieldPhoto, pathsCropCutAreaPhoto,
                                pathsWeightPhoto, pathsForm1Photo, pathsForm2Photo, isUpdate);
                        task.setOnFinishListener(new SurveySaveTask.TaskFinishListener() {
                            @Override
                            public void onTaskFinish(final CCE cce) {

                                // A local id of -1 or lower means the local save failed, and
                                // nothing further happens on this path.
                                int inserted = cce.getLocalCCESurveyId();
                                if (inserted > -1) {

                                    if (Internet.isInternetAvailable(SurveyActivity.this)) {
                                        // Uploads with the update flag false even when editing an
                                        // existing record, and closes the activity when the task
                                        // finishes whether or not a response came back.
                                        AddCCETask task = new AddCCETask(SurveyActivity.this, cce.getLocalCCESurveyId(), plotsizes, String.valueOf(((Year) spinnerYear.getSelectedItem()).getYear()), false);
                                        task.setOnFinishListener(new AddCCETask.TaskFinishListener() {

                                            @Override
                                            public void onTaskFinish(SurveyResponse surveyResponse) {
                                                finish();
                                            }
                                        });
                                        task.execute();

                                    } else {
                                        // Without a connection the record stays saved locally, the
                                        // message is shown and the activity stays open.
                                        SimpleDialog dialog = new SimpleDialog();
                                        dialog.createDialog(SurveyActivity.this, getString(R.string.warning_internet))
                                                .addPositiveButton(getString(R.string.ok), true).show();
                                    }
                                }
                            }
                        });
                        task.execute();
                    }
                }

            }
        });

        alert.show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same discard dialog as the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Photos need camera plus read and write storage; all three must be granted for this to return
     * true.
     */
    private boolean checkPermissions() {
        int permissionCamera =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionStorage =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionStorageWrite =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return permissionCamera == PackageManager.PERMISSION_GRANTED
                && permissionStorage == PackageManager.PERMISSION_GRANTED
                && permissionStorageWrite == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        boolean shouldProvideRationaleCamera =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.CAMERA);
        boolean shouldProvideRationaleStorage =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean shouldProvideRationaleStorageWrite =
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A request is made when any of the three rationale flags is false; when all three are
        // true no request is made and no rationale is shown.
        if (!shouldProvideRationaleCamera
                || !shouldProvideRationaleStorage
                || !shouldProvideRationaleStorageWrite) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS_REQUEST_CODE_PHOTO);
        }
    }

    /**
     * Both fine and coarse location must be granted before onResume will start updates.
     */
    private boolean checkPermissionsLocation() {
        int permissionLocation =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionLocationCoarse =
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        return permissionLocation == PackageManager.PERMISSION_GRANTED
                && permissionLocationCoarse == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches request the same two permissions; they differ only in the request code and the
     * log message.
     */
    private void requestPermissionsLocation() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE_GPS);
        } else {
            Log.i(TAG, "Requesting permission");

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            if (grantResults.length <= 0) {
                Log.i(TAG, "User interaction was cancelled.");

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (mRequestingLocationUpdates) {
                    Log.i(TAG, "Permission granted, updates requested, starting location updates");
                    startLocationUpdates();
                }
            } else {
                showLocationPermissionFailDialog();
            }
        }
    }

    /**
     * The OK button opens the system app-details settings screen for this package so permissions
     * can be granted there; the dialog cannot be cancelled otherwise.
     */
    public void showLocationPermissionFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SurveyActivity.this);
        builder.setMessage(getString(R.string.warning_permission)).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.dradaria.ccemeasure", null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
}
