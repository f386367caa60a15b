package com.adsdk.config;

import java.util.List;

/**
 * The answer of a WeChat or QQ category scan: its type, the bytes found and the files, on the main thread.
 */
public interface ScanCallback {

    void onScanned(int type, long bytes, List<JunkFile> files);
}
