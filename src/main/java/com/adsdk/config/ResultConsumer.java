package com.adsdk.config;

import io.reactivex.functions.BiConsumer;

/**
 * Takes the result or the error of a request (one of the two is null).
 */
public interface ResultConsumer<T1, T2> extends BiConsumer<T1, T2> {
}
