package com.zyt.mediation;

import android.util.Log;

/** Stand-in for the zyt mediation ad SDK (not the real one): a loaded interstitial; show() logs. */
public class InterstitialAdResponse {

    public final String adId;

    public InterstitialAdResponse(String adId) {
        this.adId = adId;
    }

    public void show() {
        Log.d("AdSdkStandIn", "interstitial show " + adId);
    }
}
