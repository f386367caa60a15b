package com.adsdk.config;

/**
 * An EventBus message named by its code.
 */
public class MessageEvent<T> {

    public final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
