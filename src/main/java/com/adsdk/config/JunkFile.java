package com.adsdk.config;

/**
 * A file found by a WeChat or QQ category scan.
 */
public class JunkFile {

    public final String path;
    public final long size;

    public JunkFile(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
