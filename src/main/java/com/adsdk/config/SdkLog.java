package com.adsdk.config;

/**
 * The ad SDK's logging contract.
 */
public interface SdkLog {

    interface Logger {
        void log(String msg);
    }
}
