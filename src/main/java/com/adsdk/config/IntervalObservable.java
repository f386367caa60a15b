package com.adsdk.config;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class IntervalObservable extends ValueSource<Long> {

    public final TaskScheduler scheduler;
    public final long start;
    public final long count;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public IntervalObservable(long start,long count,long initialDelay, long period, TimeUnit unit, TaskScheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.start = start;
        this.count = count;

    }

    @Override
    public void subscribeActual(ValueObserver<? super Long> s) {
        IntervalObserver is = new IntervalObserver(s,start,count);
        s.onSubscribe(is);

        TaskScheduler sch = scheduler;

        if (sch instanceof WorkerScheduler) {
            TaskScheduler.Worker w = sch.createWorker();
            is.setResource(w);
            w.schedulePeriodically(is, initialDelay, period, unit);
        } else {
            DisposableResource d = sch.schedulePeriodicallyDirect(is, initialDelay, period, unit);
            is.setResource(d);
        }
    }

    public static final class IntervalObserver
            extends AtomicReference<DisposableResource>
            implements DisposableResource, Runnable {

        public static final long serialVersionUID = 1891866368734007884L;

        public final ValueObserver<? super Long> downstream;
        public final long end;
        public long count;

        public IntervalObserver(ValueObserver<? super Long> downstream,long start,long count) {
            this.downstream = downstream;
            this.count = start;
            this.end = start + count - 1;
        }

        @Override
        public void dispose() {
            DisposableResources.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableResources.DISPOSED;
        }

        public void setResource(DisposableResource d) {
            DisposableResources.setOnce(this, d);
        }

        @Override
        public void run() {
            if (!isDisposed()) {
                long c = count;
                downstream.onNext(c);
                // complete after emitting the last value
                if (c == end) {
                    DisposableResources.dispose(this);
                    downstream.onComplete();
                    return;
                }
                count = c + 1;
            }
        }
    }
}
