package com.sankuai.erp.componentcenter.api.bean;

/**
 * 说明: 方法执行的线程
 */
public enum ThreadType {

    /**
     * 运行在主线程
     */
    UI,

    /**
     * 运行在另一个线程
     */
    THREAD,

    /**
     * 当前线程立即执行
     */
    IMMEDIATE;
}
