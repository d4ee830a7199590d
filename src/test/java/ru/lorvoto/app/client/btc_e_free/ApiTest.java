/*
 * Checks Api against the server named by Launch.DOMAIN, each test first calling Launch.start to
 * seed the settings and show MainActivity; covered are the rendered screen, signed getInfo, null
 * answers and the error dialog of failing calls, nonce resync, and the object-or-array split of
 * getOpen and getOpenA.
 */
package ru.lorvoto.app.client.btc_e_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.lorvoto.app.client.btc_e_free.Launch.DOMAIN;
import static ru.lorvoto.app.client.btc_e_free.Launch.KEY;
import static ru.lorvoto.app.client.btc_e_free.Launch.SECRET;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    static final String PUBLIC = "https://" + DOMAIN + "/api/2/btc_usd/";

    @Test
    public void startShowsTickerAndFunds() throws Exception {
        // Launch.start returns once both views are filled or a dialog appears, so the ticker text
        // can be compared exactly.
        MainActivity activity = Launch.start().get();
        assertEquals("last 1001.75, buy 1005.0, sell 1001.75", Launch.text(activity, R.id.ticker));
        assertTrue(Launch.text(activity, R.id.info).contains("btc: 0.75\n"));
    }

    @Test
    public void signedCallAnswersFunds() throws Exception {
        Launch.start();
        JSONObject info = new Api(KEY, SECRET, DOMAIN).call("getInfo", null);
        assertEquals(325.5, info.getJSONObject("funds").getDouble("usd"), 0);
    }

    @Test
    public void failedCallShowsErrorOrAnswersNull() throws Exception {
        Launch.start();
        assertNull(new Api(KEY, "wrong", DOMAIN).call("getInfo", null));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.getTitle().toString().endsWith(" trade API request failed"));
        assertEquals("invalid sign", dialog.getMessage());
        // A call to localhost:1 must also answer null rather than throw.
        assertNull(new Api(KEY, SECRET, "localhost:1").call("getInfo", null));
    }

    @Test
    public void staleNonceIsResyncedWithoutDialog() throws Exception {
        Launch.start();
        Api first = new Api(KEY, SECRET, DOMAIN);
        assertNotNull(first.call("getInfo", null));
        Api second = new Api(KEY, SECRET, DOMAIN);
        // E.g. first at 10 and second set to 9: the call must still succeed, leave second at 12,
        // two past first, and show no dialog.
        second._nonce = first._nonce - 1;
        assertNotNull(second.call("getInfo", null));
        assertEquals(first._nonce + 2, second._nonce);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void destroyedActivitySendsNothing() throws Exception {
        // Destroying the activity runs onDestroy, which clears MainActivity.work; after that a
        // signed call must answer null.
        Launch.start().destroy();
        assertNull(new Api(KEY, SECRET, DOMAIN).call("getInfo", null));
    }

    @Test
    public void getOpenAnswersObjectOrNull() throws Exception {
        Launch.start();
        Api api = new Api(KEY, SECRET, DOMAIN);
        assertEquals(1020.5, api.getOpen(PUBLIC + "ticker").getJSONObject("ticker").getDouble("high"), 0);
        assertNull(api.getOpen(PUBLIC + "depth"));
    }

    @Test
    public void getOpenAAnswersArrayOrNull() throws Exception {
        Launch.start();
        Api api = new Api(KEY, SECRET, DOMAIN);
        // getOpenA answers the top-level JSON array; given the ticker, whose body getOpen reads as
        // an object above, it must answer null.
        assertEquals(105, api.getOpenA(PUBLIC + "trades").getJSONObject(0).getInt("tid"));
        assertNull(api.getOpenA(PUBLIC + "ticker"));
    }
}
