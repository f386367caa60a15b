package com.adsdk.config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL's body over HTTP; null when the request fails or the answer is not 200.
 * The config service sets {@link #timeout} from its options.
 */
public class HttpDownloader {

    public long timeout = 60 * 1000;

    public byte[] download(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout((int) timeout);
            conn.setReadTimeout((int) timeout);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                return ConfigUtils.readAll(in);
            }
        } catch (Exception e) {
            LogUtil.d("download failed: " + url + " " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
