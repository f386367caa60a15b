package com.adsdk.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the ad config service: JSON check, asset reading and the request URL.
 */
public class ConfigUtils {

    public static boolean isJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The bytes of an asset shipped with the app. */
    public static byte[] readBytes(Context ctx, String asset) throws IOException {
        try (InputStream in = ctx.getAssets().open(asset)) {
            return readAll(in);
        }
    }

    /** The config URL with the app's package name and version code as query parameters. */
    public static String buildRequestUrl(Context ctx, SdkSettings settings) {
        long versionCode = 0;
        try {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            LogUtil.d("no package info: " + e);
        }
        return settings.configUrl + "?pkg=" + ctx.getPackageName() + "&vc=" + versionCode;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
