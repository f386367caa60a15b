package com.adsdk.config;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for network and disk work.
 */
public final class RxSchedulers {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
