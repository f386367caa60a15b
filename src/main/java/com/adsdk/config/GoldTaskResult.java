package com.adsdk.config;

/**
 * A granted task claim: the gold won.
 */
public class GoldTaskResult {

    public int gold;

    public int getGold() {
        return gold;
    }
}
