package com.adsdk.config;

/**
 * Ids of the activity-tab ad material (handed to the material ad SDK).
 */
public final class ActiveAdConfig {

    public static final String MEDIA_ID = "magnifier_media";
    public static final String PLACE_ID = "magnifier_active_tab";
}
