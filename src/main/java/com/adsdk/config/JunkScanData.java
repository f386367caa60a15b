package com.adsdk.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The results of the last JunkScanTask run, filled on the main thread.
 */
public final class JunkScanData {

    public static final List<JunkItem> cacheJunkList = new ArrayList<>();
    public static final List<JunkItem> residueJunkList = new ArrayList<>();
    public static final List<JunkItem> adJunkList = new ArrayList<>();
    public static final List<JunkItem> apkJunkList = new ArrayList<>();
}
