/*
 * Mutable print-job bean: a job id, target puid, job type and template, plus layout and
 * bookkeeping options, all filled through setters. toString leaves out the template.
 */
package com.sankuai.erp.core.bean;

/**
 * 打印任务：模板（xml）交给 puid 对应的驱动打印
 */
public class PrintJob {

    /**
     * BaseTransmitter passes this id to MonitorRegistry.hasCashBoxJob to decide whether the job
     * opens the cash box rather than printing.
     */
    private String jobId;
    private String puid;
    private JobType type;
    private String template;
    /**
     * Boxed Integer, so an unset width is null rather than 0.
     */
    private Integer width;
    private boolean openBox;
    /**
     * Public as well as exposed through getTimestamp and setTimestamp, so it can also be written
     * directly.
     */
    public long timestamp;
    /**
     * 任务来源
     */
    private int source;
    /**
     * 是否业务单据
     */
    private boolean bizz;
    /**
     * 打印结束后的走纸行数，0 时用驱动默认值
     */
    private int feedLine;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getPuid() {
        return puid;
    }

    public void setPuid(String puid) {
        this.puid = puid;
    }

    public JobType getType() {
        return type;
    }

    public void setType(JobType type) {
        this.type = type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public boolean isOpenBox() {
        return openBox;
    }

    public void setOpenBox(boolean openBox) {
        this.openBox = openBox;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setBizz(boolean bizz) {
        this.bizz = bizz;
    }

    public int getFeedLine() {
        return feedLine;
    }

    public void setFeedLine(int feedLine) {
        this.feedLine = feedLine;
    }

    @Override
    public String toString() {
        return "PrintJob{jobId='" + jobId + "', puid='" + puid + "', type=" + type + ", width=" + width
                + ", openBox=" + openBox + ", timestamp=" + timestamp + ", source=" + source + ", bizz=" + bizz
                + ", feedLine=" + feedLine + '}';
    }
}
