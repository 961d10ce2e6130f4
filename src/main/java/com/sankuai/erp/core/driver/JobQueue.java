/*
 * Holds pending print jobs: add one, take from the head, list them as an array, or clear them all.
 */
package com.sankuai.erp.core.driver;

import com.sankuai.erp.core.bean.PrintJob;

/**
 * 驱动的待打印任务队列
 */
public interface JobQueue {

    void add(PrintJob job);

    /**
     * 取出队首任务，没有时返回 null
     */
    PrintJob poll();

    PrintJob[] toArray();

    void clear();
}
