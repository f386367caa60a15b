package com.zyt.mediation.nativer;

/** Stand-in for the zyt mediation ad SDK (not the real one): the native ad load callbacks. */
public interface NativeLoadListener {
    void onAdLoaded(String adId, MediationNativerAdResponse response);

    void onError(String adId, String error);
}
