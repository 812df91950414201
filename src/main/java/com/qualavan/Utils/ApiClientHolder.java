package com.qualavan.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands out the bus on which every request posts its result; screens register on the same default bus.
 */
public class ApiClientHolder {

    public static EventBus getClient() {
        return EventBus.getDefault();
    }

    public static EventBus getEventBus() {
        return getClient();
    }
}
