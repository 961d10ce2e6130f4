package com.sankuai.erp.platform2.util;

import org.greenrobot.eventbus.EventBus;

public final class EventBusHelper {

    private EventBusHelper() {

    }

    private static EventBus bus;

    /**
     * Lazily builds one shared bus; the second null check inside the lock stops a second build.
     */
    public static EventBus getBus() {
        if (bus == null) {
            synchronized (EventBusHelper.class) {
                if (bus == null) {
                    bus = EventBus.b().f(false).g(true).b();
                }
            }
        }
        return bus;
    }

    public static void register(Object object) {
        if (!getBus().b(object)) {
            getBus().a(object);
        }
    }

    public static void unregister(Object object) {
        if (getBus().b(object)) {
            getBus().c(object);
        }
    }

    /**
     * event.getClass() throws NullPointerException on a null event before the bus is reached.
     */
    public static void post(Object event) {
        if (getBus().c(event.getClass())) {
            getBus().d(event);
        }
    }

}
