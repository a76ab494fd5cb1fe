package com.dradaria.ccemeasure.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dradaria.ccemeasure.database.async.BundleTask;
import com.dradaria.ccemeasure.model.Crop;
import com.dradaria.ccemeasure.model.District;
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
        ShadowPausedAsyncTask.overrideExecutor(background);
        new BundleTask(context).execute();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(26, AppPreference.getUsedBundleDatabaseVersion(context));
        BundleHandler bundle = new BundleHandler(context);
        List<String> districts = new ArrayList<>();
        for (District district : bundle.getDistrict())
            districts.add(district.getDistrictName());
        assertEquals(List.of("Ahmedabad", "Anand"), districts);

        List<String> rabiCrops = new ArrayList<>();
        for (Crop crop : bundle.getCrop(2))
            rabiCrops.add(crop.getCropName() + "/" + crop.getCropNameGuj());
        assertEquals(List.of("Wheat/ઘઉં", "Gram/ચણા"), rabiCrops);
        assertEquals(2, bundle.getCropSamplingCount(3));
        assertEquals(1, bundle.getCropSamplingCount(1));
    }
}
