package com.adsdk.config;

/**
 * The home screen's shared helper; it holds nothing yet.
 */
public class MainHelper {
}
