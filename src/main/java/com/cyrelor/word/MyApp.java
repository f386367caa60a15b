package com.cyrelor.word;

import android.app.Application;
import android.content.Context;

/**
 * The application. Keeps its context in a static field for code that has no other.
 */
public class MyApp extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
