package com.zyt.mediation;

/** Stand-in for the zyt mediation ad SDK (not the real one): the interstitial load callbacks. */
public interface InterstitialAdListener {
    void onAdLoaded(String adId, InterstitialAdResponse response);

    void onAdClicked(String adId);

    void onAdClosed(String adId);

    void onError(String adId, String error);
}
