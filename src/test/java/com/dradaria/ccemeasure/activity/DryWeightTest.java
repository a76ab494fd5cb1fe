/*
 * Drives the dry-weight flow end to end against the test server: a submitted survey with a harvest
 * date is posted in setup, picked from DryWeightListActivity, and finished in
 * DryingWeightActivity. openFirst checks the list and opens the entry screen, and saveAndSubmit
 * fills it and confirms submission. The tests then check three outcomes: a successful upload, a
 * refused upload, and a save with no weight. Each outcome is judged by the dialog text, the local
 * database row and the server's per-type survey lists.
 */
package com.dradaria.ccemeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dradaria.ccemeasure.AppTestSupport;
import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DryWeightTest extends AppTestSupport {

    /**
     * Posts one survey with sent_data true and a harvest date, which makes it the only one
     * awaiting dry weight; its wet weight of 0.35 is what the entry screen later shows as 350.
     */
    @Before
    public void submittedSurvey() throws Exception {
        signIn(1);
        pictures("form1.jpg", "form2.jpg", "form3.jpg");
        serverPost("files/addccedatav2", "{\"user_id\":\"1\",\"district_id\":\"1\",\"taluk_id\":\"1\",\"village_id\":\"2\","
                + "\"crop_id\":\"3\",\"season_id\":\"2\",\"year\":\"2025\",\"survey_no\":\"88/1\",\"wet_weigth_grm\":\"0.35\","
                + "\"date_lk_harvest\":\"2025-11-20 00:00:00\",\"unique_identification\":\"\",\"sent_data\":true}");
    }

    /**
     * Reads the server's per-type list; across these tests type 1 holds surveys awaiting dry
     * weight and type 2 those whose dry weight has been sent.
     */
    private JsonArray surveysOfType(int type) throws Exception {
        return serverGet("service/getccedatatypewise?user_id=1&type=" + type).getAsJsonArray("data");
    }

    /** Opens the list of surveys awaiting dry weight and taps the first one. */
    private DryingWeightActivity openFirst() {
        DryWeightListActivity list = Robolectric.buildActivity(DryWeightListActivity.class).setup().get();
        settle();
        RecyclerView rows = list.findViewById(R.id.recycler_submitted_survey);
        // Exactly one row is expected, the survey from setup, which the server numbers CCE000001.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("CCE000001", ((TextView) row(rows, 0).findViewById(R.id.tv_saved_dry_weight_unique_no)).getText().toString());
        assertEquals("Wheat", ((TextView) row(rows, 0).findViewById(R.id.tv_saved_survey_cropname)).getText().toString());
        row(rows, 0).performClick();
        // The row tap must start DryingWeightActivity, and next hands back that started screen for
        // the caller to drive.
        return next(list, DryingWeightActivity.class);
    }

    /** Picks a photo for each form, types 420 g, saves and answers yes to submitting. */
    private void saveAndSubmit(DryingWeightActivity entry) {
        pick(entry, R.id.card_form_1_photo, "form1.jpg");
        pick(entry, R.id.card_form_2_photo, "form2.jpg");
        pick(entry, R.id.card_form_3_photo, "form3.jpg");
        ((EditText) entry.findViewById(R.id.edit_dry_weight_gram)).setText("420");
        entry.findViewById(R.id.btn_save_dry_weight).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the submit and its form uploads finish before the caller inspects the database or
        // server.
        settle();
    }

    @Test
    public void listedSurveyOpensWithItsNumberAndSampleWeight() {
        DryingWeightActivity entry = openFirst();
        assertEquals("CCE000001", ((TextView) entry.findViewById(R.id.text_unique_no)).getText().toString());
        assertEquals("88/1", ((TextView) entry.findViewById(R.id.text_survey_no)).getText().toString());
        // The 0.35 posted in setup must appear as 350 between the sample-weight label and the unit
        // postfix.
        assertEquals(entry.getString(R.string.sample_weight) + " 350" + entry.getString(R.string.weight_txt_postfix),
                ((TextView) entry.findViewById(R.id.text_sample_weight)).getText().toString());
    }

    @Test
    public void dryWeightWithFormsIsSubmittedAndLeavesNoLocalRow() throws Exception {
        DryingWeightActivity entry = openFirst();
        saveAndSubmit(entry);

        assertEquals(entry.getString(R.string.submit_success), dialogText(R.id.text));
        // A completed submit removes the local row, moves the survey from type 1 to type 2, and
        // stores exactly one file per form.
        assertNull(new DatabaseHandler(context).getDryWeightByUniqueNo("CCE000001"));
        assertEquals(0, surveysOfType(1).size());
        assertEquals("CCE000001", surveysOfType(2).get(0).getAsJsonObject().get("unique_no").getAsString());
        assertEquals(1, server.storedFiles("CCE000001", "formone").size());
        assertEquals(1, server.storedFiles("CCE000001", "formtwo").size());
        assertEquals(1, server.storedFiles("CCE000001", "formthree").size());
    }

    @Test
    public void dryWeightWhoseFormUploadFailsKeepsItsLocalRow() throws Exception {
        DryingWeightActivity entry = openFirst();
        // Uploads are refused before submitting, so the form photos cannot reach the server.
        server.refuseUploads(true);
        saveAndSubmit(entry);

        assertEquals(entry.getString(R.string.warning_internet), dialogText(R.id.text));
        // The local row survives the failure, and its form one field still lists the single picked
        // photo path.
        assertEquals(1, new DatabaseHandler(context).getDryWeightByUniqueNo("CCE000001").getFormOne().split(",").length);
    }

    @Test
    public void savingWithoutAWeightShowsItsErrorAndSendsNothing() throws Exception {
        DryingWeightActivity entry = openFirst();
        // Save is clicked with no weight typed and no photos picked.
        entry.findViewById(R.id.btn_save_dry_weight).performClick();
        settle();

        assertEquals(entry.getString(R.string.warning_blank),
                ((TextInputLayout) entry.findViewById(R.id.input_produced_gram)).getError().toString());
        // The weight field shows its blank error, yet a save-success dialog still appears and the
        // survey remains in type 1 on the server.
        assertEquals(entry.getString(R.string.save_success), dialogText(R.id.text));
        assertEquals(1, surveysOfType(1).size());
    }
}
