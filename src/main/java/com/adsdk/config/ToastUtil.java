package com.adsdk.config;

import android.widget.Toast;

/**
 * A short toast on the app context.
 */
public final class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show();
    }
}
