package com.adsdk.config;

/**
 * The home page's presenter; the page keeps its logic itself, so it holds nothing.
 */
public class NewMainPresenter {
}
