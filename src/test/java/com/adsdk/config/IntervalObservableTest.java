/*
 * Checks IntervalObservable by subscribing a Recorder on the trampoline scheduler, which runs the
 * whole sequence on the test thread inside subscribe, delays included, so the assertions can read
 * the results as soon as subscribe returns. Recorder keeps the Disposable from onSubscribe so that
 * it can cancel from inside onNext, and it turns any onError into a test failure.
 */
package com.adsdk.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class IntervalObservableTest {

    static class Recorder implements Observer<Long> {
        final List<Long> values = new ArrayList<>();
        final long disposeAfter;
        Disposable resource;
        boolean completed;

        Recorder(long disposeAfter) {
            this.disposeAfter = disposeAfter;
        }

        @Override
        public void onSubscribe(Disposable d) {
            resource = d;
        }

        @Override
        public void onNext(Long value) {
            values.add(value);
            // The Long is unboxed for the comparison; with -1 no value emitted in these tests
            // matches, so nothing is disposed early.
            if (value == disposeAfter) {
                resource.dispose();
            }
        }

        @Override
        public void onError(Throwable e) {
            throw new AssertionError(e);
        }

        @Override
        public void onComplete() {
            completed = true;
        }
    }

    @Test
    public void emitsCountValuesFromStartInOrderThenCompletes() {
        Recorder recorder = new Recorder(-1);
        // Start 3 and count 4 should give four values counting up from 3, then completion, after
        // which the subscription reports itself disposed.
        new IntervalObservable(3, 4, 0, 1, TimeUnit.MILLISECONDS, Schedulers.trampoline()).subscribe(recorder);

        assertEquals(Arrays.asList(3L, 4L, 5L, 6L), recorder.values);
        assertTrue(recorder.completed);
        assertTrue(recorder.resource.isDisposed());
    }

    @Test
    public void disposeStopsTheValues() {
        Recorder recorder = new Recorder(1);
        // Disposing at value 1 of 100 must stop the stream at once: only 0 and 1 arrive and
        // onComplete never runs.
        new IntervalObservable(0, 100, 0, 1, TimeUnit.MILLISECONDS, Schedulers.trampoline()).subscribe(recorder);

        assertEquals(Arrays.asList(0L, 1L), recorder.values);
        assertFalse(recorder.completed);
    }
}
