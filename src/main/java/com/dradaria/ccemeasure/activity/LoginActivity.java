/*
 * Signs a user in with a user name and password, then routes to the next screen. The login button
 * validates both fields and runs LoginV2Task. The task's finish callback stores the returned users
 * and language in AppPreference, then opens MainActivity or LanguageActivity. The same validation
 * methods serve both the button, with flag true, and focus loss, with flag false. The keyboard's
 * Go action on the password field reuses the button's click path.
 */
package com.dradaria.ccemeasure.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.async.LoginV2Task;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.User;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.view.FocusHelper;
import com.dradaria.ccemeasure.view.dialog.InfoDialog;

import java.util.ArrayList;

public class LoginActivity extends BaseAppCompatActivity {

    private NestedScrollView scroll;
    private TextInputLayout inputUser, inputPass;
    private TextInputEditText editUser, editPass;
    private Button btnLogin, btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // setStatusBarColor exists only from Lollipop on. The translucent flag is cleared and
        // bar-background drawing enabled so the colour can show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.accentGreen));
        }

        scroll = (NestedScrollView) findViewById(R.id.scroll);

        inputUser = (TextInputLayout) findViewById(R.id.input_user);
        inputPass = (TextInputLayout) findViewById(R.id.input_pass);

        editUser = (TextInputEditText) findViewById(R.id.edit_user);
        editPass = (TextInputEditText) findViewById(R.id.edit_pass);

        btnLogin = (Button) findViewById(R.id.btn_login);
        btnRegister = (Button) findViewById(R.id.text_register);


        editPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Go on the password field clicks the login button, so the same validation and
                // request run; other actions return false and fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    btnLogin.performClick();
                    return true;
                }
                return false;
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    LoginV2Task loginTask = new LoginV2Task(LoginActivity.this);
                    loginTask.setOnFinishListener(new LoginV2Task.TaskFinishListener() {
                        @Override
                        public void onTaskFinish(ResponseBody<ArrayList<User>> response) {
                            // 200 is success; 201 and 202 show the server's own message, and any
                            // other code shows a fixed retry text.
                            if (response.getResponseCode() == 200) {
                                // The users are copied into a new ArrayList before saving; other
                                // screens read element 0 as the current user.
                                ArrayList<User> userData = new ArrayList<>();
                                userData.addAll(response.getData());
                                AppPreference.setUser(getApplicationContext(), userData);
                                // The language is taken from the account only for the ids of ENG or
                                // GUJ. Any other value leaves the stored preference as it was, and
                                // isLanguageSet below decides whether the language picker is shown
                                // first.
                                if (userData.get(0).getLanguage() == LocaleHelper.LANGUAGE.ENG.getID() || userData.get(0).getLanguage() == LocaleHelper.LANGUAGE.GUJ.getID()){
                                    AppPreference.setLanguage(getApplicationContext(), LocaleHelper.getLocale(getApplicationContext(),userData.get(0).getLanguage()));
                                    LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLocale(getApplicationContext(),userData.get(0).getLanguage()));
                                }
                                // Both branches finish this screen, so back does not return to
                                // login.
                                if (AppPreference.isLanguageSet(getApplicationContext())) {
                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
                                    finish();
                                }
                            } else if (response.getResponseCode() == 201) {
                                Toast.makeText(LoginActivity.this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
                            } else if (response.getResponseCode() == 202) {
                                Toast.makeText(LoginActivity.this, response.getResponseMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(LoginActivity.this, "Something went wrong, retry!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // validate has already trimmed both fields, so the trimmed text is sent; the
                    // last two arguments are always the string "0".
                    loginTask.execute(editUser.getText().toString(),editPass.getText().toString(),"0","0");
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Register opens on top without finishing this screen, so back returns here.
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
            }
        });

        editUser.setOnFocusChangeListener(new GenericFocusChangeListener());
        editPass.setOnFocusChangeListener(new GenericFocusChangeListener());
    }

    /**
     * Short-circuits: the password is checked only after the user field passes, so at most one
     * field is flagged per attempt.
     */
    public boolean validate() {

        if (validateUser(true) &&
                validatePass(true))
            return true;

        return false;
    }

    public boolean validateUser(boolean flag) {

        // The trimmed text is written back into the field, so the value sent later matches what
        // was checked; input made only of spaces becomes empty and fails.
        editUser.setText(editUser.getText().toString().trim());

        if (editUser.getText().toString().trim().isEmpty()) {
            inputUser.setErrorEnabled(true);
            inputUser.setError(getString(R.string.warning_blank));
            // flag is true only on submit; focus-loss checks set the inline error without calling
            // FocusHelper.
            if (flag)
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editUser, R.string.warning_blank);
            return false;
        }

        // Disabling the error also clears a message left by an earlier failed check.
        inputUser.setErrorEnabled(false);

        return true;
    }

    public boolean validatePass(boolean flag) {

        // Trimmed the same way as the user field, so a password with leading or trailing spaces is
        // sent without them.
        editPass.setText(editPass.getText().toString().trim());

        if (editPass.getText().toString().trim().isEmpty()) {
            inputPass.setErrorEnabled(true);
            inputPass.setError(getString(R.string.warning_blank));
            if (flag)
                FocusHelper.setTextInputFocus(getApplicationContext(), scroll, editPass, R.string.warning_blank);
            return false;
        }
        inputPass.setErrorEnabled(false);

        return true;
    }

    /**
     * Takes a View so it matches the click-handler signature.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Shows the help text for whichever info icon was clicked; any other id does nothing.
     */
    public void infoClick(View view) {

        switch (view.getId()) {

            case R.id.info_user:
                InfoDialog.showDialog(this, getString(R.string.info_mobile_no));
                break;

            case R.id.info_pass:
                InfoDialog.showDialog(this, getString(R.string.info_password));
                break;
            default:
                break;
        }
    }

    /**
     * Validates a field only when it loses focus, with flag false, so FocusHelper is not called
     * while the user moves between fields.
     */
    private class GenericFocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus) {
                switch (view.getId()) {

                    case R.id.edit_user:
                        validateUser(false);
                        break;

                    case R.id.edit_pass:
                        validatePass(false);
                        break;

                    default:
                        break;
                }
            }
        }
    }

}
