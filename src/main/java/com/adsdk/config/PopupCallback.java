package com.adsdk.config;

/**
 * The answer to PopupConfigManager.load, on the main thread.
 */
public interface PopupCallback {

    void onSuccess(PopupResponse popupResponse);

    void onFailure(int code, String msg);
}
