/*
 * Registers a new user from the login screen and checks what the server stores: names, district,
 * taluka, designation and language ids, and the GPS location. It also checks the district and
 * taluka spinner contents, then registers the same mobile again and expects the existing-user
 * message. The items helper reads spinner rows for comparison, and fillAndRegister fills the form
 * in dependency order.
 */
package com.dradaria.ccemeasure.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.dradaria.ccemeasure.AppTestSupport;
import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.locale.Language;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTestSupport {

    /**
     * Position 0 holds the placeholder string, and Language entries are read by their English text
     * so the lists compare the same in any locale.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            Object item = spinner.getAdapter().getItem(i);
            items.add(item instanceof Language ? ((Language) item).getEnglishString() : item.toString());
        }
        return items;
    }

    /**
     * Spinner positions count from the placeholder at 0, so district 2 is Anand; settle runs after
     * the district so the taluka spinner is refilled before taluka 1 (Borsad) is chosen.
     */
    private void fillAndRegister(RegisterActivity activity, String password) {
        ((Spinner) activity.findViewById(R.id.spinner_language)).setSelection(2);
        ((EditText) activity.findViewById(R.id.edit_name)).setText("Ravi Shah");
        ((EditText) activity.findViewById(R.id.edit_mobile)).setText("9812345678");
        ((EditText) activity.findViewById(R.id.edit_email)).setText("ravi@example.in");
        ((EditText) activity.findViewById(R.id.edit_pass)).setText(password);
        ((EditText) activity.findViewById(R.id.edit_pass_re)).setText(password);
        ((Spinner) activity.findViewById(R.id.spinner_district)).setSelection(2);
        settle();
        ((Spinner) activity.findViewById(R.id.spinner_taluka)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spinner_designation)).setSelection(2);
        settle();
        activity.findViewById(R.id.btn_register).performClick();
        settle();
    }

    @Test
    public void newUserIsSentWithTheBundleListsAndTheLocation() {
        // The fix is supplied before the app starts, and registration sends it as latitude and
        // longitude.
        gpsFix(23.0225, 72.5714, 5);
        LoginActivity login = next(startApp(), LoginActivity.class);
        login.findViewById(R.id.text_register).performClick();
        RegisterActivity activity = next(login, RegisterActivity.class);
        Spinner districts = activity.findViewById(R.id.spinner_district);
        // The district list shows the placeholder, then the two districts from the installed
        // bundle.
        assertEquals(List.of(activity.getString(R.string.select), "Ahmedabad", "Anand"), items(districts));

        fillAndRegister(activity, "pass123");
        assertEquals(List.of(activity.getString(R.string.select), "Borsad", "Petlad"),
                items(activity.findViewById(R.id.spinner_taluka)));
        assertEquals(activity.getString(R.string.register_sucess), dialogText(R.id.text));
        JsonObject stored = server.user("9812345678");
        assertEquals("Ravi Shah", stored.get("user_name").getAsString());
        assertEquals(2, stored.get("user_district_id").getAsInt());
        // Borsad, the first taluka under Anand, is stored with id 3.
        assertEquals(3, stored.get("user_taluka_id").getAsInt());
        assertEquals(2, stored.get("designation_id").getAsInt());
        assertEquals(2, stored.get("lang_type").getAsInt());
        assertEquals(23.0225, stored.get("latitude").getAsDouble(), 1e-6);
        assertEquals(72.5714, stored.get("longitude").getAsDouble(), 1e-6);

        // A second registration with the same mobile number and a different password is attempted.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        settle();
        fillAndRegister(again, "other123");
        // The repeat registration must be answered with the existing-user message rather than the
        // success message.
        assertEquals(again.getString(R.string.register_existing_user), dialogText(R.id.text));
    }
}
