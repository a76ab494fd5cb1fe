/*
 * Exercises MainActivity's home lists, draft resync, version notice, profile edit, language screen
 * and logout over data seeded in setup. Setup posts three surveys, in this order: one awaiting dry
 * weight, one whose dry weight of 510 is sent, and an unsent draft. It then saves 420 g locally
 * for the first survey by declining the submit question. The server numbers the surveys CCE000001
 * to CCE000003 in that posting order, which the row assertions rely on. Each test opens home from
 * the login screen saved in setup.
 */
package com.dradaria.ccemeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradaria.ccemeasure.AppTestSupport;
import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.model.CCEDrying;
import com.dradaria.ccemeasure.preference.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    /**
     * The LoginActivity returned by signIn; each test calls next on it to obtain the MainActivity
     * that sign-in started.
     */
    private LoginActivity login;

    /**
     * Posts one survey; submitted is written as sent_data, and an empty harvestDate is sent as an
     * empty string.
     */
    private void survey(String surveyNo, String weight, boolean submitted, String harvestDate) throws Exception {
        serverPost("files/addccedatav2", "{\"user_id\":\"1\",\"district_id\":\"1\",\"taluk_id\":\"1\",\"village_id\":\"1\","
                + "\"village_panchayat_id\":\"1\",\"crop_id\":\"1\",\"season_id\":\"1\",\"year\":\"2025\",\"survey_no\":\""
                + surveyNo + "\",\"random\":\"07\",\"wet_weigth_grm\":\"" + weight + "\",\"date_lk_harvest\":\"" + harvestDate + "\","
                + "\"unique_identification\":\"\",\"sent_data\":" + submitted + "}");
    }

    /** Signs in with a survey awaiting dry weight (its weight saved on the device), one with its dry weight given and no harvest date, and a draft kept on the server. */
    @Before
    public void signedInWithData() throws Exception {
        login = signIn(1);
        survey("11/1", "0.35", true, "2025-10-02 00:00:00");
        survey("22/2", "1.2", true, "");
        // Targets CCE000002, the second posted survey (22/2), so it lands in the submitted-weight
        // list rather than the awaiting one.
        serverPost("files/addDryingWeight", "{\"unique_identification\":\"CCE000002\",\"produce_dry_weight_grm\":510}");
        survey("33/3", "2.5", false, "2025-10-02 00:00:00");

        DryWeightListActivity list = Robolectric.buildActivity(DryWeightListActivity.class).setup().get();
        settle();
        // Row 0 is CCE000001, since 11/1 is the only submitted survey still without a dry weight.
        row(list.findViewById(R.id.recycler_submitted_survey), 0).performClick();
        DryingWeightActivity entry = next(list, DryingWeightActivity.class);
        ((EditText) entry.findViewById(R.id.edit_dry_weight_gram)).setText("420");
        entry.findViewById(R.id.btn_save_dry_weight).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
    }

    private static String rowText(MainActivity home, int listId, int position, int textId) {
        return ((TextView) row(home.findViewById(listId), position).findViewById(textId)).getText().toString();
    }

    private static int count(MainActivity home, int listId) {
        RecyclerView list = home.findViewById(listId);
        // A list whose adapter is still unset counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void homeShowsTheListsResyncsDraftsAndOffersANewerVersion() {
        // The newer version must be set before home opens, because home shows the notice and
        // stores 2.0 in AppPreference.
        server.setVersion(2, "2.0");
        MainActivity home = next(login, MainActivity.class);

        TextView version = home.findViewById(R.id.text_version);
        assertEquals(View.VISIBLE, version.getVisibility());
        assertEquals(home.getString(R.string.version_available, "2.0"), version.getText().toString());
        assertEquals("2.0", AppPreference.getAppVersion(context));
        assertEquals("CCE000001", rowText(home, R.id.recycler_saved_weight, 0, R.id.tv_saved_dry_weight_unique_no));
        assertEquals(1, count(home, R.id.recycler_submitted_weight));
        assertEquals("CCE000002", rowText(home, R.id.recycler_submitted_weight, 0, R.id.tv_submitted_unique_no));
        // The survey posted with an empty harvest date shows "NA" in the date column.
        assertEquals("NA", rowText(home, R.id.recycler_submitted_weight, 0, R.id.tv_submitted_survey_date));
        assertEquals("Daskroi", rowText(home, R.id.recycler_taluka, 0, R.id.text_taluka));
        // The server draft is not listed until resync is pressed.
        assertEquals(0, count(home, R.id.recycler_saved_survey));

        home.findViewById(R.id.btn_resync).performClick();
        settle();
        assertEquals(1, count(home, R.id.recycler_saved_survey));
        assertEquals("33/3", rowText(home, R.id.recycler_saved_survey, 0, R.id.tv_saved_survey_no));
        assertEquals("Groundnut", rowText(home, R.id.recycler_saved_survey, 0, R.id.tv_saved_survey_cropname));
    }

    @Test
    public void tapsOpenTheDraftAndTheSavedDryWeight() {
        MainActivity home = next(login, MainActivity.class);
        // With no newer version set on the server, the version notice stays hidden.
        assertEquals(View.GONE, home.findViewById(R.id.text_version).getVisibility());
        home.findViewById(R.id.btn_resync).performClick();
        settle();

        row(home.findViewById(R.id.recycler_saved_survey), 0).performClick();
        SurveyActivity draft = next(home, SurveyActivity.class);
        assertTrue(draft.getIntent().getIntExtra("LocalCCESurveyId", 0) > 0);
        assertEquals("33/3", ((TextView) draft.findViewById(R.id.edit_survey_no)).getText().toString());
        // The draft's wet weight of 2.5 is spread over the digit boxes as 2 in kilo_1 and 5 in
        // gram_1.
        assertEquals("2", ((TextView) draft.findViewById(R.id.edit_weight_kilo_1)).getText().toString());
        assertEquals("5", ((TextView) draft.findViewById(R.id.edit_weight_gram_1)).getText().toString());

        row(home.findViewById(R.id.recycler_saved_weight), 0).performClick();
        DryingWeightActivity weight = next(home, DryingWeightActivity.class);
        Intent intent = weight.getIntent();
        assertTrue(intent.getBooleanExtra("isUpdate", false));
        assertEquals("CCE000001", ((TextView) weight.findViewById(R.id.text_unique_no)).getText().toString());
        assertEquals("420", ((TextView) weight.findViewById(R.id.edit_dry_weight_gram)).getText().toString());
        // The sample weight travels to the entry screen as the double 0.35, together with the crop
        // name.
        assertEquals(0.35, intent.getDoubleExtra("weight", 0), 1e-9);
        assertEquals("Groundnut", intent.getStringExtra("crop_name"));
    }

    @Test
    public void reopenedDryWeightKeepsOnlyTheWeightsItSaved() throws Exception {
        // Supplies the picture that pick chooses for form three below.
        pictures("form3.jpg");
        MainActivity home = next(login, MainActivity.class);
        row(home.findViewById(R.id.recycler_saved_weight), 0).performClick();
        DryingWeightActivity weight = next(home, DryingWeightActivity.class);
        pick(weight, R.id.card_form_3_photo, "form3.jpg");
        ((EditText) weight.findViewById(R.id.edit_dry_weight_gram)).setText("");
        // This first save has a blank weight, so no new weight should be recorded from it.
        weight.findViewById(R.id.btn_save_dry_weight).performClick();
        ((EditText) weight.findViewById(R.id.edit_dry_weight_gram)).setText("450");
        weight.findViewById(R.id.btn_save_dry_weight).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        CCEDrying saved = new DatabaseHandler(context).getDryWeightByUniqueNo("CCE000001");
        // Only the 450 from the second save remains, with a count of 1; neither the blank attempt
        // nor the earlier 420 is listed.
        assertEquals("450", saved.getWeightMulti());
        assertEquals(1, saved.getWeightMultiCount());
    }

    @Test
    public void profileIsSavedAndLanguageOpensFilledIn() {
        MainActivity home = next(login, MainActivity.class);
        home.findViewById(R.id.btn_profile).performClick();
        RegisterActivity profile = next(home, RegisterActivity.class);
        assertEquals("Asha Patel", ((TextView) profile.findViewById(R.id.edit_name)).getText().toString());
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.edit_mobile)).getText().toString());
        // The mobile number is shown but locked when editing an existing profile.
        assertFalse(profile.findViewById(R.id.edit_mobile).isEnabled());
        ((EditText) profile.findViewById(R.id.edit_name)).setText("Asha K Patel");
        ((Spinner) profile.findViewById(R.id.spinner_language)).setSelection(1);
        ((EditText) profile.findViewById(R.id.edit_pass_re)).setText("secret");
        ((Spinner) profile.findViewById(R.id.spinner_taluka)).setSelection(1);
        ((Spinner) profile.findViewById(R.id.spinner_designation)).setSelection(1);
        // Lets the spinner selections take effect before register is pressed.
        settle();
        profile.findViewById(R.id.btn_register).performClick();
        settle();
        assertEquals(profile.getString(R.string.register_sucess), dialogText(R.id.text));
        // The server's user record carries the edited name after the profile is saved.
        assertEquals("Asha K Patel", server.user("9876543210").get("user_name").getAsString());

        home.findViewById(R.id.btn_language).performClick();
        LanguageActivity language = next(home, LanguageActivity.class);
        // The language screen opens with English pre-checked for this user.
        assertTrue(((RadioButton) language.findViewById(R.id.radio_english)).isChecked());
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity home = next(login, MainActivity.class);
        home.findViewById(R.id.btn_logout).performClick();
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(AppPreference.isLoggedIn(context));
        // A fresh app start after logout must land on login again, so the logged-out state
        // persists.
        next(startApp(), LoginActivity.class);
    }
}
