package com.adsdk.config;

import com.google.gson.JsonObject;

/**
 * The server's answer for one popup: code, msg and the popup's data.
 */
public class PopupResponse {

    public int code;
    public String msg;
    public JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
