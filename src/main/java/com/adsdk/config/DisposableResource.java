package com.adsdk.config;

/**
 * Something running that can be stopped once.
 */
public interface DisposableResource {

    void dispose();

    boolean isDisposed();
}
