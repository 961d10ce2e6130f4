/*
 * Lazily builds one greenrobot EventBus with double-checked locking, with logging turned off for
 * events that have no subscriber. The register, unregister and post wrappers check first, so a
 * repeat registration, unregistering an object that is not registered, and posting with no
 * subscriber all do nothing.
 */
package com.sankuai.erp.platform2.util;

import org.greenrobot.eventbus.EventBus;

public final class EventBusHelper {

    private EventBusHelper() {

    }

    /**
     * volatile so other threads see the fully built bus after the locked check.
     */
    private static volatile EventBus bus;

    public static EventBus getBus() {
        if (bus == null) {
            synchronized (EventBusHelper.class) {
                if (bus == null) {
                    bus = EventBus.builder()
                            .logNoSubscriberMessages(false)
                            .logSubscriberExceptions(true)
                            .build();
                }
            }
        }
        return bus;
    }

    public static void register(Object object) {
        if (!getBus().isRegistered(object)) {
            getBus().register(object);
        }
    }

    public static void unregister(Object object) {
        if (getBus().isRegistered(object)) {
            getBus().unregister(object);
        }
    }

    public static void post(Object event) {
        // Calling event.getClass() means a null event throws NullPointerException.
        if (getBus().hasSubscriberForEvent(event.getClass())) {
            getBus().post(event);
        }
    }

}
