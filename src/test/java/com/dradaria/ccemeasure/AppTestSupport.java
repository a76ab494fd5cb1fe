package com.dradaria.ccemeasure;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dradaria.ccemeasure.activity.LoginActivity;
import com.dradaria.ccemeasure.activity.MainActivity;
import com.dradaria.ccemeasure.retro.Retro;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ncommunity.npicker.NPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.CceServer;

/**
 * Runs each test against a fresh server stand-in on a free port, with the app's AsyncTasks on an
 * executor the test drives.
 */
public abstract class AppTestSupport {

    protected CceServer server;
    protected Application context;
    private PausedExecutorService background;

    @Before
    public void startServer() throws IOException {
        server = CceServer.start(0, CceServer.DEFAULT_BUNDLE_DB);
        System.setProperty(Retro.BASE_URL_PROPERTY, server.baseUrl());
        context = RuntimeEnvironment.getApplication();
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        System.clearProperty(Retro.BASE_URL_PROPERTY);
        server.stop();
    }

    /** Starts the app from its launcher, which installs the bundle database; returns the launcher. */
    protected MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Opens the screen that an activity started last, with the intent it was given. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Registers a user (district 1, the given taluka, English) and logs in through the app; returns the login screen. */
    protected LoginActivity signIn(int talukaId) throws IOException {
        registerOnServer("9876543210", "secret", talukaId, 1);
        LoginActivity login = next(startApp(), LoginActivity.class);
        logIn(login, "9876543210", "secret");
        settle();
        return login;
    }

    /** Fills the login screen and presses its button. */
    protected static void logIn(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.edit_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** Puts image files in the device's pictures folder, where the picker stand-in finds them. */
    protected static void pictures(String... names) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (String name : names)
            Files.write(new File(folder, name).toPath(), ("image " + name).getBytes(StandardCharsets.UTF_8));
    }

    /** Taps a photo card, checks the named pictures in the picker stand-in and hands its answer back. */
    protected void pick(Activity caller, int cardId, String... names) {
        caller.findViewById(cardId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        NPickerActivity picker = Robolectric.buildActivity(NPickerActivity.class, started.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int i = 0; i < list.getCount(); i++)
            for (String name : names)
                if (list.getItemAtPosition(i).toString().endsWith("/" + name))
                    list.performItemClick(null, i, i);
        root.getChildAt(0).performClick();
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** A GET to the server stand-in, as JSON. */
    protected JsonObject serverGet(String pathAndQuery) throws IOException {
        return readJson(new URL(server.baseUrl() + pathAndQuery).openStream());
    }

    private static JsonObject readJson(InputStream answer) throws IOException {
        try (InputStream in = answer) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Runs background tasks and the main looper until neither has work left; returns the tasks run. */
    protected int settle() {
        return settle(background);
    }

    static int settle(PausedExecutorService background) {
        int total = 0;
        int ran;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            ran = background.runAll();
            total += ran;
        } while (ran > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return total;
    }

    /** Registers a user with the server the way createuser takes it; langType 0 leaves the language open. */
    protected void registerOnServer(String mobile, String password, int talukaId, int langType) throws IOException {
        serverPost("service/createuser", "{\"user_name\":\"Asha Patel\",\"user_mobile\":\"" + mobile + "\",\"password\":\""
                + password + "\",\"user_email\":\"asha@example.in\",\"organization_id\":1,\"designation_id\":1,"
                + "\"user_district_id\":1,\"user_taluka_id\":" + talukaId + ",\"lang_type\":" + langType + "}");
    }

    /** A POST of JSON to the server stand-in; returns its answer. */
    protected JsonObject serverPost(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return readJson(connection.getInputStream());
    }

    /** Lays out a list and returns the view of one of its rows. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Gives the device's GPS a fix, as the location stand-in reports it. */
    protected void gpsFix(double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.simulateLocation(location);
    }

    /** The text of a view in the newest dialog shown. */
    protected static String dialogText(int viewId) {
        View view = ShadowDialog.getLatestDialog().findViewById(viewId);
        return ((TextView) view).getText().toString();
    }
}
