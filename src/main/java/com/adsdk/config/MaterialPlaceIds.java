package com.adsdk.config;

/**
 * The material ad SDK's app key and the home screen's icon places.
 */
public final class MaterialPlaceIds {

    public static final String APP_KEY = "magnifier_media";
    public static final String CENTER_ICON = "magnifier_center_icon";
    public static final String TOP_ICON = "magnifier_top_icon";
}
