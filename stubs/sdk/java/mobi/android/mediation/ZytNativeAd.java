package mobi.android.mediation;

import android.text.TextUtils;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.nativer.MediationNativerAdResponse;
import com.zyt.mediation.nativer.NativeLoadListener;

/** Stand-in for the mobi native ad SDK (not the real one): loads for any non-empty id. */
public class ZytNativeAd {

    public static void loadAd(String adId, AdParam param, NativeLoadListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onError(adId, "empty ad id");
        } else {
            listener.onAdLoaded(adId, new MediationNativerAdResponse(adId));
        }
    }
}
