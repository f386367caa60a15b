package com.adsdk.config;

import android.content.Context;

import com.xqz.ol.ma.fd.R;

/**
 * Starts the app's background work: the ad config service, with the app's settings, and the
 * load of the reward data (switches, tasks, popups, user) from the server.
 */
public class AppStartup {

    public static void init(Context ctx) {
        SdkSettings settings = new SdkSettings();
        settings.configUrl = ctx.getString(R.string.ad_config_url);
        settings.encryptKey = ctx.getString(R.string.ad_config_key);
        settings.encryptIv = ctx.getString(R.string.ad_config_iv);
        AdConfigManager.init(ctx, settings, () -> LogUtil.d("ad config changed"));
        UserDataManager.Companion.load(ctx);
    }
}
