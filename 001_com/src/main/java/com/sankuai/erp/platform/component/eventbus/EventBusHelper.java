package com.sankuai.erp.platform.component.eventbus;

import com.sankuai.erp.platform.component.log.Logger2;

import org.greenrobot.eventbus.c;

public class EventBusHelper {
  private static c eventBus;

  /**
   * Built once on first call under the class lock; later calls return the same instance.
   */
  public static c getBus() {
    if (eventBus == null) {
      synchronized (EventBusHelper.class) {
        if (eventBus == null) {
          eventBus = c
              .b()
              .f(false)
              .g(true)
              .b();

        }
      }
    }
    return eventBus;
  }

  public static void registerIfAbsent(Object target) {
    if (!getBus().b(target)) {
      getBus().a(target);
    }
  }

  public static void unregisterIfPresent(Object target) {
    if (getBus().b(target)) {
      getBus().c(target);
    }
  }

  public static void postIfSubscribed(Object o) {
    // A null argument throws here, and the debug line below also throws when Logger2 has no
    // printer.
    if (getBus().c(o.getClass())) {
      getBus().d(o);
      Logger2.debug("EventBus:post-" + o.getClass().getSimpleName());
    }
  }
}
