/*
 * Checks that BundleTask installs the bundled database and that BundleHandler reads its lists
 * back. The task runs on a paused executor and the main looper is drained, so the checks run only
 * after it has finished. The test then checks the recorded bundle version and reads districts,
 * talukas, villages, a panchayat and crops, each as an "English/Gujarati" pair.
 */
package com.dradaria.ccemeasure.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dradaria.ccemeasure.database.async.BundleTask;
import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.locale.Language;
import com.dradaria.ccemeasure.preference.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BundleDatabaseTest {

    @Test
    public void bundleTaskInstallsTheAssetAndItsListsReadOnce() {
        Context context = RuntimeEnvironment.getApplication();
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work is routed to the paused executor. runAll then runs the background step,
        // and idling the main looper delivers the task's result. Skip either step and the checks
        // below would run before the install ends.
        ShadowPausedAsyncTask.overrideExecutor(background);
        new BundleTask(context).execute();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(27, AppPreference.getUsedBundleDatabaseVersion(context));
        BundleHandler bundle = new BundleHandler(context);
        assertEquals(List.of("Ahmedabad/અમદાવાદ", "Anand/આણંદ"), names(bundle.getDistrict()));
        assertEquals(List.of("Borsad/બોરસદ", "Petlad/પેટલાદ"), names(bundle.getTaluka(2)));
        // The three lookups by id go through the same names helper, because each returns a
        // Language subtype.
        assertEquals(List.of("Petlad/પેટલાદ", "Kuha/કુહા", "Dharmaj/ધર્મજ"), names(List.of(bundle.getTalukaById(4),
                bundle.getVillageById(2), bundle.getVillagePanchyatById(4, 9))));

        List<String> rabiCrops = new ArrayList<>();
        // Crops are read through their own name getters into the same "English/Gujarati" form, so
        // they are compared like the other lists.
        for (Crop crop : bundle.getCrop(2))
            rabiCrops.add(crop.getCropName() + "/" + crop.getCropNameGuj());
        assertEquals(List.of("Wheat/ઘઉં", "Gram/ચણા"), rabiCrops);
        assertEquals(2, bundle.getCropSamplingCount(3));
        assertEquals(1, bundle.getCropSamplingCount(1));
    }

    /**
     * Joins each item's English and Gujarati strings with a slash and keeps list order, so the
     * assertions check order as well as content.
     */
    private static List<String> names(List<? extends Language> items) {
        List<String> names = new ArrayList<>();
        for (Language item : items)
            names.add(item.getEnglishString() + "/" + item.getGujaratiString());
        return names;
    }
}
