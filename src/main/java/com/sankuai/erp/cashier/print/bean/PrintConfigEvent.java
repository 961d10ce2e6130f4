/*
 * Immutable event carrying a change type code and, optionally, the affected print config. It only
 * exposes getters, so both values are fixed at construction.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.Getter;

/**
 * 打印配置变化事件，type：0 新增或修改，1 引导中新增，2 删除
 */
@Getter
public class PrintConfigEvent {
    private final int type;
    private final PrintConfigTO config;

    /**
     * For events that carry no config, such as a delete, getConfig returns null.
     */
    public PrintConfigEvent(int type) {
        this(type, null);
    }

    public PrintConfigEvent(int type, PrintConfigTO config) {
        this.type = type;
        this.config = config;
    }
}
