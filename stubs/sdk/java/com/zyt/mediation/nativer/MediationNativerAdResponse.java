package com.zyt.mediation.nativer;

import android.view.View;
import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;

/**
 * Stand-in for the zyt mediation ad SDK (not the real one): a loaded native ad; show() adds one
 * plain view to the container and reports onAdShow.
 */
public class MediationNativerAdResponse {

    public final String adId;

    public MediationNativerAdResponse(String adId) {
        this.adId = adId;
    }

    public void show(ViewGroup container, MediationAdShowListener listener) {
        container.addView(new View(container.getContext()));
        listener.onAdShow(adId);
    }
}
