/*
 * Drives SurveyActivity through creating a survey, reopening it by local id, submitting it, and
 * failing on uploads or validation. Results are checked in the dialog text, the local CCE row from
 * DatabaseHandler, and the server's draft (type 3) and submitted (type 1) lists. saveNewSurvey
 * fills every field in spinner-dependency order, then takes a GPS fix and photos. reopen loads the
 * row through the LocalCCESurveyId extra, and answerSubmit confirms the submit question. The last
 * test renders the season and crop spinners in Gujarati.
 */
package com.dradaria.ccemeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dradaria.ccemeasure.AppTestSupport;
import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.database.DatabaseHandler;
import com.dradaria.ccemeasure.locale.Language;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.CCE;
import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.preference.AppPreference;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurveyActivityTest extends AppTestSupport {

    @Before
    public void signedIn() throws Exception {
        signIn(1);
        pictures("field.jpg", "cut.jpg", "weigh.jpg", "form1.jpg");
    }

    private static void type(SurveyActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(SurveyActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Settles after each choice because later spinners, such as village after village panchayat,
     * are refilled from the earlier one.
     */
    private void select(SurveyActivity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        settle();
    }

    /**
     * Starts at 1 to skip the placeholder and renders each Language item in the requested
     * language.
     */
    private static List<String> items(SurveyActivity screen, int spinnerId, LocaleHelper.LANGUAGE language) {
        Spinner spinner = screen.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        for (int i = 1; i < spinner.getAdapter().getCount(); i++)
            items.add(LocaleHelper.getLocaleString(language, (Language) spinner.getAdapter().getItem(i)));
        return items;
    }

    /** Fills a new survey for groundnut in Kharif 2025, Daskroi, Bareja, and saves it. */
    private SurveyActivity saveNewSurvey() {
        SurveyActivity screen = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        settle();
        // Position 1 in each spinner is the first real entry after the placeholder.
        select(screen, R.id.spinner_year, 1);
        select(screen, R.id.spinner_season, 1);
        select(screen, R.id.spinner_crop, 1);
        select(screen, R.id.spinner_taluka, 1);
        select(screen, R.id.spinner_village_panchayat, 1);
        select(screen, R.id.spinner_village, 1);
        type(screen, R.id.edit_random_no, "07");
        type(screen, R.id.edit_survey_no, "145/2");
        type(screen, R.id.edit_field_hectare, "1");
        type(screen, R.id.edit_field_arc, "05");
        type(screen, R.id.edit_field_sqm, "20");
        type(screen, R.id.edit_crop_hectare, "0");
        type(screen, R.id.edit_crop_arc, "80");
        type(screen, R.id.edit_crop_sqm, "10");
        type(screen, R.id.edit_farmer_name, "Ramesh Patel");
        type(screen, R.id.edit_farmer_mobile, "9876501234");
        type(screen, R.id.edit_field_length, "25");
        type(screen, R.id.edit_field_breath, "20");
        // GPS capture is started before the fix arrives; the saved latitude of 23.0225 shows the
        // fix was taken.
        screen.findViewById(R.id.btn_gps).performClick();
        gpsFix(23.0225, 72.5714, 8);
        settle();
        pick(screen, R.id.card_field_photo, "field.jpg");
        pick(screen, R.id.card_crop_cut_area_photo, "cut.jpg");
        pick(screen, R.id.card_weight_photo, "weigh.jpg");
        pick(screen, R.id.card_form_1_photo, "form1.jpg");
        // Weight is entered digit by digit: kilo_2 1, kilo_1 2 and gram_1 5 give the wet weight of
        // 12.5 checked later.
        type(screen, R.id.edit_weight_kilo_2, "1");
        type(screen, R.id.edit_weight_kilo_1, "2");
        type(screen, R.id.edit_weight_gram_1, "5");
        screen.findViewById(R.id.btn_save_survey).performClick();
        settle();
        return screen;
    }

    private SurveyActivity reopen(int localId) {
        // The extra names the existing local row, which puts the screen in edit mode instead of
        // creating a new survey.
        Intent intent = new Intent(context, SurveyActivity.class).putExtra("LocalCCESurveyId", localId);
        SurveyActivity screen = Robolectric.buildActivity(SurveyActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    private void answerSubmit() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void newSurveyIsSavedLocallyAndSentAsADraft() throws Exception {
        SurveyActivity screen = saveNewSurvey();
        // The plot size is filled in by the screen from the typed field length and breadth, and is
        // expected as "10x5".
        assertEquals("10x5", text(screen, R.id.edit_plot_size));
        assertEquals(screen.getString(R.string.dialog_unique_no_save) + "CCE000001", dialogText(R.id.text_success_msg));

        CCE saved = new DatabaseHandler(context).getCCEbyLocalId(1);
        assertEquals("CCE000001", saved.getUniqueNo());
        assertEquals(12.5, saved.getWetWeigth(), 1e-9);
        assertEquals(23.0225, saved.getLatitude1(), 1e-6);
        assertEquals(1, saved.getFieldPhoto().split(",").length);
        // Photo paths are stored under the app's files directory, one path for the single field
        // photo.
        assertTrue(saved.getFieldPhoto().startsWith(context.getFilesDir().getAbsolutePath()));

        JsonArray drafts = serverGet("service/getccedatatypewise?user_id=1&type=3").getAsJsonArray("data");
        assertEquals(1, drafts.size());
        JsonObject draft = drafts.get(0).getAsJsonObject();
        assertEquals("Ramesh Patel", draft.get("farmer_name").getAsString());
        // The draft sent to the server carries year 1 and the wet weight as the string "12.5".
        assertEquals(1, draft.get("year").getAsInt());
        assertEquals("12.5", draft.get("wet_weigth_grm").getAsString());
    }

    @Test
    public void newSurveyWithoutItsYearIsNeitherSavedNorSent() throws Exception {
        SurveyActivity screen = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        settle();
        screen.findViewById(R.id.btn_save_survey).performClick();
        settle();

        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_error_year).getVisibility());
        // Failed validation leaves no local row and sends no draft.
        assertNull(new DatabaseHandler(context).getCCEbyLocalId(1));
        assertEquals(0, serverGet("service/getccedatatypewise?user_id=1&type=3").getAsJsonArray("data").size());
    }

    @Test
    public void reopenedDraftShowsItsValuesAndIsSubmittedWithItsPhotos() throws Exception {
        saveNewSurvey();
        SurveyActivity screen = reopen(1);
        assertEquals("Ramesh Patel", text(screen, R.id.edit_farmer_name));
        assertEquals("145/2", text(screen, R.id.edit_survey_no));
        assertEquals("80", text(screen, R.id.edit_crop_arc));
        assertEquals("Groundnut", ((Crop) ((Spinner) screen.findViewById(R.id.spinner_crop)).getSelectedItem()).getCropName());
        // Reopening splits 12.5 back into the boxes: kilo_3 blank, kilo_2 1, kilo_1 2, gram_1 5,
        // and gram_2 and gram_3 0.
        assertEquals("", text(screen, R.id.edit_weight_kilo_3));
        assertEquals("1", text(screen, R.id.edit_weight_kilo_2));
        assertEquals("2", text(screen, R.id.edit_weight_kilo_1));
        assertEquals("5", text(screen, R.id.edit_weight_gram_1));
        assertEquals("0", text(screen, R.id.edit_weight_gram_2));
        assertEquals("0", text(screen, R.id.edit_weight_gram_3));

        // Saving an existing draft asks whether to submit, and answerSubmit confirms it.
        screen.findViewById(R.id.btn_save_survey).performClick();
        settle();
        answerSubmit();

        assertEquals(screen.getString(R.string.dialog_unique_no_send) + "CCE000001", dialogText(R.id.text_success_msg));
        // A full submit deletes the local row, and the server stores three files under field and
        // one under formone.
        assertNull(new DatabaseHandler(context).getCCEbyLocalId(1));
        assertEquals(3, server.storedFiles("CCE000001", "field").size());
        assertEquals(1, server.storedFiles("CCE000001", "formone").size());
        JsonArray submitted = serverGet("service/getccedatatypewise?user_id=1&type=1").getAsJsonArray("data");
        assertEquals(1, submitted.size());
        assertEquals(12.5, submitted.get(0).getAsJsonObject().get("weight").getAsDouble(), 1e-9);
        assertTrue(submitted.get(0).getAsJsonObject().get("form_one").getAsBoolean());
    }

    @Test
    public void submitWhoseUploadFailsKeepsTheDraftToSubmitAgain() throws Exception {
        saveNewSurvey();
        // Uploads are refused before reopening, so the submit fails partway.
        server.refuseUploads(true);
        SurveyActivity screen = reopen(1);
        screen.findViewById(R.id.btn_save_survey).performClick();
        settle();
        answerSubmit();
        // The failure shows the database error, and the local row keeps its unique number so it
        // can be submitted again.
        assertEquals(screen.getString(R.string.error_database), dialogText(R.id.text));
        assertEquals("CCE000001", new DatabaseHandler(context).getCCEbyLocalId(1).getUniqueNo());

        // Uploads are allowed again, and resubmitting the same local row now completes and removes
        // it.
        server.refuseUploads(false);
        screen = reopen(1);
        screen.findViewById(R.id.btn_save_survey).performClick();
        settle();
        answerSubmit();
        assertNull(new DatabaseHandler(context).getCCEbyLocalId(1));
        assertEquals(3, server.storedFiles("CCE000001", "field").size());
    }

    @Test
    public void submitWithABlankRequiredFieldShowsItsErrorAndSendsNothing() throws Exception {
        saveNewSurvey();
        SurveyActivity screen = reopen(1);
        // The required farmer name is cleared before submitting.
        type(screen, R.id.edit_farmer_name, "");
        screen.findViewById(R.id.btn_save_survey).performClick();
        settle();
        answerSubmit();

        assertEquals(screen.getString(R.string.warning_blank),
                ((TextInputLayout) screen.findViewById(R.id.input_farmer_name)).getError().toString());
        assertEquals(0, serverGet("service/getccedatatypewise?user_id=1&type=1").getAsJsonArray("data").size());
        // Validation fails, so no survey reaches type 1 and the local row is kept.
        assertEquals("CCE000001", new DatabaseHandler(context).getCCEbyLocalId(1).getUniqueNo());
    }

    @Test
    public void gujaratiShowsGujaratiSeasonsAndCrops() {
        // The language is set before the screen is built so the spinners load in Gujarati.
        AppPreference.setLanguage(context, LocaleHelper.LANGUAGE.GUJ);
        SurveyActivity screen = Robolectric.buildActivity(SurveyActivity.class).setup().get();
        settle();
        assertEquals(List.of("ખરીફ", "રવી"), items(screen, R.id.spinner_season, LocaleHelper.LANGUAGE.GUJ));
        // Position 2 is the second season, and the crop spinner is refilled with that season's
        // crops.
        select(screen, R.id.spinner_season, 2);
        assertEquals(List.of("ઘઉં", "ચણા"), items(screen, R.id.spinner_crop, LocaleHelper.LANGUAGE.GUJ));
        Spinner crops = screen.findViewById(R.id.spinner_crop);
        // The spinner's rendered row view also shows the Gujarati name, not just the adapter item.
        assertEquals("ઘઉં", ((TextView) crops.getAdapter().getView(1, null, crops)).getText().toString());
    }
}
