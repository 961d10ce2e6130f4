/*
 * Static helpers shared by the print SDK: null-tolerant comparisons and checks, thread-pool state
 * tests, sleeping that keeps the interrupt flag, and mapping a driver status to a job status.
 */
package com.sankuai.erp.core.utils;

import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.JobStatus;

import java.util.Collection;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 打印 SDK 通用工具
 */
public class CommonUtils {

    /**
     * 空安全的相等比较
     */
    public static boolean isEqual(Object a, Object b) {
        // When a is not null, a's equals decides the result. Two nulls are equal, and null versus
        // non-null is not.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(int a, int b) {
        return a == b;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * text 非空且包含 part
     */
    public static boolean contains(String text, String part) {
        // A null text or part gives false.
        return text != null && part != null && text.contains(part);
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * 线程池存在且未关闭
     */
    public static boolean isActive(ThreadPoolExecutor executor) {
        // Active only means not shut down. A pool that has been shut down but is still finishing
        // tasks already counts as inactive.
        return executor != null && !executor.isShutdown();
    }

    public static boolean isAlive(ThreadPoolExecutor executor) {
        // Same check as isActive.
        return isActive(executor);
    }

    /**
     * 线程池存在、未关闭且未终止
     */
    public static boolean isRunning(ThreadPoolExecutor executor) {
        return isActive(executor) && !executor.isTerminating() && !executor.isTerminated();
    }

    /**
     * 休眠，被中断时恢复中断标记后返回
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Re-setting the interrupt flag lets callers' loops see the interruption. The sleep
            // may then end before millis have passed.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 驱动状态转换为任务失败状态
     */
    public static JobStatus toJobStatus(DriverStatus status) {
        // null maps to FAULT. The default branch covers every status not listed, such as
        // DISCONNECT or RECOVERABLE_ERROR, which also map to FAULT.
        if (status == null) {
            return JobStatus.FAULT;
        }
        switch (status) {
            case OK:
                return JobStatus.DONE;
            case MISS_PAPER:
                return JobStatus.MISS_PAPER;
            case OPEN_BOX:
                return JobStatus.OPEN_BOX;
            case CUT_ERROR:
                return JobStatus.CUT_ERROR;
            case NOT_EXIST:
                return JobStatus.PRINTER_NOT_EXIST;
            default:
                return JobStatus.FAULT;
        }
    }
}
