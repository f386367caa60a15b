package mobi.android;

import android.text.TextUtils;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.InterstitialAdListener;
import com.zyt.mediation.InterstitialAdResponse;

/** Stand-in for the mobi interstitial ad SDK (not the real one): loads for any non-empty id. */
public class InterstitialAd {

    public static void loadAd(String adId, AdParam param, InterstitialAdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onError(adId, "empty ad id");
        } else {
            listener.onAdLoaded(adId, new InterstitialAdResponse(adId));
        }
    }
}
