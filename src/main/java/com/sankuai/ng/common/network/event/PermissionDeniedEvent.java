package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

/**
 * 权限不足事件
 */
public class PermissionDeniedEvent implements RxEvent {
}
