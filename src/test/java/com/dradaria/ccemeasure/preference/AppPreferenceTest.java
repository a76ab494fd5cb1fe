/*
 * Stores three User records through AppPreference, two of which share taluka 11. It then checks
 * that the app reports a login and that one user per taluka comes back with the other fields
 * unchanged. Last, it checks that logout clears both the login state and the stored users.
 */
package com.dradaria.ccemeasure.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dradaria.ccemeasure.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppPreferenceTest {

    /**
     * All users built here are the same except for their taluka, so only the taluka tells the
     * records apart.
     */
    private static User user(int taluka) {
        return new User(7, "Asha", "9876543210", "secret", "a@b.in", "Agri", "Surveyor", taluka, 3, 2);
    }

    @Test
    public void storedUserComesBackOncePerTalukaAndLogoutClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreference.setUser(context, new ArrayList<>(Arrays.asList(user(11), user(12), user(11))));

        assertTrue(AppPreference.isLoggedIn(context));
        ArrayList<User> users = AppPreference.getUser(context);
        // Three users go in and two come out, because the repeated taluka 11 collapses into one.
        // The order is not asserted, so the talukas are compared as a set.
        assertEquals(2, users.size());
        Set<Integer> talukas = new HashSet<>();
        for (User u : users) {
            talukas.add(u.getTaluka());
            assertEquals(7, u.getUserid());
            assertEquals("9876543210", u.getMobileno());
            assertEquals(3, u.getDistrict());
            assertEquals(2, u.getLanguage());
        }
        assertEquals(new HashSet<>(Arrays.asList(11, 12)), talukas);

        AppPreference.logout(context);
        assertFalse(AppPreference.isLoggedIn(context));
        assertTrue(AppPreference.getUser(context).isEmpty());
    }
}
