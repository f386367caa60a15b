package com.adsdk.config;

import android.content.Context;

import com.cyrelor.word.MyApp;

/**
 * The application context, for helpers that are called without one.
 */
public final class AppContext {

    public static Context get() {
        return MyApp.context;
    }
}
