/*
 * Drives LoginActivity through blank input, server rejections, an unreachable server, and two
 * successful sign-ins. Each case is judged by field errors, toasts, AppPreference state and the
 * next started activity. The login helper builds a fresh screen and submits the credentials, and
 * settle lets the request finish. The first test instead starts from MainActivity while signed
 * out.
 */
package com.dradaria.ccemeasure.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.dradaria.ccemeasure.AppTestSupport;
import com.dradaria.ccemeasure.R;
import com.dradaria.ccemeasure.model.User;
import com.dradaria.ccemeasure.preference.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    /**
     * Builds a new LoginActivity for each call, so a second call in one test leaves the first
     * screen's state untouched.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(activity, mobile, password);
        return activity;
    }

    @Test
    public void signedOutStartInstallsTheBundleAndOpensLogin() {
        MainActivity main = startApp();
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Starting signed out must record the bundled database, expected here as version 27,
        // before redirecting to login.
        assertEquals(27, AppPreference.getUsedBundleDatabaseVersion(context));
    }

    @Test
    public void blankMobileShowsItsErrorAndSendsNothing() {
        // A mobile of only spaces is treated as blank.
        LoginActivity activity = login("  ", "secret");
        // settle must report 0 here, which the test pairs with the field error and the absence of
        // any started activity.
        assertEquals(0, settle());
        assertEquals(activity.getString(R.string.warning_blank),
                ((TextInputLayout) activity.findViewById(R.id.input_user)).getError().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordAndUnknownNumberShowTheServersMessage() throws Exception {
        registerOnServer("9876543210", "secret", 2, 0);
        LoginActivity activity = login("9876543210", "wrong");
        settle();
        // The toast shows the server's message text as sent, not a local string.
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        login("9000000000", "secret");
        settle();
        assertEquals("This mobile number is not registered", ShadowToast.getTextOfLatestToast());
        assertTrue(!AppPreference.isLoggedIn(context));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsTheConnectionWarning() {
        // The server is stopped before login, so the request cannot connect.
        server.stop();
        LoginActivity activity = login("9876543210", "secret");
        settle();
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.warning_internet)));
        assertTrue(!AppPreference.isLoggedIn(context));
    }

    @Test
    public void registeredUserIsStoredAndChoosesALanguageFirst() throws Exception {
        // The final argument of 0 gives a user with no stored language, which routes login to
        // LanguageActivity.
        registerOnServer("9876543210", "secret", 2, 0);
        LoginActivity activity = login("9876543210", "secret");
        settle();
        ArrayList<User> users = AppPreference.getUser(context);
        assertEquals(1, users.size());
        assertEquals("Asha Patel", users.get(0).getName());
        assertEquals(2, users.get(0).getTaluka());
        assertEquals(1, users.get(0).getDistrict());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userWithAStoredLanguageGoesHome() throws Exception {
        // With 2 as the final argument, the stored language comes back as Gujarati and login goes
        // straight to MainActivity.
        registerOnServer("9876543210", "secret", 3, 2);
        LoginActivity activity = login("9876543210", "secret");
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(com.dradaria.ccemeasure.locale.LocaleHelper.LANGUAGE.GUJ, AppPreference.getLanguage(context));
    }
}
