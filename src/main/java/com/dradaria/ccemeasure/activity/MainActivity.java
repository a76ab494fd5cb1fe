/*
 * Drives the home screen: onCreate installs the bundle database, sends a signed-out user to login,
 * wires the four lists and asks the server for a newer version, and onResume fills the lists
 * through background tasks whose listeners build one adapter per result. Row clicks open the
 * survey or dry weight screens with the chosen record's fields in the intent, and the click
 * handlers below open the other screens, resync or sign out. The stored user list from
 * AppPreference is shared state: its first entry gives the user id and every entry gives a taluka.
 */
package com.dradaria.ccemeasure.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.adapter.recycler.SavedSurveyAdapter;
import com.dradaria.ccemeasure.adapter.recycler.SavedWeightAdapter;
import com.dradaria.ccemeasure.adapter.recycler.SelectedTalukaAdapter;
import com.dradaria.ccemeasure.adapter.recycler.SubmittedWeightAdapter;
import com.dradaria.ccemeasure.async.ReSyncTask;
import com.dradaria.ccemeasure.async.SurveyDataAfterDryWeightTask;
import com.dradaria.ccemeasure.async.VersionConfigTask;
import com.dradaria.ccemeasure.database.async.BundleTask;
import com.dradaria.ccemeasure.database.async.MultiTalukaTask;
import com.dradaria.ccemeasure.database.async.SurveyGetJoinTask;
import com.dradaria.ccemeasure.database.async.WeightGetJoinTask;
import com.dradaria.ccemeasure.model.CCE;
import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.model.SurveyDataAfterDryWeight;
import com.dradaria.ccemeasure.model.User;
import com.dradaria.ccemeasure.model.VersionConfig;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.util.Internet;

import java.util.ArrayList;

/**
 * The launcher. It installs the bundle database first, then sends a signed-out user to the login
 * screen. A signed-in user gets the home screen: the actions, and the lists of saved drafts, saved
 * dry weights, submitted dry weights and the user's talukas, reloaded on every resume.
 */
public class MainActivity extends BaseAppCompatActivity {

    private RecyclerView recyclerSavedSurvey;
    private RecyclerView recyclerSavedWeight;
    private RecyclerView recyclerSubmittedWeight;
    private RecyclerView recyclerTaluka;
    private TextView textVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts before the login check, so the bundle database is installed even when the user is
        // sent to log in.
        new BundleTask(getApplicationContext()).execute();
        // Returning right after finish() leaves the layout and the list fields unset for a
        // signed-out user.
        if (!AppPreference.isLoggedIn(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        textVersion = findViewById(R.id.text_version);
        recyclerSavedSurvey = list(R.id.recycler_saved_survey);
        recyclerSavedWeight = list(R.id.recycler_saved_weight);
        recyclerSubmittedWeight = list(R.id.recycler_submitted_weight);
        recyclerTaluka = list(R.id.recycler_taluka);

        VersionConfigTask versionTask = new VersionConfigTask(this);
        versionTask.setOnFinishListener(body -> {
            // A missing or empty version list leaves the banner hidden, and only the first entry
            // is compared.
            if (body.getData() == null || body.getData().isEmpty())
                return;
            VersionConfig version = body.getData().get(0);
            // Compares the server's version code with the installed one: for example, 12 against
            // 11 shows the banner with the server's version name and stores that name, while an
            // equal or lower code does nothing.
            if (version.getCcem_vc() > appVersionCode()) {
                textVersion.setText(getString(R.string.version_available, version.getCcem_vn()));
                textVersion.setVisibility(View.VISIBLE);
                AppPreference.setAppVersion(getApplicationContext(), version.getCcem_vn());
            }
        });
        versionTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recyclers are assigned only on the signed-in path of onCreate, so the lists load
        // only while a user is stored. Reloading on each resume shows what was saved while another
        // screen was open.
        if (AppPreference.isLoggedIn(getApplicationContext()))
            loadLists();
    }

    private RecyclerView list(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Takes the list out of nested scrolling, so it does not claim its own share of a scroll
        // gesture from an enclosing scrolling view.
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    private int appVersionCode() {
        try {
            // Returns 0 when the package lookup fails, so any server version code above 0 then
            // counts as newer.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private int userId() {
        // Takes the id from the first stored entry, so the stored list must not be empty or get(0)
        // throws.
        return AppPreference.getUser(getApplicationContext()).get(0).getUserid();
    }

    private void loadLists() {
        // Each list loads in its own task, so the lists fill in whatever order the tasks finish.
        loadDrafts();

        WeightGetJoinTask weightTask = new WeightGetJoinTask(this);
        weightTask.setOnFinishListener(result -> {
            // The adapter gets its own copy of the result, and the click reads the item back from
            // the adapter, so the intent carries the row that was tapped.
            final SavedWeightAdapter adapter = new SavedWeightAdapter(new ArrayList<>(result), getApplicationContext());
            adapter.setOnItemClickListener((position, view) -> openDryWeight(adapter.getItemAtPosition(position)));
            recyclerSavedWeight.setAdapter(adapter);
        });
        weightTask.execute();

        // Without a connection the submitted list is not requested and keeps whatever adapter it
        // already had.
        if (Internet.isInternetAvailable(this)) {
            SurveyDataAfterDryWeightTask submittedTask = new SurveyDataAfterDryWeightTask(this);
            submittedTask.setOnFinishListener(result -> {
                if (result == null || result.getData() == null)
                    return;
                SubmittedWeightAdapter adapter = new SubmittedWeightAdapter(
                        new ArrayList<SurveyDataAfterDryWeight>(result.getData()), getApplicationContext());
                // A submitted dry weight has no screen of its own to open.
                adapter.setOnItemClickListener((position, view) -> { });
                recyclerSubmittedWeight.setAdapter(adapter);
            });
            submittedTask.execute(userId(), 2);
        }

        ArrayList<Integer> talukaIds = new ArrayList<>();
        // Adds one id per stored entry, in stored order, so a taluka that repeats across entries
        // is passed more than once.
        for (User user : AppPreference.getUser(getApplicationContext()))
            talukaIds.add(user.getTaluka());
        MultiTalukaTask talukaTask = new MultiTalukaTask(this);
        talukaTask.setOnFinishListener(talukas -> {
            SelectedTalukaAdapter adapter = new SelectedTalukaAdapter(talukas, getApplicationContext());
            // The talukas are shown for information only.
            adapter.setOnItemClickListener((position, view) -> { });
            recyclerTaluka.setAdapter(adapter);
        });
        talukaTask.execute(talukaIds);
    }

    private void loadDrafts() {
        SurveyGetJoinTask surveyTask = new SurveyGetJoinTask(this);
        surveyTask.setOnFinishListener(cces -> {
            final SavedSurveyAdapter adapter = new SavedSurveyAdapter(new ArrayList<CCE>(cces), getApplicationContext());
            // Reopens the draft by its local id, which SurveyActivity receives as
            // LocalCCESurveyId; newSurveyClick starts the same screen without that extra.
            adapter.setOnItemClickListener((position, view) -> startActivity(new Intent(getApplicationContext(), SurveyActivity.class)
                    .putExtra("LocalCCESurveyId", adapter.getItemAtPosition(position).getLocalCCESurveyId())));
            recyclerSavedSurvey.setAdapter(adapter);
        });
        surveyTask.execute();
    }

    private void openDryWeight(CCEDrying drying) {
        // Hands the saved record's fields to DryingWeightActivity as extras, including the three
        // form flags and their photo paths, with isUpdate set to true.
        startActivity(new Intent(getApplicationContext(), DryingWeightActivity.class)
                .putExtra("uniqueNo", drying.getUniqueNo())
                .putExtra("surveyNo", drying.getSurveyNo())
                .putExtra("dateOfHarvesting", drying.getDateOfHarvesting())
                .putExtra("crop_name", drying.getCrop())
                .putExtra("crop_name_guj", drying.getCropGuj())
                .putExtra("village", drying.getVillage())
                .putExtra("village_guj", drying.getVillageGuj())
                .putExtra("cropId", drying.getCropId())
                .putExtra("villageId", drying.getVillageId())
                .putExtra("dryWeight", drying.getDryWeight())
                .putExtra("weight", drying.getWeight())
                .putExtra("form1", drying.isFormOneStatus())
                .putExtra("form2", drying.isFormTwoStatus())
                .putExtra("form3", drying.isFormThreeStatus())
                .putExtra("form1Paths", drying.getFormOne())
                .putExtra("form2Paths", drying.getFormTwo())
                .putExtra("form3Paths", drying.getFormThree())
                .putExtra("isUpdate", true));
    }

    public void newSurveyClick(View view) {
        startActivity(new Intent(getApplicationContext(), SurveyActivity.class));
    }

    public void dryWeightClick(View view) {
        startActivity(new Intent(getApplicationContext(), DryWeightListActivity.class));
    }

    public void reSyncClick(View view) {
        ReSyncTask task = new ReSyncTask(this, userId());
        // After a resync only the drafts list is reloaded, and the other lists keep their contents
        // until the next resume.
        task.setOnFinishListener(result -> loadDrafts());
        task.execute();
    }

    public void languageClick(View view) {
        startActivity(new Intent(getApplicationContext(), LanguageActivity.class)
                .putExtra(LanguageActivity.UPDATE_LANGUAGE, true));
    }

    public void profileClick(View view) {
        startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
    }

    public void logoutClick(View view) {
        // Clears the stored login before leaving, so the next launch of MainActivity goes to the
        // login screen.
        AppPreference.logout(getApplicationContext());
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        finish();
    }
}
