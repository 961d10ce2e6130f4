/*
 * Wraps the default EventBus to announce that a configuration update has finished.
 */
package com.sankuai.erp.component.configdownload.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 配置更新完成事件
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    /**
     * 配置更新完成, 粘性事件, 后注册的订阅者也能收到
     */
    public static final class ConfigUpdateCompleteEvent {
    }

    /**
     * 清掉上次的完成事件, 再发出本次的
     */
    public static void resetConfigUpdateComplete() {
        // Removing first clears the previous sticky instance. Subscribers already registered then
        // get the new event at once, and later ones receive it as the sticky event.
        EventBus.getDefault().removeStickyEvent(ConfigUpdateCompleteEvent.class);
        EventBus.getDefault().postSticky(new ConfigUpdateCompleteEvent());
    }
}
