package com.adsdk.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells a hot start: the app coming back after at least HOT_START_MS in the background. It
 * counts the app's started activities (the application's lifecycle callbacks, registered on first
 * use): the app is in the background while none is started, so a move between its own screens
 * is not.
 */
public final class ResumeChecker implements Application.ActivityLifecycleCallbacks {

    public static final long HOT_START_MS = 30_000;
    /** Events posted on a hot start: the interstitial and the native ad refresh. */
    public static final int EVENT_INTERSTITIAL = 80020;
    public static final int EVENT_NATIVE_REFRESH = 80028;

    private static final ResumeChecker INSTANCE = new ResumeChecker();

    private Application app;
    private int started;
    private long backgroundSince;
    /** Set when the app came back after HOT_START_MS; cleared when checked or when that screen pauses. */
    private boolean hotStart;

    public static class Companion {

        public static ResumeChecker getInstance() {
            return INSTANCE;
        }
    }

    /** Called from a resumed screen: on a hot start posts 80020 and 80028, once. */
    public void check(Activity activity) {
        Application application = activity.getApplication();
        if (app != application) {
            // First use: the calling activity is the one started.
            app = application;
            started = 1;
            hotStart = false;
            application.registerActivityLifecycleCallbacks(this);
        }
        if (hotStart) {
            hotStart = false;
            LogUtil.d("hot start");
            EventBus.getDefault().post(new MessageEvent<>(EVENT_INTERSTITIAL));
            EventBus.getDefault().post(new MessageEvent<>(EVENT_NATIVE_REFRESH));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            hotStart = SystemClock.elapsedRealtime() - backgroundSince >= HOT_START_MS;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            backgroundSince = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        hotStart = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
