/*
 * Read-only record of one print job, whose typed status, type and action codes come with string
 * fields for the template, tag, source, target, reason, content, order and device. It has no
 * setters and no constructor that takes values, so from outside the fields can only be filled by
 * reflection, such as a JSON mapper. Each boolean flag is read through a getter named getIsX
 * rather than isX.
 */
package com.sankuai.erp.cashier.print.bean;

/**
 * 本地服务返回的打印记录
 */
public class PrintJobBean {
    private String jobId;
    private int status;
    private int type;
    private String template;
    private String tag;
    private String from;
    private String target;
    private String reason;
    private boolean isBizz;
    private boolean isOpenBox;
    private boolean isPrintCode;
    private boolean isCommand;
    private boolean isRePrint;
    private boolean isSchedule;
    private boolean delete;
    private long timestamp;
    private long printTime;
    private String tableNo;
    private String content;
    private int action;
    private String orderId;
    private String deviceId;

    public String getJobId() {
        return jobId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getTemplate() {
        return template;
    }

    public String getTag() {
        return tag;
    }

    public String getFrom() {
        return from;
    }

    public String getTarget() {
        return target;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Because of the getIsBizz name, JavaBeans introspection reports a property called isBizz, not
     * bizz; the other getIsX getters work the same way.
     */
    public boolean getIsBizz() {
        return isBizz;
    }

    public boolean getIsOpenBox() {
        return isOpenBox;
    }

    public boolean getIsPrintCode() {
        return isPrintCode;
    }

    public boolean getIsCommand() {
        return isCommand;
    }

    public boolean getIsRePrint() {
        return isRePrint;
    }

    public boolean getIsSchedule() {
        return isSchedule;
    }

    public boolean getDelete() {
        return delete;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getPrintTime() {
        return printTime;
    }

    public String getTableNo() {
        return tableNo;
    }

    public String getContent() {
        return content;
    }

    public int getAction() {
        return action;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
