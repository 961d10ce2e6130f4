package com.sankuai.ng.rxbus;

/**
 * 可经 RxBus 发送的事件。
 */
public interface RxEvent {
}
