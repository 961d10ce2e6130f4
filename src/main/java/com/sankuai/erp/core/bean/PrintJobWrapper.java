/*
 * Pairs a PrintJob with three sending flags fixed at construction. getJobId and getPuid read
 * through to the wrapped job, so they see later changes to it and throw NullPointerException if
 * the job is null.
 */
package com.sankuai.erp.core.bean;

/**
 * 传输中的打印任务：任务本身加上渲染与发送方式（图片渲染、防丢单反馈、重打）
 */
public class PrintJobWrapper {

    private final PrintJob job;
    private final boolean bitmap;
    private final boolean enablePreventThrow;
    private final boolean repeat;

    /**
     * BaseTransmitter.transmit wraps each polled job with all three flags set to false.
     */
    public PrintJobWrapper(PrintJob job, boolean bitmap, boolean enablePreventThrow, boolean repeat) {
        this.job = job;
        this.bitmap = bitmap;
        this.enablePreventThrow = enablePreventThrow;
        this.repeat = repeat;
    }

    public PrintJob getJob() {
        return job;
    }

    public String getJobId() {
        return job.getJobId();
    }

    public String getPuid() {
        return job.getPuid();
    }

    public boolean isBitmap() {
        return bitmap;
    }

    public boolean isEnablePreventThrow() {
        return enablePreventThrow;
    }

    public boolean isRepeat() {
        return repeat;
    }
}
