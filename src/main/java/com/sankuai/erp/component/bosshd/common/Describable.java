package com.sankuai.erp.component.bosshd.common;

/**
 * 可描述的对象
 */

public interface Describable {
    /**
     * 获取当前对象描述
     */
    public String getDes();
}
