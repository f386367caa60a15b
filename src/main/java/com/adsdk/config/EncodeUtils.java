package com.adsdk.config;

import android.util.Base64;

/**
 * Base64 decoding.
 */
public class EncodeUtils {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
