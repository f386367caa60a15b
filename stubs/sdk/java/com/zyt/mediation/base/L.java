package com.zyt.mediation.base;

import android.util.Log;

import com.adsdk.config.SdkLog;

/** Stand-in for the mediation SDK's loggers (not the real one): INIT logs through android.util.Log. */
public final class L {

    public static final SdkLog.Logger INIT = msg -> Log.d("L.INIT", msg);
}
