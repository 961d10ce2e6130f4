/*
 * Assembles report log data through chained setters and converts it in build() to a
 * CommonBusinessInfo marked with REPORT_MODULE's type. Each setter returns this builder and keeps
 * only its last value. Fields that are never set pass through as null or 0.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 功能描述：报表相关日志打点的建造者工具
 */
public class ReportBuilder {
    private String title;
    private String alternateTitle;
    private String remark;
    private String detail;
    private long startTime;
    private long endTime;
    private int count;
    private String extra;
    private String source;
    /**
     * Keeps the caller's map reference as is; the context therefore reflects any changes the
     * caller makes before build().
     */
    private Map<String, Object> params;


    public ReportBuilder() {
    }

    public static ReportBuilder create() {
        return new ReportBuilder();
    }

    public ReportBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReportBuilder setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
        return this;
    }

    public ReportBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public ReportBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public ReportBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ReportBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public ReportBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public ReportBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public ReportBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public ReportBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Produces a new record from whatever the fields hold at this moment, so the builder may be
     * reused for further records.
     */
    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        info.setModuleType(ManageModuleEnum.REPORT_MODULE.getType());
        info.setOrderId(title);
        // When CommonTextUtils.isEmpty reports alternateTitle empty, title doubles as businessId;
        // title "R1" plus alternateTitle "R1-sub" gives businessId "R1-sub".
        info.setBusinessId(CommonTextUtils.isEmpty(alternateTitle)?title:alternateTitle);
        info.setTraceId(remark);
        info.setAction(detail);
        info.setEventTime(startTime);
        // endTime is copied into costTime directly; setStartTime(500) with setEndTime(20) records
        // costTime 20, not 480 or -480.
        info.setCostTime(endTime);
        info.setResult(count);
        info.setErrMsg(extra);
        info.setDescription(source);
        info.setContext(params);
        return info;
    }
}
