/*
 * Keeps one lazily built, process-wide EventBus and wraps register, unregister and post so that
 * repeated or unmatched calls are skipped instead of reaching the bus. Events are posted and
 * debug-logged only when some subscriber exists for the event's class.
 */
package com.sankuai.erp.platform.component.eventbus;

import com.sankuai.erp.platform.component.log.Logger2;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
  private static volatile EventBus eventBus;

  /**
   * 同 getBus
   */
  public static EventBus getInstance() {
    return getBus();
  }

  public static EventBus getBus() {
    // Double-checked locking: the volatile field makes the fully built bus visible to other
    // threads, and the lock runs the builder once.
    if (eventBus == null) {
      synchronized (EventBusHelper.class) {
        if (eventBus == null) {
          eventBus = EventBus
              .builder()
              .logNoSubscriberMessages(false)
              .logSubscriberExceptions(true)
              .build();

        }
      }
    }
    return eventBus;
  }

  public static void registerIfAbsent(Object target) {
    if (!getBus().isRegistered(target)) {
      getBus().register(target);
    }
  }

  public static void unregisterIfPresent(Object target) {
    if (getBus().isRegistered(target)) {
      getBus().unregister(target);
    }
  }

  public static void postIfSubscribed(Object o) {
    // o must not be null, because its class is read before anything else.
    if (getBus().hasSubscriberForEvent(o.getClass())) {
      getBus().post(o);
      Logger2.debug("EventBus:post-" + o.getClass().getSimpleName());
    }
  }
}
