/*
 * Lists the survey records returned by SurveyDataBeforeDryWeightTask and opens
 * DryingWeightActivity for the row the user taps. onCreate only sets up the toolbar and an empty
 * RecyclerView. onResume checks the connection and runs the task for the first stored user. The
 * task's finish callback then shows either a message text or the list. The adapter is created
 * inside that callback, so item clicks always read rows from the adapter built by the latest
 * fetch.
 */
package com.dradaria.ccemeasure.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.adapter.recycler.DryWeightListAdapter;
import com.dradaria.ccemeasure.async.SurveyDataBeforeDryWeightTask;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.SurveyDataBeforeDryWeight;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.dradaria.ccemeasure.retro.ResponseBody;
import com.dradaria.ccemeasure.util.Internet;

import java.util.ArrayList;
import java.util.List;

public class DryWeightListActivity extends BaseAppCompatActivity {

    RecyclerView recyclerView;
    DryWeightListAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Static, so every instance of this screen shares it; its value is passed as the second
     * argument to the task in onResume.
     */
    static int type = 1;
    TextView text_no_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_weight_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The locale is applied before the title string is read, so the toolbar shows the chosen
        // language.
        LocaleHelper.setLocale(getApplicationContext(), AppPreference.getLanguage(getApplicationContext()));
        toolbar.setTitle(getString(R.string.title_activity_dry_weight));

        setSupportActionBar(toolbar);

        text_no_record = (TextView) findViewById(R.id.text_no_record);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_submitted_survey);
        // Adapter changes cannot resize the RecyclerView itself, which lets it skip a full layout
        // pass when data is replaced.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reapplied on every resume, so a language changed in another screen takes effect on
        // returning here.
        LocaleHelper.setLocale(getApplicationContext(), AppPreference.getLanguage(getApplicationContext()));

        // The list is fetched again on every resume, so returning from the detail screen shows
        // fresh data; with no connection no task is started.
        if (Internet.isInternetAvailable(this)) {
            SurveyDataBeforeDryWeightTask task = new SurveyDataBeforeDryWeightTask(this);

            task.setOnFinishListener(new SurveyDataBeforeDryWeightTask.TaskFinishListener() {

                @Override
                public void onTaskFinish(ResponseBody<List<SurveyDataBeforeDryWeight>> response) {
                    // A null response is treated as a connection failure and shows the internet
                    // warning in place of the list.
                    if (response == null) {
                        text_no_record.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        text_no_record.setText(getString(R.string.warning_internet));
                    } else {
                        // A null data list and an empty one both count as no records; for example,
                        // data of size 0 hides the list and shows the no-record text.
                        if (response.getData() == null || response.getData().size() == 0) {
                            text_no_record.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            text_no_record.setText(getString(R.string.norecord));
                        } else {
                            text_no_record.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // Each successful fetch replaces any previous adapter, and the click
                            // listener below is attached to this new one.
                            adapter = new DryWeightListAdapter((ArrayList<SurveyDataBeforeDryWeight>) response.getData(), getApplicationContext());
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new DryWeightListAdapter.MyClickListener() {

                                @Override
                                public void onItemClick(int position, View v) {
                                    // The position is resolved against the current adapter, then
                                    // each field of the row is copied into extras under fixed
                                    // string keys, which the receiving activity must read with the
                                    // same names.
                                    SurveyDataBeforeDryWeight data = adapter.getItemAtPosition(position);
                                    Intent intent = new Intent(getApplicationContext(), DryingWeightActivity.class);
                                    intent.putExtra("surveyNo", data.getSurveyNo());
                                    intent.putExtra("uniqueNo", data.getUniqueNo());
                                    intent.putExtra("village", data.getVillageName());
                                    intent.putExtra("village_guj", data.getVillageNameGuj());
                                    intent.putExtra("villageId", data.getVillageId());
                                    intent.putExtra("crop_name", data.getCropName());
                                    intent.putExtra("crop_name_guj", data.getCropNameGuj());
                                    intent.putExtra("cropId", data.getCropId());
                                    intent.putExtra("dateOfHarvesting", data.getDateOfHarvesting());
                                    intent.putExtra("form1", data.isFormOne());
                                    intent.putExtra("form2", data.isFormTwo());
                                    intent.putExtra("form3", data.isFormThree());
                                    intent.putExtra("weight", data.getWeight());
                                    startActivity(intent);

                                }
                            });
                        }
                    }
                }
            });
            // Sends the id of the first user saved by login, so AppPreference must already hold at
            // least one user.
            task.execute(AppPreference.getUser(this).get(0).getUserid(), type);
        } else {
            text_no_record.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            text_no_record.setText(getString(R.string.warning_internet));
        }
    }

    /**
     * Closes only this screen without calling the superclass, so the back key and the toolbar up
     * arrow behave the same.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and is routed to the
            // back behaviour.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
