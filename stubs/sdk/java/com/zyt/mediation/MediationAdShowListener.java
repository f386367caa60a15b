package com.zyt.mediation;

/** Stand-in for the zyt mediation ad SDK (not the real one): the ad show callbacks. */
public interface MediationAdShowListener {
    void onAdShow(String adId);

    void onAdClicked(String adId);

    void onClose(String adId);
}
