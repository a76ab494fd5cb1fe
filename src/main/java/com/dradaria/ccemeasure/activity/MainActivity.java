package com.dradaria.ccemeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.async.BundleTask;
import com.dradaria.ccemeasure.preference.AppPreference;

/**
 * The launcher. It installs the bundle database first, then sends a signed-out user to the login
 * screen; a signed-in user stays on the home screen.
 */
public class MainActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BundleTask(getApplicationContext()).execute();
        if (!AppPreference.isLoggedIn(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }
}
