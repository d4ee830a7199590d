package ru.lorvoto.app.client.btc_e_free;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class Api {

    String _key, _secret, _domain;
    /**
     * The nonce is seeded from Unix seconds in the constructor and raised by one before each
     * signed request, so successive requests send increasing values.
     */
    long _nonce;


    public Api(String _key, String _secret, String _domain) {
        this._key = _key;
        this._secret = _secret;
        this._domain = _domain;
        this._nonce = System.currentTimeMillis() / 1000L;
    }

    public void log(String s) {
        St.mA.log(s);
    }

    /**
     * The counter is incremented first and then cast, so a seed of 1400000000 sends 1400000001.
     * The returned value is the low 32 bits of the long field.
     */
    public int nonce() {
        this._nonce += 1;
        return (int)this._nonce;
    }

    public final JSONObject call(String method, Map<String, String> params) {
        HashMap<String, String> headers = new HashMap<String, String>();



        // When St.mA.work is false, no request is built and null is returned.
        if (St.mA.work) {

            if (params == null) {
                params = new HashMap<String, String>();
            }

            // These entries are written into the caller's map, replacing any earlier ones, so the
            // retry below can reuse the same map with a fresh nonce.
            params.put("method", method);
            params.put("nonce", String.valueOf(nonce()));

            log(String.valueOf(_nonce));

            String post_data = "";

            // The body is built as key=value pairs joined by "&", without URL encoding, in HashMap
            // iteration order. The signature covers this exact string, so the signed bytes match
            // the posted bytes.
            for (Map.Entry<String, String> entry : params.entrySet()) {

                if (post_data.length() > 0)
                    post_data += "&";
                post_data += entry.getKey() + "=" + entry.getValue();

            }
            St.mA.log2(post_data);


            // HMAC-SHA-512 request sign

            SecretKeySpec key;

            try {
                key = new SecretKeySpec(this._secret.getBytes("UTF-8"), "HmacSHA512");
            } catch (Exception uee) {
                log("Unsupported encoding exception: " + uee.toString());
                return null;
            }


            Mac mac = null;

            try {
                mac = Mac.getInstance("HmacSHA512");
            } catch (Exception nsae) {
                log("No such algorithm exception: " + nsae.toString());
                return null;
            }

            try {
                mac.init(key);
            } catch (Exception ike) {
                log("Invalid key exception: " + ike.toString());
                return null;
            }


            headers.put("Key", this._key);

            try {

                // The header holds the lowercase hex of the HMAC-SHA512 of the UTF-8 body, which
                // is 64 bytes and so 128 characters.
                headers.put("Sign", bytesToHex(mac.doFinal(post_data.getBytes("UTF-8"))));

            } catch (Exception uee) {
                log("Unsupported encoding exception: " + uee.toString());
                return null;
            }


            String result = null;

            try {
                result = HttpUtil.post("https://" + this._domain + "/tapi", post_data, headers);
                log(result);
                // only header names are logged, the values carry credentials
                log(headers.keySet().toString());

            } catch (IOException e) {
                log(e.getMessage());
                log("test1");
            } catch (Exception e) {
                log(e.getMessage());
                log("test2");
            }

            // The result is null if HttpUtil threw, since the exception was logged above, or if it
            // returned null.
            if (result == null)
                return null;


            JSONObject json = null;

            try {
                json = new JSONObject(result);

                int success = json.getInt("success");

                if (success == 0) {

                    String err = json.getString("error");

                    log("btc-e.com trade API request failed: " + err);
                    // Errors containing "no orders" or a nonce error are only logged; every other
                    // error is also shown through showMessage.
                    if (!err.contains("no orders") && !err.contains("invalid nonce parameter")) {
                        St.mA.showMessage("btc-e.com trade API request failed", err);
                    }

                    // handle invalid nonce error

                    if (err.contains("invalid nonce parameter")) {
                        // The first digit run in the message becomes the new base. The retry's
                        // nonce() adds one more, so it sends that number plus 2. If the digits
                        // exceed the int range, valueOf throws, and the catch below logs the error
                        // and returns null.
                        Pattern p = Pattern.compile("[\\d]+");
                        Matcher m = p.matcher(err);

                        if (m.find()){
                            this._nonce = Integer.valueOf(m.group()) + 1;
                        }

                        return this.call(method, params);
                    }

                    return null;
                }

                // A missing "return" or "success" key throws and ends in the catch below.
                return json.getJSONObject("return");

            } catch (Exception e) {
                log("Cannot parse json request result: " + e.toString());
            }

            return null;

        } else {
            return null;
        }
    }

    /**
     * Each byte becomes two characters, high nibble first; for example, 0xA5 becomes "a5". Masking
     * with 0xFF keeps negative bytes from sign-extending.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        int v;
        for (int j = 0; j < bytes.length; j++) {
            v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Returns null if the GET throws or yields null, and also when the body is not a JSON object,
     * because json stays null after the logged parse error.
     */
    public JSONObject getOpen(String req) {
        log(req);
        String result = null;
        JSONObject json = null;
        try {
            result = HttpUtil.get(req);
        } catch (IOException e) {
            log(String.valueOf(e.getMessage()));
        }
        if (result == null)
            return null;
        log(req);
        log(String.valueOf(result.length()));

        try {
            json = new JSONObject(result);
        } catch (Exception e) {
            log("Cannot parse json request result: " + e.toString());
        }
        return json;
    }

    /**
     * Works like getOpen but expects a top-level JSON array.
     */
    public JSONArray getOpenA(String req) {
        log(req);
        String result = null;
        JSONArray json = null;

        try {
            result = HttpUtil.get(req);
        } catch (IOException e) {
            log(String.valueOf(e.getStackTrace()));
        }

        if (result == null)
            return null;

        log(req);
        log(String.valueOf(result.length()));

        try {
            json = new JSONArray(result);
        } catch (Exception e) {
            log("Cannot parse json request result: " + e.toString());
        }

        return json;
    }

}
