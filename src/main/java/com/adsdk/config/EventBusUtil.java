package com.adsdk.config;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus. EventBusHelper hands on to this.
 */
public final class EventBusUtil {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
