package com.adsdk.config;

import java.util.concurrent.TimeUnit;

/**
 * Runs work through its workers.
 */
public abstract class TaskScheduler {

    public abstract Worker createWorker();

    /**
     * Runs the work periodically on a new worker; disposing the answer disposes that worker.
     */
    public DisposableResource schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        Worker w = createWorker();
        w.schedulePeriodically(run, initialDelay, period, unit);
        return w;
    }

    public abstract static class Worker implements DisposableResource {

        public abstract DisposableResource schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit);
    }
}
