/*
 * Wraps a paged message list reply: a result code, a payload of generic type, and per-state
 * message counts under page.
 */
package com.sankuai.erp.module.buffet.bean;

import lombok.Data;

/**
 * 自助点餐消息列表回应: 数据与各状态消息数
 */
@Data
public class BuffetMsgListApiResponse<T> {
    private int code;
    private T data;
    private Page page;

    @Data
    public static class Page {
        /**
         * Counts are read as page.wctMessageCount fields; MessageCount has no Lombok accessors.
         */
        private MessageCount wctMessageCount;
    }

    /**
     * 各状态的消息数
     */
    public static class MessageCount {
        /**
         * 新消息
         */
        public int newCount;
        /**
         * 自动处理
         */
        public int autoCount;
        /**
         * 已处理
         */
        public int oldCount;
    }
}
