package com.adsdk.config;

/**
 * The reward and ad switches and the ad ids of the app config, kept in preferences.
 */
public final class AppSwitch {

    public static boolean isRewardOn() {
        return SpUtils.getBoolean("reward_on", true);
    }

    public static boolean isAdOff() {
        return SpUtils.getBoolean("ad_off", false);
    }

    /** The ad place ids; UserDataManager sets them when the config loads. */
    public static class AdIds {
        public static String nativeAdId = SpUtils.getString("native_ad_id", "");
        public static String walletAdId = SpUtils.getString("wallet_ad_id", "");
        public static String interstitialAdId = SpUtils.getString("interstitial_ad_id", "");

        static void reload() {
            nativeAdId = SpUtils.getString("native_ad_id", "");
            walletAdId = SpUtils.getString("wallet_ad_id", "");
            interstitialAdId = SpUtils.getString("interstitial_ad_id", "");
        }
    }
}
