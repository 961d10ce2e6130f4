/*
 * Carries a popup message's type, its data and which button ended it, or that it closed by itself.
 */
package com.sankuai.erp.component.event;

import lombok.Data;

/**
 * 弹窗消息的按钮事件, 由 MessageWindowManager 通过事件总线发出
 */
@Data
public class MessageEvent {
    /**
     * 消息类型, 见 MessageWindowManager.MessageType
     */
    private Integer type;
    /**
     * 消息携带的数据
     */
    private String data;
    /**
     * 点击的按钮
     */
    private MessageEventType clickBtn;

    public enum MessageEventType {
        MESSAGE_EVENT_CLICK_CANCEL(0),
        MESSAGE_EVENT_CLICK_LEFT(1),
        MESSAGE_EVENT_CLICK_RIGHT(2),
        MESSAGE_EVENT_AUTO_DISMISS(3);

        /**
         * A fixed number set on each constant and returned by getId, from 0 to 3 in declaration
         * order.
         */
        private final int id;

        MessageEventType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
