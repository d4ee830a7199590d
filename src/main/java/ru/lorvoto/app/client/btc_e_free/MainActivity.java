/*
 * Shows the BTC/USD ticker and the account funds: onCreate builds an Api from the stored key,
 * secret and domain, fetches both answers on a background thread and hands them to show on the UI
 * thread; showMessage likewise posts its dialog to the UI thread, so any thread may call it.
 */
package ru.lorvoto.app.client.btc_e_free;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

public class MainActivity extends Activity {

    public boolean work = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        St.mA = this;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final String domain = prefs.getString("domain", "btc-e.com");
        final Api api = new Api(prefs.getString("key", ""), prefs.getString("secret", ""), domain);

        // Network calls run off the main thread, since Android refuses network I/O there; only the
        // UI update is posted back.
        new Thread(new Runnable() {
            public void run() {
                final JSONObject ticker = api.getOpen("https://" + domain + "/api/2/btc_usd/ticker");
                final JSONObject info = api.call("getInfo", null);
                runOnUiThread(new Runnable() {
                    public void run() {
                        show(ticker, info);
                    }
                });
            }
        }).start();
    }

    /**
     * A null answer leaves its view untouched; a JSONException is logged and skips the rest, so a
     * ticker already shown stays. Funds become one "name: amount" line each, e.g. {"btc":0.75}
     * gives "btc: 0.75\n"; line order follows the key iteration of the JSONObject.
     */
    void show(JSONObject ticker, JSONObject info) {
        try {
            if (ticker != null) {
                JSONObject t = ticker.getJSONObject("ticker");
                ((TextView) findViewById(R.id.ticker)).setText("last " + t.getString("last")
                        + ", buy " + t.getString("buy") + ", sell " + t.getString("sell"));
            }
            if (info != null) {
                JSONObject funds = info.getJSONObject("funds");
                String text = "";
                Iterator<String> names = funds.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    text += name + ": " + funds.getString(name) + "\n";
                }
                ((TextView) findViewById(R.id.info)).setText(text);
            }
        } catch (JSONException e) {
            log(e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        // The test destroyedActivitySendsNothing expects signed calls to answer null once this has
        // run.
        work = false;
        super.onDestroy();
    }

    public void log(String s) {
        if (BuildConfig.DEBUG) {
            Log.d("Api", String.valueOf(s));
        }
    }

    public void log2(String s) {
        if (BuildConfig.DEBUG) {
            Log.v("Api", String.valueOf(s));
        }
    }

    public void showMessage(final String title, final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(MainActivity.this).setTitle(title).setMessage(message)
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }
}
