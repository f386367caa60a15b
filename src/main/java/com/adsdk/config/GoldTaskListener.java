package com.adsdk.config;

/**
 * The answer to UserDataManager.requestTask, on the main thread.
 */
public interface GoldTaskListener {

    void onSuccess(GoldTaskResult r);

    void onFailure(int code, String msg);
}
