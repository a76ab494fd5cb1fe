/*
 * Lets the user pick English or Gujarati, saves the choice to AppPreference, applies it with
 * LocaleHelper and moves on to MainActivity. The confirm button is guarded by validate, and
 * getSelectedLanguage maps the checked radio button to a LocaleHelper.LANGUAGE value. When the
 * screen is opened with the UPDATE_LANGUAGE extra set to true, the saved language is preselected.
 */
package com.dradaria.ccemeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.preference.AppPreference;

public class LanguageActivity extends BaseAppCompatActivity {

    /**
     * Key of a boolean extra; when it is true, the stored language is shown as already checked.
     */
    public static final String UPDATE_LANGUAGE = "updateLanguage";
    Toolbar toolbar;

    private RadioGroup radioGroupLanguage;
    private RadioButton radioEnglish, radioGujarati;
    private TextView textHeader;
    private Button btnLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        textHeader = (TextView) findViewById(R.id.text_header);

        radioGroupLanguage = (RadioGroup) findViewById(R.id.radio_group_language);

        radioEnglish = (RadioButton) findViewById(R.id.radio_english);
        radioGujarati = (RadioButton) findViewById(R.id.radio_gujarati);

        btnLanguage = (Button) findViewById(R.id.btn_language);
        btnLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved until a radio button is checked. The preference is written
                // before the locale is applied, and finish removes this screen from the back
                // stack.
                if (validate(true)) {
                    AppPreference.setLanguage(getApplicationContext(), getSelectedLanguage());
                    LocaleHelper.setLocale(getApplicationContext(), getSelectedLanguage());
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                }
            }
        });

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean(UPDATE_LANGUAGE, false)) {
                // Any stored value other than ENG preselects Gujarati.
                if (AppPreference.getLanguage(getApplicationContext()) == LocaleHelper.LANGUAGE.ENG) {
                    radioEnglish.setChecked(true);
                } else {
                    radioGujarati.setChecked(true);
                }
            }
        }
    }

    /**
     * flag controls only whether a toast is shown; a result of -1 from getCheckedRadioButtonId
     * means no button is checked.
     */
    private boolean validate(boolean flag) {
        boolean valid = true;
        if (radioGroupLanguage.getCheckedRadioButtonId() == -1) {
            valid = false;
        }

        if (!valid && flag)
            Toast.makeText(this, R.string.warning_language, Toast.LENGTH_SHORT).show();

        return valid;
    }

    /**
     * Falls back to ENG when neither button is checked, so callers always get a value;
     * validate(false) here shows no toast.
     */
    private LocaleHelper.LANGUAGE getSelectedLanguage() {
        if (radioEnglish.isChecked()) {
            return LocaleHelper.LANGUAGE.ENG;
        } else if (radioGujarati.isChecked()) {
            return LocaleHelper.LANGUAGE.GUJ;
        } else if (!validate(false)) {
            return LocaleHelper.LANGUAGE.ENG;
        }
        return LocaleHelper.LANGUAGE.ENG;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is set on every resume, after the locale may have changed.
        toolbar.setTitle(R.string.title_activity_language);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
