package com.adsdk.config;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus; hands on to EventBusUtil.
 */
public final class EventBusHelper {

    public static EventBus getDefault() {
        return EventBusUtil.getInstance();
    }
}
