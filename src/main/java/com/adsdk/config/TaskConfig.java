package com.adsdk.config;

import com.google.gson.annotations.SerializedName;

/**
 * A gold task's config from the server: its switch (0 = closed) and daily limit.
 */
public class TaskConfig {

    @SerializedName("switch")
    public int switchValue;
    public int limit;

    public int getSwitch() {
        return switchValue;
    }

    public int getLimit() {
        return limit;
    }
}
