package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

/**
 * 强制登出事件
 */
public class ForceLogoutEvent implements RxEvent {
}
