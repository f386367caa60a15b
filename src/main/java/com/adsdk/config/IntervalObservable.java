/*
 * Emits a bounded run of consecutive longs on a timer, then completes. Subscribing creates an
 * IntervalObserver holding the next value and the last one, hands it downstream first so it can be
 * disposed early, then schedules it periodically. The scheduling handle is stored in the observer,
 * so disposing the observer cancels the timer. Each tick emits the current value and stops after
 * the last.
 */
package com.adsdk.config;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class IntervalObservable extends Observable<Long> {

    public final Scheduler scheduler;
    public final long start;
    public final long count;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public IntervalObservable(long start,long count,long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.start = start;
        this.count = count;

    }

    @Override
    public void subscribeActual(Observer<? super Long> s) {
        IntervalObserver is = new IntervalObserver(s,start,count);
        s.onSubscribe(is);

        Scheduler sch = scheduler;

        // A trampoline scheduler is driven through its own worker, which becomes the disposable
        // resource; other schedulers return a handle from schedulePeriodicallyDirect.
        if (sch instanceof TrampolineScheduler) {
            Scheduler.Worker w = sch.createWorker();
            is.setResource(w);
            w.schedulePeriodically(is, initialDelay, period, unit);
        } else {
            Disposable d = sch.schedulePeriodicallyDirect(is, initialDelay, period, unit);
            is.setResource(d);
        }
    }

    public static final class IntervalObserver
            extends AtomicReference<Disposable>
            implements Disposable, Runnable {

        public static final long serialVersionUID = 1891866368734007884L;

        public final Observer<? super Long> downstream;
        public final long end;
        public long count;

        public IntervalObserver(Observer<? super Long> downstream,long start,long count) {
            this.downstream = downstream;
            this.count = start;
            // Inclusive last value: start 5 with count 3 gives end 7, so 5, 6 and 7 are emitted.
            this.end = start + count - 1;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        public void setResource(Disposable d) {
            // setOnce stores a handle only once; if the observer was already disposed, the
            // incoming handle is disposed at once, cancelling the timer.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void run() {
            // A tick that runs after dispose emits nothing.
            if (!isDisposed()) {
                long c = count;
                downstream.onNext(c);
                // complete after emitting the last value
                if (c == end) {
                    // Disposing before onComplete cancels the periodic task, so no further tick
                    // runs.
                    DisposableHelper.dispose(this);
                    downstream.onComplete();
                    return;
                }
                count = c + 1;
            }
        }
    }
}
