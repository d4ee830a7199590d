/*
 * Sends HTTP requests and returns the response body as a UTF-8 string; get and post open the
 * connection and hand it to read, which drains the body and disconnects even when reading throws.
 */
package ru.lorvoto.app.client.btc_e_free;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtil {

    public static String get(String url) throws IOException {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    public static String post(String url, String data, Map<String, String> headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // headers must not be null; because these are set after Content-Type, a caller header with
        // that name replaces it.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            c.setRequestProperty(header.getKey(), header.getValue());
        }
        OutputStream out = c.getOutputStream();
        out.write(data.getBytes("UTF-8"));
        out.close();
        return read(c);
    }

    /**
     * An HTTP error status makes getInputStream throw.
     */
    static String read(HttpURLConnection c) throws IOException {
        try {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Bytes are decoded only once the stream ends, so a character split across two reads
            // stays intact.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
