package com.sankuai.erp.module.buffet.dispatcher.event;

/**
 * 有新的自助点餐消息
 */
public class BuffetNewMessageEvent {
}
