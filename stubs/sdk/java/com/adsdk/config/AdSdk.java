package com.adsdk.config;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad reporting SDK (not the real one): records and logs exposures and clicks. */
public class AdSdk {

    public static final List<String> records = new ArrayList<>();

    public static void exposure(String mediaId, String placeId, String placeMateId, String materialId) {
        record("exposure", mediaId, placeId, placeMateId, materialId);
    }

    public static void click(String mediaId, String placeId, String placeMateId, String materialId) {
        record("click", mediaId, placeId, placeMateId, materialId);
    }

    static void record(String event, String... ids) {
        String line = event + " " + String.join(",", ids);
        records.add(line);
        Log.d("AdSdkStandIn", line);
    }
}
