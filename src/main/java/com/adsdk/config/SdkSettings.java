package com.adsdk.config;

/**
 * Settings of the ad config service: where the config comes from and the Base64 AES key and IV
 * it is encrypted with (empty: sent in the clear, or the default IV).
 */
public class SdkSettings {
    public String encryptKey;
    public String encryptIv;
    public String configUrl;
}
