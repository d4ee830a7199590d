/*
 * Prepares and starts the app under Robolectric: start stores KEY, SECRET and DOMAIN as the
 * settings MainActivity reads, launches the activity, then runs the main looper until the screen
 * fills; the launch test prints what appeared.
 */
package ru.lorvoto.app.client.btc_e_free;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The Android host's part: settings pointing at the exchange stand-in, then the start.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static final String KEY = "STANDIN-KEY-1";
    static final String SECRET = "standin-secret-1";
    /**
     * Null when the exchange system property is unset.
     */
    static final String DOMAIN = System.getProperty("exchange");

    static ActivityController<MainActivity> start() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("key", KEY).putString("secret", SECRET).putString("domain", DOMAIN).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls for up to 10 seconds, stopping early once a dialog exists or both views hold text;
        // each pass sleeps 50 ms so the background fetch can finish, then idles the main looper so
        // the show runnable posted through runOnUiThread actually runs.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && ShadowAlertDialog.getLatestAlertDialog() == null
                && (text(controller.get(), R.id.ticker).isEmpty() || text(controller.get(), R.id.info).isEmpty())) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // On timeout the controller is still returned; callers find out through their own
        // assertions.
        return controller;
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launch() throws InterruptedException {
        MainActivity activity = start().get();
        System.out.println("ticker: " + text(activity, R.id.ticker));
        System.out.println("info:\n" + text(activity, R.id.info));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("dialog: " + shadowOf(dialog).getMessage());
        }
    }
}
