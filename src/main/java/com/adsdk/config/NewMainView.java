package com.adsdk.config;

/**
 * The home page as its presenter's view; nothing is called on it.
 */
public interface NewMainView {
}
