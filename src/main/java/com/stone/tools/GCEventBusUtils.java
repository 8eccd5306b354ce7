/*
 * Thin wrappers over the default EventBus. register and unregister check the current registration
 * first, so a duplicate register does not throw and an extra unregister does nothing. sendEvent
 * posts an EventBusData to the subscriber methods registered for its type.
 */
package com.stone.tools;

import com.stone.app.model.EventBusData;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 消息收发
 */
public class GCEventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(EventBusData<?> event) {
        EventBus.getDefault().post(event);
    }
}
