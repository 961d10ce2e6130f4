package com.sankuai.ng.common.network.event;

import com.sankuai.ng.rxbus.RxEvent;

/**
 * 磁盘空间不足事件
 */
public class DiskFullEvent implements RxEvent {
}
