package com.adsdk.config;

import android.content.Context;
import android.os.SystemClock;

/**
 * Start-up timing: each record logs the milliseconds since the previous one.
 */
public final class LaunchTracer {

    public static final LaunchTracer INSTANCE = new LaunchTracer();

    private long last;

    public void record(Context ctx, String msg) {
        long now = SystemClock.elapsedRealtime();
        LogUtil.d("launch: " + msg + " +" + (last == 0 ? 0 : now - last) + " ms");
        last = now;
    }

    public void recordResume(Context ctx, String msg) {
        record(ctx, msg);
    }
}
