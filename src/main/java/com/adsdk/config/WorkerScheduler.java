package com.adsdk.config;

import java.util.concurrent.TimeUnit;

/**
 * A TaskScheduler whose workers run their work on the calling thread: schedulePeriodically waits
 * the initial delay, then runs the work once a period until the worker is disposed.
 */
public final class WorkerScheduler extends TaskScheduler {

    @Override
    public Worker createWorker() {
        return new CallingThreadWorker();
    }

    static final class CallingThreadWorker extends Worker {
        volatile boolean disposed;

        @Override
        public DisposableResource schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {
            try {
                unit.sleep(initialDelay);
                while (!disposed) {
                    run.run();
                    if (disposed) {
                        break;
                    }
                    unit.sleep(period);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                disposed = true;
            }
            return this;
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
