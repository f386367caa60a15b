package com.adsdk.config;

import com.google.gson.JsonObject;

/**
 * A popup's config from the app config: its data.
 */
public class PopupConfig {

    public final JsonObject data;

    public PopupConfig(JsonObject data) {
        this.data = data;
    }

    public JsonObject getData() {
        return data;
    }
}
