package com.adsdk.config;

/**
 * The user as the server sends it: the money in yuan.
 */
public class UserInfo {

    public double money;

    public double getMoney() {
        return money;
    }
}
