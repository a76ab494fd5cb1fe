/*
 * Collects a user's registration details on one form, checks them field by field, and sends them
 * to a background registration task along with device details and a location. onCreate wires
 * everything up. It fills the language spinner from resources, loads districts and organizations
 * through background tasks, and reloads talukas whenever the district changes. It also attaches
 * listeners that quietly validate a field when it loses focus or a spinner changes. Every list
 * spinner starts with a placeholder row at position 0, and the validate methods treat position 0
 * as no choice. The register button runs validate(), builds a UserRegistration, and shows one of
 * three dialogs depending on the response code.
 */
package com.dradaria.ccemeasure.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.adapter.spinner.LanguageSpinnerAdapter;
import com.dradaria.ccemeasure.async.RegisterUserTask;
import com.dradaria.ccemeasure.database.async.DistrictTask;
import com.dradaria.ccemeasure.database.async.OrganizationTask;
import com.dradaria.ccemeasure.database.async.TalukaTask;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.District;
import com.dradaria.ccemeasure.model.Organization;
import com.dradaria.ccemeasure.model.Taluka;
import com.dradaria.ccemeasure.model.User;
import com.dradaria.ccemeasure.model.UserRegistration;
import com.dradaria.ccemeasure.pattern.PatternHelper;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.view.FocusHelper;
import com.dradaria.ccemeasure.view.dialog.InfoDialog;
import com.dradaria.ccemeasure.view.dialog.SimpleDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseAppCompatActivity {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    private Button btnRegister;

    private TextInputLayout inputName;
    private TextInputLayout inputMobile;
    private TextInputLayout inputEmail;
    private TextInputLayout inputPass;
    private TextInputLayout inputPassRe;
    private TextInputLayout inputOrganization;

    private TextInputEditText editName;
    private TextInputEditText editMobile;
    private TextInputEditText editEmail;
    private TextInputEditText editPass;
    private TextInputEditText editPassRe;
    private TextInputEditText editOrganization;

    private Spinner spinnerLanguage;
    private Spinner spinnerDistrict;
    private Spinner spinnerTaluka;
    private Spinner spinnerDesignation;

    private TextView textErrorLanguage;
    private TextView textErrorDistrict;
    private TextView textErrorTaluka;
    private TextView textErrorDesignation;



    /**
     * Scroll container that the validators and the confirm-password Next action move, so a failing
     * field or the register button comes into view.
     */
    private NestedScrollView scroll;

    /**
     * Each focusFirst flag swallows the first selection callback of its spinner, which Android
     * fires when an adapter is set. This way no error text appears before the user has picked
     * anything; every later selection validates quietly.
     */
    private boolean focusFirstLanguage = false;
    private boolean focusFirstDistrict = false;
    private boolean focusFirstTaluka = false;
    private boolean focusFirstDesignation = false;
    /**
     * Request code 34 tags the location request made when a rationale should be shown; 35 tags the
     * location request made otherwise.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE_GPS = 34;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 35;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Filled from preferences only when a user is logged in. Only the first entry is ever read,
     * for prefilling the form and for matching the stored district.
     */
    ArrayList<User> userArrayList = new ArrayList<>();
    boolean isLoggedIn =false;
    /**
     * Saved app language, read once here and handed to every LanguageSpinnerAdapter built for
     * district and taluka rows.
     */
    LocaleHelper.LANGUAGE language;
    /**
     * Written only by the last-location success listener in the register click handler, and read
     * when the request's coordinates are filled in.
     */
    Location location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // setStatusBarColor exists from API 21, so older devices keep their default status bar.
        // Clearing translucency and enabling system bar backgrounds is what lets the chosen color
        // show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.accentGreen));
        }
        language = AppPreference.getLanguage(getApplicationContext());
        scroll = findViewById(R.id.scroll);

        inputName = findViewById(R.id.input_name);
        inputMobile = findViewById(R.id.input_mobile);
        inputEmail = findViewById(R.id.input_email);
        inputPass = findViewById(R.id.input_pass);
        inputPassRe = findViewById(R.id.input_pass_re);
        inputOrganization = findViewById(R.id.input_organization);

        editName = findViewById(R.id.edit_name);
        editMobile = findViewById(R.id.edit_mobile);
        editEmail = findViewById(R.id.edit_email);
        editPass = findViewById(R.id.edit_pass);
        editPassRe = findViewById(R.id.edit_pass_re);
        editOrganization = findViewById(R.id.edit_organization);

        spinnerLanguage = findViewById(R.id.spinner_language);
        spinnerDistrict = findViewById(R.id.spinner_district);
        spinnerTaluka = findViewById(R.id.spinner_taluka);
        spinnerDesignation = findViewById(R.id.spinner_designation);

        textErrorLanguage = findViewById(R.id.text_error_language);
        textErrorDistrict = findViewById(R.id.text_error_district);
        textErrorTaluka = findViewById(R.id.text_error_taluka);
        textErrorDesignation = findViewById(R.id.text_error_designation);

        btnRegister = findViewById(R.id.btn_register);

        // Created once here and reused by every register tap to ask for the last known location.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // A logged-in user's name, mobile and password come from the first stored user. Mobile and
        // password are then disabled, while name stays editable. isLoggedIn also tells the
        // district callback to preselect and lock the user's district.
        if(AppPreference.isLoggedIn(getApplicationContext())){
            userArrayList.addAll(AppPreference.getUser(RegisterActivity.this));
            editName.setText(userArrayList.get(0).getName());
            editMobile.setText(userArrayList.get(0).getMobileno());
            editPass.setText(userArrayList.get(0).getPassword());
            editMobile.setEnabled(false);
            editPass.setEnabled(false);
            isLoggedIn = true;
        }

        // Language names come straight from a string array. The selected position, not the text,
        // is what gets sent as the language type, and position 0 fails validateLanguage.
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(RegisterActivity.this,
                R.layout.spinner_item,getResources().getStringArray(R.array.language_name_arrays));
        languageAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerLanguage.setAdapter(languageAdapter);

        // Districts load off the UI thread, and the listener builds the adapter from the finished
        // list. The placeholder row with id Integer.MAX_VALUE goes first, so real districts start
        // at position 1.
        DistrictTask districtTask = new DistrictTask(RegisterActivity.this);
        districtTask.setOnFinishListener(new DistrictTask.TaskFinishListener() {
            @Override
            public void onTaskFinish(List<District> districtList) {
                ArrayList<District> districtArrayList = new ArrayList<>();
                districtArrayList.add(new District(Integer.MAX_VALUE,getString(R.string.select)));
                districtArrayList.addAll(districtList);
                LanguageSpinnerAdapter<District> districtAdapter = new LanguageSpinnerAdapter<>(getApplicationContext(),
                        R.layout.spinner_item,districtArrayList,language);
                districtAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerDistrict.setAdapter(districtAdapter);
                // Scans every row for the stored district id. A match selects that row and
                // disables the spinner so a logged-in user cannot change district; the selection
                // then goes through the district listener like a user choice.
                if(isLoggedIn) {
                    for(int i=0; i<districtArrayList.size();i++){
                        if(districtArrayList.get(i).getDistrictId()==userArrayList.get(0).getDistrict()){
                            spinnerDistrict.setSelection(i);
                            spinnerDistrict.setEnabled(false);
                        }
                    }
                }
                // Until a district is chosen the taluka spinner holds only the placeholder, so
                // validateTaluka fails until talukas have loaded and one is picked.
                ArrayList<Taluka> talukaArrayList = new ArrayList<>();
                talukaArrayList.add(new Taluka(Integer.MAX_VALUE,getString(R.string.select),getString(R.string.select)));
                LanguageSpinnerAdapter<Taluka> talukaAdapter = new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item,talukaArrayList,language);
                talukaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerTaluka.setAdapter(talukaAdapter);
            }
        });
        districtTask.execute();

        // Organizations load the same way. The placeholder row's Integer.MAX_VALUE id is what the
        // designation listener checks to put the organization label back into the text field.
        OrganizationTask organizationTask = new OrganizationTask(RegisterActivity.this);
        organizationTask.setOnFinishListener(new OrganizationTask.TaskFinishListener() {
            @Override
            public void onTaskFinish(List<Organization> designationList) {
                ArrayList<Organization> designationArrayList = new ArrayList<>();
                designationArrayList.add(new Organization(Integer.MAX_VALUE,getString(R.string.organization),getString(R.string.select)));
                designationArrayList.addAll(designationList);
                ArrayAdapter<Organization> designationAdapter = new ArrayAdapter<>(getApplicationContext(),R.layout.spinner_item,designationArrayList);
                designationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                spinnerDesignation.setAdapter(designationAdapter);
            }
        });
        organizationTask.execute();


        // On the Next action of the confirm-password field, validates it quietly and then sends
        // the user to the register button instead of another input. Returning true marks the
        // action as handled; any other action returns false so default handling applies.
        editPassRe.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    validatePassRe(false);
                    editPassRe.clearFocus();
                    // Scrolls so the register button's top edge is in view before focus moves to
                    // it.
                    scroll.scrollTo(0, btnRegister.getTop());
                    // The button is made focusable only for this requestFocus call, which a
                    // non-focusable view would refuse. Turning focus off again afterwards means
                    // the next tap clicks the button at once, instead of first taking focus in
                    // touch mode.
                    btnRegister.setFocusable(true);
                    btnRegister.setFocusableInTouchMode(true);
                    btnRegister.requestFocus();
                    // Hides the soft keyboard, since no text field keeps focus after this action.
                    FocusHelper.hideKeyboard(getApplicationContext());
                    btnRegister.setFocusable(false);
                    btnRegister.setFocusableInTouchMode(false);
                    return true;
                }
                return false;
            }
        });


        spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(focusFirstLanguage)
                    validateLanguage(false);
                else focusFirstLanguage = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from the adapter being set, so it only arms the flag;
                // later selections validate without scrolling or toasts.
                if(focusFirstDistrict)
                    validateDistrict(false);
                else focusFirstDistrict = true;
                // A real district starts a TalukaTask with that district's id, and the finished
                // list is shown below a fresh placeholder. Picking the placeholder instead, whose
                // id is Integer.MAX_VALUE, resets the taluka spinner to just the placeholder row.
                if(((District)parent.getSelectedItem()).getDistrictId()!=Integer.MAX_VALUE) {
                    TalukaTask talukaTask = new  TalukaTask(RegisterActivity.this);
                    talukaTask.setOnFinishListener(new TalukaTask.TaskFinishListener() {
                        @Override
                        public void onTaskFinish(List<Taluka> talukaList) {
                            // Reset so the selection callback caused by the new adapter is
                            // skipped, rather than showing a taluka error the user did not cause.
                            focusFirstTaluka = false;
                            ArrayList<Taluka> talukaArrayList = new ArrayList<>();
                            talukaArrayList.add(new Taluka(Integer.MAX_VALUE,getString(R.string.select),getString(R.string.select)));
                            talukaArrayList.addAll(talukaList);
                            LanguageSpinnerAdapter<Taluka> talukaAdapter = new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, talukaArrayList,language);
                            talukaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                            spinnerTaluka.setAdapter(talukaAdapter);
                        }
                    });
                    talukaTask.execute(((District) parent.getSelectedItem()).getDistrictId());
                }
                else{
                    // The flag is reset here too, because swapping in the placeholder-only adapter
                    // also fires a selection callback.
                    focusFirstTaluka = false;
                    ArrayList<Taluka> talukaArrayList = new ArrayList<>();
                    talukaArrayList.add(new Taluka(Integer.MAX_VALUE,getString(R.string.select),getString(R.string.select)));
                    LanguageSpinnerAdapter<Taluka> talukaAdapter = new LanguageSpinnerAdapter<>(getApplicationContext(), R.layout.spinner_item, talukaArrayList,language);
                    talukaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                    spinnerTaluka.setAdapter(talukaAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // The first selection only installs the listener that validates later selections
        spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // After the swap, focusFirstTaluka decides whether a selection validates. The
                // district listener sets it back to false on every taluka adapter change, so one
                // callback is skipped each time.
                spinnerTaluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if(focusFirstTaluka)
                            validateTaluka(false);
                        else focusFirstTaluka = true;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {}
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerDesignation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(focusFirstDesignation)
                    validateDesignation(false);
                else focusFirstDesignation = true;
                // Mirrors the chosen organization's name into the organization text field. The
                // placeholder puts the organization label string back instead.
                if(((Organization)parent.getSelectedItem()).getOrganizationId()!=Integer.MAX_VALUE)
                    editOrganization.setText(((Organization) parent.getSelectedItem()).getOrganization());
                else
                    editOrganization.setText(getString(R.string.organization));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        // Each text field gets its own listener instance that validates on focus loss; the
        // listener picks the validator by view id.
        editName.setOnFocusChangeListener(new GenericFocusChangeListener());
        editMobile.setOnFocusChangeListener(new GenericFocusChangeListener());
        editEmail.setOnFocusChangeListener(new GenericFocusChangeListener());
        editPass.setOnFocusChangeListener(new GenericFocusChangeListener());
        editPassRe.setOnFocusChangeListener(new GenericFocusChangeListener());
        editOrganization.setOnFocusChangeListener(new GenericFocusChangeListener());


        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate() stops at the first failing field, scrolling to it and showing a
                // toast, so nothing is built or sent until every check passes.
                if(validate()) {
                    // The spinners' adapters hold Organization, District and Taluka rows, which is
                    // what makes these casts hold once their lists have loaded.
                    Organization designation = (Organization) spinnerDesignation.getSelectedItem();
                    District district = (District) spinnerDistrict.getSelectedItem();
                    Taluka taluka = (Taluka) spinnerTaluka.getSelectedItem();
                    UserRegistration userRegistration = new UserRegistration();
                    // All text values are trimmed again here, so stray spaces never reach the
                    // request.
                    userRegistration.setUserName(editName.getText()
                            .toString().trim());
                    userRegistration.setUserMobile(editMobile.getText()
                            .toString().trim());
                    userRegistration.setUserEmail(editEmail.getText()
                            .toString().trim());
                    userRegistration.setPassword(editPass.getText()
                            .toString().trim());
                    userRegistration.setOrganizationId(designation.getOrganizationId());
                    userRegistration.setDesignationId(designation.getOrganizationId());
                    userRegistration.setUserDistrictId(district.getDistrictId());
                    userRegistration.setUserTalukaId(taluka.getTalukaId());
                    // Language type is the spinner position, so reordering language_name_arrays
                    // changes the value that is sent.
                    userRegistration.setLangType(spinnerLanguage.getSelectedItemPosition());
                    // If reading the Android ID throws, only the stack trace is printed and
                    // registration goes on without a device id being set.
                    try{
                        userRegistration.setDeviceId(Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID));
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    try{
                        // Builds one string of "NAME : value" pairs joined by commas. It starts
                        // with "VERSION.RELEASE : " plus the release, then ",VERSION.INCREMENTAL :
                        // " plus the incremental, and so on through USER. If anything throws,
                        // mobile info is simply not set.
                        String mobileInfo="";
                        mobileInfo+="VERSION.RELEASE : "+ Build.VERSION.RELEASE;
                        mobileInfo+=",VERSION.INCREMENTAL : "+ Build.VERSION.INCREMENTAL;
                        mobileInfo+=",VERSION.SDK.NUMBER : "+ Build.VERSION.SDK_INT;
                        mobileInfo+=",BOARD : "+ Build.BOARD;
                        mobileInfo+=",BOOTLOADER : "+ Build.BOOTLOADER;
                        mobileInfo+=",BRAND : "+ Build.BRAND;
                        mobileInfo+=",CPU_ABI : "+ Build.CPU_ABI;
                        mobileInfo+=",CPU_ABI2 : "+ Build.CPU_ABI2;
                        mobileInfo+=",DISPLAY : "+ Build.DISPLAY;
                        mobileInfo+=",FINGERPRINT : "+ Build.FINGERPRINT;
                        mobileInfo+=",HARDWARE : "+ Build.HARDWARE;
                        mobileInfo+=",HOST : "+ Build.HOST;
                        mobileInfo+=",ID : "+ Build.ID;
                        mobileInfo+=",MANUFACTURER : "+ Build.MANUFACTURER;
                        mobileInfo+=",MODEL : "+ Build.MODEL;
                        mobileInfo+=",PRODUCT : "+ Build.PRODUCT;
                        mobileInfo+=",SERIAL : "+ Build.SERIAL;
                        mobileInfo+=",TAGS : "+ Build.TAGS;
                        mobileInfo+=",TIME : "+ Build.TIME;
                        mobileInfo+=",TYPE : "+ Build.TYPE;
                        mobileInfo+=",UNKNOWN : "+ Build.UNKNOWN;
                        mobileInfo+=",USER : "+ Build.USER;
                        userRegistration.setMobileInfo(mobileInfo);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    // Registration goes ahead only if fine or coarse location is granted. When
                    // neither is granted, a permission request is made and the click returns
                    // without sending anything, so the user must tap Register again after
                    // granting. checkPermissionsLocation demands both permissions, so it is false
                    // in this branch and the request always runs.
                    if (ActivityCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(RegisterActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        if (!checkPermissionsLocation())
                            requestPermissionsLocation();
                        return;
                    }

                    // The success listener stores the last known fix, which may itself be null, in
                    // the location field.
                    mFusedLocationClient.getLastLocation()
                            .addOnSuccessListener(RegisterActivity.this, new OnSuccessListener<Location>() {
                                @Override
                                public void onSuccess(Location location) {
                                    RegisterActivity.this.location = location;
                                }
                            });
                    // Coordinates come from the location field as it stands at this point. While
                    // it is null, 0 is sent for both latitude and longitude.
                    if(location!=null){
                        userRegistration.setLatitude(location.getLatitude());
                        userRegistration.setLongitude(location.getLongitude());
                    }
                    else {
                        userRegistration.setLatitude(0);
                        userRegistration.setLongitude(0);
                    }


                    // The task sends the registration, and its listener maps the response code to
                    // a dialog with an OK button. Code 200 means registered, 203 means the user
                    // already exists, and any other code asks the user to try again.
                    RegisterUserTask registerTask = new RegisterUserTask(RegisterActivity.this, userRegistration);
                    registerTask.setOnFinishListener(new RegisterUserTask.TaskFinishListener() {
                        @Override
                        public void onTaskFinish(ResponseBody<UserRegistration> result) {
                            if(result.getResponseCode() == 200)
                            {
                                new SimpleDialog().createDialog(RegisterActivity.this,
                                        getString(R.string.register_sucess))
                                        .addPositiveButton(getString(R.string.ok),true)
                                        .show();
                            }
                            else if(result.getResponseCode() == 203)
                            {
                                new SimpleDialog().createDialog(RegisterActivity.this,
                                        getString(R.string.register_existing_user))
                                        .addPositiveButton(getString(R.string.ok),true)
                                        .show();
                            }
                            else
                            {
                                new SimpleDialog().createDialog(RegisterActivity.this,
                                        getString(R.string.register_try_again))
                                        .addPositiveButton(getString(R.string.ok),true)
                                        .show();
                            }
                        }
                    });
                    registerTask.execute();
                }
            }
        });


        // getSupportActionBar returns null when the theme has no action bar. The resulting
        // exception is caught and printed so the screen still opens, just without the up arrow.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs the checks in a fixed order joined by short-circuit &&. Only the first failing field
     * gets the scroll, focus and toast, and later fields are not checked or marked until it is
     * fixed. validatePass may call validatePassRe itself, so the confirm field can be checked
     * twice in one pass.
     */
    public boolean validate(){
        return validateLanguage(true)&&
                validateName(true)
                &&validateMobile(true)
                &&validateEmail(true)
                &&validatePass(true)
                &&validatePassRe(true)
                &&validateDistrict(true)
                &&validateTaluka(true)
                &&validateDesignation(true)
                &&validateOrganization(true);
    }

    /**
     * The boolean chooses between two modes. The quiet check is used by listeners; the submit-time
     * check also scrolls to the spinner, opens its dropdown and shows a toast. Either way an error
     * text under the spinner is shown on failure and hidden on success.
     */
    public boolean validateLanguage(boolean scrollAndToast){
        if(spinnerLanguage.getSelectedItemPosition()==0) {
            textErrorLanguage.setText(getString(R.string.warning_language));
            textErrorLanguage.setVisibility(View.VISIBLE);
            if (scrollAndToast) {
                scroll.scrollTo(0, spinnerLanguage.getTop());
                spinnerLanguage.performClick();
                Toast.makeText(getApplicationContext(), getString(R.string.warning_language), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        textErrorLanguage.setVisibility(View.GONE);
        return true;
    }

    /**
     * Writes the trimmed text back into the field first, so the user also sees the spaces removed.
     * Checks then run in order: empty, fewer than 3 characters, then PatternHelper.validateName.
     * For example, "  Al " becomes "Al", which has length 2 and gets the length warning.
     */
    public boolean validateName(boolean scrollAndToast){
        editName.setText(editName.getText().toString().trim());
        if (editName.getText().toString()
                .trim().isEmpty()) {
            inputName.setErrorEnabled(true);
            inputName.setError(getString(R.string.warning_blank));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editName,R.string.warning_blank);
            return false;
        }
        else if (editName.getText().toString()
                .trim().length()<3) {
            inputName.setErrorEnabled(true);
            inputName.setError(getString(R.string.warning_name_length));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editName,R.string.warning_name_length);
            return false;
        }
        else  if(!PatternHelper.validateName(editName.getText().toString())){
            inputName.setErrorEnabled(true);
            inputName.setError(getString(R.string.warning_name));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editName,R.string.warning_name);
            return false;
        }
        inputName.setErrorEnabled(false);
        return true;
    }

    /**
     * Same trim-then-check order, with a minimum of 10 characters before the pattern check. For
     * example, "98765" fails on length and never reaches PatternHelper.validateMobile. Passing
     * clears the field's error.
     */
    public boolean validateMobile(boolean scrollAndToast){
        editMobile.setText(editMobile.getText().toString().trim());
        if (editMobile.getText().toString()
                .trim().isEmpty()) {
            inputMobile.setErrorEnabled(true);
            inputMobile.setError(getString(R.string.warning_blank));
            if(scrollAndToast) {
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editMobile, R.string.warning_blank);
            }
            return false;
        }
        else if (editMobile.getText().toString()
                .trim().length()<10) {
            inputMobile.setErrorEnabled(true);
            inputMobile.setError(getString(R.string.warning_mobile_length));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editMobile,R.string.warning_mobile_length);
            return false;
        }
        else if(!PatternHelper.validateMobile(editMobile.getText().toString())){
            inputMobile.setErrorEnabled(true);
            inputMobile.setError(getString(R.string.warning_mobile));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editMobile,R.string.warning_mobile);
            return false;
        }
        inputMobile.setErrorEnabled(false);
        return true;
    }

    public boolean validateEmail(boolean scrollAndToast){
        editEmail.setText(editEmail.getText().toString().trim());
        if (editEmail.getText().toString()
                .trim().isEmpty()) {
            return true;
        }
        if (editEmail.getText().toString()
                .trim().length()<6) {
            inputEmail.setErrorEnabled(true);
            inputEmail.setError(getString(R.string.warning_email_length));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editEmail,R.string.warning_email_length);
            return false;
        }
        else if(!PatternHelper.validateEMail(editEmail.getText().toString())){
            inputEmail.setErrorEnabled(true);
            inputEmail.setError(getString(R.string.warning_email));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editEmail,R.string.warning_email);
            return false;
        }
        inputEmail.setErrorEnabled(false);
        return true;
    }

    /**
     * The password must be non-empty and at least 4 characters after trimming, so "abc" fails.
     * When the confirm field already has text, the result becomes that of validatePassRe. This
     * means editing the password re-checks the match and shows or clears the mismatch error.
     */
    public boolean validatePass(boolean scrollAndToast){
        editPass.setText(editPass.getText().toString().trim());
        if (editPass.getText().toString()
                .trim().isEmpty()) {
            inputPass.setErrorEnabled(true);
            inputPass.setError(getString(R.string.warning_blank));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editPass,R.string.warning_blank);
            return false;
        }
        else if (editPass.getText().toString()
                .trim().length()<4) {
            inputPass.setErrorEnabled(true);
            inputPass.setError(getString(R.string.warning_pass_length));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editPass,R.string.warning_pass_length);
            return false;
        }
        if(!editPassRe.getText().toString().trim().isEmpty()) {
            inputPass.setErrorEnabled(false);
            return validatePassRe(scrollAndToast);
        }
        inputPass.setErrorEnabled(false);
        return true;
    }

    /**
     * The confirm field gets the same empty and 4-character checks, then must equal the password
     * text exactly. Because equals is case sensitive, "abcd" against "abcD" fails with the
     * mismatch warning. The password is compared as it currently stands in its field.
     */
    public boolean validatePassRe(boolean scrollAndToast){
        editPassRe.setText(editPassRe.getText().toString().trim());
        if (editPassRe.getText().toString()
                .trim().isEmpty()) {
            inputPassRe.setErrorEnabled(true);
            inputPassRe.setError(getString(R.string.warning_blank));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editPassRe,R.string.warning_blank);
            return false;
        }
        else if (editPassRe.getText().toString()
                .trim().length()<4) {
            inputPassRe.setErrorEnabled(true);
            inputPassRe.setError(getString(R.string.warning_pass_length));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editPassRe,R.string.warning_pass_length);
            return false;
        }
        else if (!editPassRe.getText().toString().equals(editPass.getText().toString())) {
            inputPassRe.setErrorEnabled(true);
            inputPassRe.setError(getString(R.string.warning_pass_equal));
            if(scrollAndToast)
                FocusHelper.setTextInputFocus(getApplicationContext(),scroll,editPassRe,R.string.warning_pass_equal);
            return false;
        }
        inputPassRe.setErrorEnabled(false);
        return true;
    }

    /**
     * The district placeholder sits at position 0, so that position fails. Quiet and
     * scroll-and-toast modes work as in validateLanguage.
     */
    public boolean validateDistrict(boolean scrollAndToast){
        if(spinnerDistrict.getSelectedItemPosition()==0) {
            textErrorDistrict.setText(getString(R.string.warning_district));
            textErrorDistrict.setVisibility(View.VISIBLE);
            if (scrollAndToast) {
                scroll.scrollTo(0, spinnerDistrict.getTop());
                spinnerDistrict.performClick();
                Toast.makeText(getApplicationContext(), getString(R.string.warning_district), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        textErrorDistrict.setVisibility(View.GONE);
        return true;
    }

    /**
     * Taluka position 0 fails, so while only the placeholder is loaded no taluka choice can pass.
     */
    public boolean validateTaluka(boolean scrollAndToast){
        if(spinnerTaluka.getSelectedItemPosition()==0) {
            textErrorTaluka.setText(getString(R.string.warning_taluka));
            textErrorTaluka.setVisibility(View.VISIBLE);
            if (scrollAndToast) {
                scroll.scrollTo(0, spinnerTaluka.getTop());
                spinnerTaluka.performClick();
                Toast.makeText(getApplicationContext(), getString(R.string.warning_taluka), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        textErrorTaluka.setVisibility(View.GONE);
        return true;
    }



    /**
     * The designation placeholder is at position 0 and fails. This spinner's selection also drives
     * the organization text field.
     */
    public boolean validateDesignation(boolean scrollAndToast){
        if(spinnerDesignation.getSelectedItemPosition()==0) {
            textErrorDesignation.setText(getString(R.string.warning_designation));
            textErrorDesignation.setVisibility(View.VISIBLE);
            if (scrollAndToast) {
                scroll.scrollTo(0, spinnerDesignation.getTop());
                spinnerDesignation.performClick();
                Toast.makeText(getApplicationContext(), getString(R.string.warning_designation), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        textErrorDesignation.setVisibility(View.GONE);
        return true;
    }

    public boolean validateOrganization(boolean scrollAndToast){
        return true;
    }

    /**
     * Routes to onBackPressed, so this path also asks for confirmation before leaving.
     */
    public void backClick(View view){
        onBackPressed();
    }

    /**
     * Shows the help text that belongs to the info icon whose id is passed. Ids without a case
     * show nothing.
     */
    public void infoClick(View view){
        switch (view.getId()){
            case R.id.info_language:
                InfoDialog.showDialog(this,getString(R.string.info_language));
                break;
            case R.id.info_name:
                InfoDialog.showDialog(this,getString(R.string.info_user_name));
                break;
            case R.id.info_pass:
                InfoDialog.showDialog(this,getString(R.string.info_password));
                break;
            case R.id.info_pass_re:
                InfoDialog.showDialog(this,getString(R.string.info_confirm_password));
                break;
            case R.id.info_designation:
                InfoDialog.showDialog(this,getString(R.string.info_designation));
                break;
            case R.id.info_organization:
                InfoDialog.showDialog(this,getString(R.string.info_organization));
                break;
            case R.id.info_email:
                InfoDialog.showDialog(this,getString(R.string.info_email));
                break;
            case R.id.info_mobile:
                InfoDialog.showDialog(this,getString(R.string.info_mobile_no));
                break;
            case R.id.info_district:
                InfoDialog.showDialog(this,getString(R.string.info_district));
                break;
            case R.id.info_taluka:
                InfoDialog.showDialog(this,getString(R.string.info_taluka));
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the default back behaviour with a yes/no dialog. This method itself neither calls
     * super nor finishes the activity; what Yes does is decided inside SimpleDialog.
     */
    @Override
    public void onBackPressed() {
        new SimpleDialog().createDialog(RegisterActivity.this,getString(R.string.cancel_register))
                .addPositiveButton(getString(R.string.yes),true)
                .addNegativeButton(getString(R.string.no))
                .show();
    }
    /**
     * The toolbar up arrow goes through the same confirmation as back; other items fall through to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GenericTextWatcher implements TextWatcher {

        private View view;
        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()){}

        }
    }

    /**
     * Validates a text field only when it loses focus, and never scrolls or shows toasts, so
     * errors appear inline as the user moves between fields. Ids without a case are ignored.
     */
    private class GenericFocusChangeListener implements android.view.View.OnFocusChangeListener {

        @Override
        public void onFocusChange(android.view.View v, boolean hasFocus) {
            if(!hasFocus) {
                switch (v.getId()) {
                    case R.id.edit_name:
                        validateName(false);
                        break;
                    case R.id.edit_organization:
                        validateOrganization(false);
                        break;
                    case R.id.edit_mobile:
                        validateMobile(false);
                        break;
                    case R.id.edit_email:
                        validateEmail(false);
                        break;
                    case R.id.edit_pass:
                        validatePass(false);
                        break;
                    case R.id.edit_pass_re:
                        validatePassRe(false);
                        break;
                }
            }
        }
    }

    private boolean checkPermissions() {
        int permissionCamera = ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA);
        int permissionRead = ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWrite = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return permissionCamera == PackageManager.PERMISSION_GRANTED
                && permissionRead==PackageManager.PERMISSION_GRANTED
                && permissionWrite==PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.CAMERA)
                        && ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        && ActivityCompat.shouldShowRequestPermissionRationale(this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!shouldProvideRationale) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.CAMERA,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * True only when both fine and coarse location are granted; one of them alone gives false.
     */
    private boolean checkPermissionsLocation() {
        int permissionFine = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCoarse = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        return permissionFine == PackageManager.PERMISSION_GRANTED
                && permissionCoarse == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both branches request the same two location permissions. They differ only in the log line
     * and the request code: 34 when a rationale should be shown for fine location, 35 otherwise.
     */
    private void requestPermissionsLocation() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            ActivityCompat.requestPermissions(RegisterActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE_GPS);
        } else {
            Log.i(TAG, "Requesting permission");
            ActivityCompat.requestPermissions(RegisterActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }


}
