package com.adsdk.config;

/**
 * Receives the values of a ValueSource.
 */
public interface ValueObserver<T> {

    void onSubscribe(DisposableResource d);

    void onNext(T value);

    void onError(Throwable e);

    void onComplete();
}
