package com.adsdk.config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Helpers for a field that holds a DisposableResource. DISPOSED marks a field that was disposed:
 * whatever is set into it afterwards is disposed at once.
 */
public enum DisposableResources implements DisposableResource {
    DISPOSED;

    public static boolean dispose(AtomicReference<DisposableResource> field) {
        DisposableResource current = field.get();
        if (current != DISPOSED) {
            current = field.getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    public static boolean setOnce(AtomicReference<DisposableResource> field, DisposableResource d) {
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (field.get() != DISPOSED) {
                throw new IllegalStateException("Disposable already set");
            }
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
