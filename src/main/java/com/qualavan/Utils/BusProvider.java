package com.qualavan.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands out the same bus as ApiClientHolder.
 */
public class BusProvider {

    public static EventBus getClient() {
        return ApiClientHolder.getClient();
    }
}
