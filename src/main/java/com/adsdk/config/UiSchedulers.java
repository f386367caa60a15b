package com.adsdk.config;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * A scheduler that runs its work on the main Looper.
 */
public final class UiSchedulers {

    private static final Scheduler MAIN = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

    public static Scheduler mainThread() {
        return MAIN;
    }
}
