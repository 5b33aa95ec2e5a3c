package com.dalladex.natureeditor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

/**
 * Fetches text from the frames server. SERVER is the one setting for the server's address: the system
 * property natureeditor.server when set (runs and tests point it at this machine), else the address the
 * app names. The online check pings its host.
 */
public class HttpHandler {

    public static final String SERVER = System.getProperty("natureeditor.server", "http://203.0.113.10");
    public static String HOST = URI.create(SERVER).getHost();

    /**
     * Does a GET and returns the body, or null on any failure.
     */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            conn.disconnect();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
