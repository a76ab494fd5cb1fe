/*
 * Keeps the login profile, chosen language, app version and a bundled database version in one
 * private SharedPreferences file named by PREF, and every getter and setter opens that same file.
 * A login stores the profile through setUser or setNewUser, which also set the logged-in flag.
 * getUser rebuilds a list of User objects from those keys, and logout removes them again. Each
 * write ends with commit, so the value is on disk before the method returns.
 */
package com.dradaria.ccemeasure.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradaria.ccemeasure.locale.LocaleHelper;
import com.dradaria.ccemeasure.model.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AppPreference {

    private static final String PREF = "AppPreference";
    private static final String DATABASE_VERSION_USED = "DATABASE_VERSION_USED";
    private static final String APP_VERSION = "APP_VERSION";

    private static final String USER_NAME = "USER_NAME";
    private static final String USER_MOBILE = "USER_MOBILE";
    private static final String USER_PASSWORD = "USER_PASSWORD";
    private static final String USER_EMAIL = "USER_EMAIL";
    private static final String USER_DESIGNATION = "USER_DESIGNATION";
    private static final String USER_ORGANIZATION = "USER_ORGANIZATION";
    private static final String USER_DISTRICT = "USER_DISTRICT";
    private static final String LANGUAGE = "language";

    private static final String USER_ID = "USER_ID";
    private static final String USER_TALUKA = "USER_TALUKA";

    private static final String USER_LANGUAGE = "USER_LANGUAGE";

    private static final String IS_LOGGED_IN = "isLoggedIn";

    /**
     * Records whether a language was chosen, kept apart from the stored language id, because
     * getLanguage falls back to English and cannot tell a real choice from that default.
     */
    private static final String IS_LANGUAGE_SET = "isLanguageSet";

    /**
     * The language id and the chosen flag go in the same commit, so isLanguageSet and getLanguage
     * change together.
     */
    public static void setLanguage(Context mContext, LocaleHelper.LANGUAGE language) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(LANGUAGE, language.getID());
        editor.putBoolean(IS_LANGUAGE_SET, true);
        editor.commit();
    }

    public static boolean isLanguageSet(Context mContext) {
        return mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean(IS_LANGUAGE_SET, false);
    }

    public static LocaleHelper.LANGUAGE getLanguage(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // When nothing is stored, the English id is used, and the stored int is turned back into a
        // LANGUAGE through LocaleHelper.getLocale.
        return LocaleHelper.getLocale(mContext, preferences.getInt(LANGUAGE, LocaleHelper.LANGUAGE.ENG.getID()));
    }

    public static String getAppVersion(Context mContext){
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        // Returns an empty string until setAppVersion has run.
        String appVersion = preferences.getString(APP_VERSION,"");
        return appVersion;
    }

    /**
     * Needs a non-empty list: the profile fields come only from the first entry, while the taluka
     * of every entry goes into the set.
     */
    public static void setUser ( Context mContext, ArrayList<User> user){
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        User ref = user.get(0);
        Set<String> set = new HashSet<String>();
        // Duplicate talukas collapse in the set. For entries with talukas 5, 5 and 7 the stored
        // set is {"5", "7"}, so getUser later yields two users.
        for (User users : user) {
            set.add(String.valueOf(users.getTaluka()));
        }
        editor.putInt(USER_ID, ref.getUserid());
        editor.putString(USER_NAME, ref.getName());
        editor.putString(USER_MOBILE, ref.getMobileno());
        editor.putString(USER_PASSWORD, ref.getPassword());
        editor.putString(USER_EMAIL, ref.getEmailid());
        editor.putString(USER_DESIGNATION, ref.getDesignation());
        editor.putString(USER_ORGANIZATION, ref.getOrganisation());
        editor.putInt(USER_DISTRICT, ref.getDistrict());
        editor.putStringSet(USER_TALUKA, set);
        editor.putInt(USER_LANGUAGE, ref.getLanguage());
        editor.putBoolean(IS_LOGGED_IN, true);
        editor.commit();
    }

    /**
     * Works like setUser except that USER_LANGUAGE is not written, so any earlier value stays.
     * getUser falls back to the English id only when none was ever stored.
     */
    public static void setNewUser ( Context mContext, ArrayList<User> user){
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        User ref = user.get(0);
        Set<String> set = new HashSet<String>();
        for (User users : user) {
            set.add(String.valueOf(users.getTaluka()));
        }
        editor.putInt(USER_ID, ref.getUserid());
        editor.putString(USER_NAME, ref.getName());
        editor.putString(USER_MOBILE, ref.getMobileno());
        editor.putString(USER_PASSWORD, ref.getPassword());
        editor.putString(USER_EMAIL, ref.getEmailid());
        editor.putString(USER_DESIGNATION, ref.getDesignation());
        editor.putString(USER_ORGANIZATION, ref.getOrganisation());
        editor.putInt(USER_DISTRICT, ref.getDistrict());
        editor.putStringSet(USER_TALUKA, set);
        editor.putBoolean(IS_LOGGED_IN, true);
        editor.commit();
    }

    // One User entry is rebuilt per stored taluka, all sharing the same profile fields.
    public static ArrayList<User> getUser ( Context mContext){
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        ArrayList<User> userList = new ArrayList<>();
        // With no stored set the default is an empty set, so an empty list is returned. Set
        // iteration order is not specified, so users come back in no fixed taluka order.
        Set<String> setList = preferences.getStringSet(USER_TALUKA, new HashSet<String>());
        ArrayList<Integer> talukaIds = new ArrayList<>();

        Iterator itr = setList.iterator();

        // talukaIds grows by one on each pass, so talukaIds.get(i) is always the id parsed just
        // above.
        for (int i = 0; i < setList.size(); i++) {
            String talukaId = itr.next().toString();
            // Each entry is parsed back to an int, and a non-numeric entry throws
            // NumberFormatException.
            talukaIds.add(Integer.parseInt(talukaId));
            // Missing keys read as 0 or an empty string, and the language falls back to the
            // English id.
            User user = new User(preferences.getInt(USER_ID, 0), preferences.getString(USER_NAME, ""), preferences.getString(USER_MOBILE, ""),
                    preferences.getString(USER_PASSWORD, ""), preferences.getString(USER_EMAIL, ""), preferences.getString(USER_ORGANIZATION, ""), preferences.getString(USER_DESIGNATION, ""),
                    talukaIds.get(i), preferences.getInt(USER_DISTRICT, 0), preferences.getInt(USER_LANGUAGE, LocaleHelper.LANGUAGE.ENG.getID()));
            userList.add(user);
        }
        return userList;
    }

    public static boolean isLoggedIn(Context mContext) {
        return mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean(IS_LOGGED_IN, false);
    }

    /**
     * Removes the profile keys and clears the login flag. It also resets the language to English
     * and sets isLanguageSet to false. The app version and database version keys are kept.
     */
    public static void logout(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(USER_ID);
        editor.remove(USER_NAME);
        editor.remove(USER_MOBILE);
        editor.remove(USER_PASSWORD);
        editor.remove(USER_EMAIL);
        editor.remove(USER_DESIGNATION);
        editor.remove(USER_ORGANIZATION);
        editor.remove(USER_DISTRICT);
        editor.remove(USER_TALUKA);
        editor.remove(USER_LANGUAGE);

        editor.putBoolean(IS_LOGGED_IN, false);
        editor.putInt(LANGUAGE, LocaleHelper.LANGUAGE.ENG.getID());
        editor.putBoolean(IS_LANGUAGE_SET, false);

        editor.commit();
    }

    /**
     * Returns 1 when setUsedBundleDatabaseVersion has never run.
     */
    public static int getUsedBundleDatabaseVersion(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        return preferences.getInt(DATABASE_VERSION_USED, 1);
    }

    public static void setUsedBundleDatabaseVersion(Context mContext, int version) {
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(DATABASE_VERSION_USED, version);
        editor.commit();
    }
    /**
     * Overwrites the value that getAppVersion reads back.
     */
    public static void setAppVersion(Context mContext, String app_version){
        SharedPreferences preferences = mContext.getSharedPreferences(PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(APP_VERSION, app_version);
        editor.commit();
    }
}
