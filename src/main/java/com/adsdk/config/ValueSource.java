package com.adsdk.config;

/**
 * A source of values that starts for each observer that subscribes.
 */
public abstract class ValueSource<T> {

    public final void subscribe(ValueObserver<? super T> observer) {
        subscribeActual(observer);
    }

    public abstract void subscribeActual(ValueObserver<? super T> observer);
}
