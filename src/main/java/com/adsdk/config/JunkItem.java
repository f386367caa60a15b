package com.adsdk.config;

/**
 * A folder or file found by JunkScanTask, with the bytes it holds.
 */
public class JunkItem {

    public final String path;
    public final long size;

    public JunkItem(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
