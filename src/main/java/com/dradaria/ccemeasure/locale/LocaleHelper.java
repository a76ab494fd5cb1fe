/*
 * Picks the app's display language (English or Gujarati), applies it to a context's resources and
 * reads it back. It also picks between a Language object's two strings by that choice. ENG is the
 * default wherever a value does not match GUJ. getCurrentLocale returns GUJ only when the active
 * language code matches GUJ's code.
 */
package com.dradaria.ccemeasure.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public class LocaleHelper {

    private static final String TAG = "LOCALE";

    /**
     * Only an index equal to ENG's ID (1) gives ENG; any other value, such as 0, 2 or 7, gives
     * GUJ.
     */
    public static LANGUAGE getLocale(Context context, int index) {
        if (index == LANGUAGE.ENG.getID()) {
            return LANGUAGE.ENG;
        } else {
            return LANGUAGE.GUJ;
        }
    }

    public static void setLocale(Context context, LANGUAGE language) {
        // Edits the Configuration object the resources return and then applies it with
        // updateConfiguration, so later resource lookups through this context use the Locale built
        // from LOCALE().
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(new Locale(language.LOCALE()));
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public static LANGUAGE getCurrentLocale(Context context) {
        Locale current;
        // From API 24 the configuration holds a locale list, and entry 0 is the primary locale;
        // older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            current = context.getResources().getConfiguration().locale;
        }

        // Compares the locale's language code with GUJ's LOCALE value, ignoring case. Any other
        // language, English included, gives ENG.
        if (!current.getLanguage().equalsIgnoreCase(LANGUAGE.GUJ.LOCALE()))
            return LANGUAGE.ENG;
        else
            return LANGUAGE.GUJ;
    }

    public static <T extends Language> String getLocaleString(LANGUAGE language, T languageFile) {
        if (language == LANGUAGE.ENG) {
            return languageFile.getEnglishString();
        } else {
            // Only null falls back to English; an empty Gujarati string is returned as it is.
            return languageFile.getGujaratiString() == null ? languageFile.getEnglishString() : languageFile.getGujaratiString();
        }
    }

    /**
     * getLocale uses ID, setLocale and getCurrentLocale use LOCALE, and VALUE is the name shown to
     * users.
     */
    public enum LANGUAGE {
        ENG(1, "def", "English"),
        GUJ(2, "gu", "ગુજરાતી");

        private int ID;
        private String LOCALE;
        private String VALUE;

        LANGUAGE(int id, String locale, String value) {
            ID = id;
            LOCALE = locale;
            VALUE = value;
        }

        public int getID() {
            return ID;
        }

        public String LOCALE() {
            return LOCALE;
        }

        public String VALUE() {
            return VALUE;
        }

        /**
         * Returning VALUE lets a constant show its display name anywhere toString is used, such as
         * in a list adapter.
         */
        @Override
        public String toString() {
            return VALUE;
        }
    }
}
