package com.dradaria.ccemeasure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradaria.ccemeasure.activity.MainActivity;
import com.dradaria.ccemeasure.retro.Retro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.Socket;

import stubserver.CceServer;

/**
 * Starts the app under Robolectric, its host here, and prints what its screen shows. Starts the
 * server stand-in on its default port unless one runs there. With -Dstart.login=MOBILE,PASSWORD it
 * logs in on the login screen first and prints the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws IOException {
        CceServer server = null;
        // A successful connect means something already listens on the port, so that server is used
        // as it is and is not stopped at the end.
        try (Socket ignored = new Socket("127.0.0.1", CceServer.DEFAULT_PORT)) {
            System.out.println("Using the server at " + System.getProperty(Retro.BASE_URL_PROPERTY, "port " + CceServer.DEFAULT_PORT));
        } catch (IOException none) {
            server = CceServer.start(CceServer.DEFAULT_PORT, CceServer.DEFAULT_BUNDLE_DB);
        }
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTasks now queue on this executor and run only when settle drives it, so each
        // screen's work finishes before the next screen is opened.
        ShadowPausedAsyncTask.overrideExecutor(background);
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = follow(screen, background);
        String login = System.getProperty("start.login");
        // Logs in only if the screen reached has a login button. The property is split at the
        // comma into mobile and password, for example 9876543210,secret.
        if (login != null && screen.findViewById(R.id.btn_login) != null) {
            AppTestSupport.logIn(screen, login.split(",")[0], login.split(",")[1]);
            screen = follow(screen, background);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "");
        if (server != null)
            server.stop();
    }

    /** Waits for the screen's work, and opens the screen it started, if any. */
    private static Activity follow(Activity screen, PausedExecutorService background) {
        AppTestSupport.settle(background);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Keeps opening started screens until one starts nothing or starts an intent without a
        // component, and returns the last screen built.
        while (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            AppTestSupport.settle(background);
            next = shadowOf(screen).getNextStartedActivity();
        }
        return screen;
    }

    private static void print(View view, String indent) {
        // Skips a view that is not visible, together with all of its children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text, or the hint in brackets when the text is empty; a view with neither
            // is not printed.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty())
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
