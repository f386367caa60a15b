package com.adsdk.config;

/**
 * Names where a loaded image came from.
 */
public final class ImageLoader {

    public enum Source {
        DISK
    }
}
