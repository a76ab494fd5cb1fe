/*
 * Checks that LanguageActivity stores and applies a language only once one is chosen, then opens
 * MainActivity. It also checks that LocaleHelper switches the context back to English.
 */
package com.dradaria.ccemeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.dradaria.ccemeasure.AppTestSupport;
import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.preference.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest extends AppTestSupport {

    @Test
    public void choosingGujaratiSavesAndAppliesIt() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Pressing the button before any radio is checked must leave the language unset.
        activity.findViewById(R.id.btn_language).performClick();
        assertFalse(AppPreference.isLanguageSet(context));

        ((RadioButton) activity.findViewById(R.id.radio_gujarati)).setChecked(true);
        activity.findViewById(R.id.btn_language).performClick();

        assertTrue(AppPreference.isLanguageSet(context));
        assertEquals(LocaleHelper.LANGUAGE.GUJ, AppPreference.getLanguage(context));
        // The choice must reach the context's resource configuration, not only the stored
        // preference.
        assertEquals("gu", context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(LocaleHelper.LANGUAGE.GUJ, LocaleHelper.getCurrentLocale(context));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Switching back to English is checked as well, so getCurrentLocale follows setLocale in
        // both directions.
        LocaleHelper.setLocale(context, LocaleHelper.LANGUAGE.ENG);
        assertEquals(LocaleHelper.LANGUAGE.ENG, LocaleHelper.getCurrentLocale(context));
    }
}
