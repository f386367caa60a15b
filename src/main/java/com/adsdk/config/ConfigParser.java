package com.adsdk.config;

/**
 * Turns downloaded bytes into a config; null when they hold none. Also gives the config to use
 * before the first download.
 */
public interface ConfigParser<T> {

    T getDefaultConfig();

    T parse(byte[] bytes);
}
