package com.adsdk.config;

/**
 * Told when the data under key changes (e.g. "user_money_change"); tag names the owner for removal.
 */
public abstract class DataChangeListener {

    public final String key;
    public final String tag;

    public DataChangeListener(String key, String tag) {
        this.key = key;
        this.tag = tag;
    }

    public abstract void onChanged();
}
