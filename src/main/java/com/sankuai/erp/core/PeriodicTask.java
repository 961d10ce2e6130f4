/*
 * Provides a Runnable base whose run wraps execute in a catch of Throwable. A failing run is only
 * logged, so a scheduled executor keeps rescheduling the task instead of cancelling it. Subclasses
 * override execute.
 */
package com.sankuai.erp.core;

import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * 线程池任务：execute 中的异常只记录日志，不会终止周期任务
 */
public abstract class PeriodicTask implements Runnable {

    private static final Logger2 LOG = LoggerFactory2.getLogger("PeriodicTask");

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            LOG.error("PeriodicTask execute error", e);
        }
    }

    public void execute() {
    }
}
