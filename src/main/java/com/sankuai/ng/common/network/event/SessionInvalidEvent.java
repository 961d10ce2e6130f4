package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

/**
 * Session失效事件
 */
public class SessionInvalidEvent implements RxEvent {
}
