package com.sankuai.erp.platform;

/**
 * 描述: 持有资源、需要释放的对象
 */
public interface Releasable {

    /**
     * 释放对象
     */
    void release();
}
