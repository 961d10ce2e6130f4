/*
 * Accumulates smart-pre-booking log values through chained setters and converts them in build()
 * into a CommonBusinessInfo tagged with SMART_PRE_BOOKING's type. Every setter returns this
 * builder so calls can be chained freely. Calling a setter twice keeps the second value, and
 * untouched fields stay null or 0.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 功能描述：智能预订相关日志打点的建造者工具
 */
public class SmartPreBookingBuilder {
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
     * Set by plain assignment from setParams, so the context is the very map instance the caller
     * supplied.
     */
    private Map<String, Object> params;


    public SmartPreBookingBuilder() {
    }

    public static SmartPreBookingBuilder create() {
        return new SmartPreBookingBuilder();
    }

    public SmartPreBookingBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public SmartPreBookingBuilder setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
        return this;
    }

    public SmartPreBookingBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public SmartPreBookingBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public SmartPreBookingBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public SmartPreBookingBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public SmartPreBookingBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public SmartPreBookingBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public SmartPreBookingBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public SmartPreBookingBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Builds a fresh object per call from the current field values, letting callers tweak a field
     * and build again.
     */
    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        info.setModuleType(ManageModuleEnum.SMART_PRE_BOOKING.getType());
        info.setOrderId(title);
        // businessId prefers alternateTitle and only falls back to title when
        // CommonTextUtils.isEmpty reports alternateTitle empty; for title "S5" with alternateTitle
        // null, businessId becomes "S5" when that check treats null as empty.
        info.setBusinessId(CommonTextUtils.isEmpty(alternateTitle)?title:alternateTitle);
        info.setTraceId(remark);
        info.setAction(detail);
        info.setEventTime(startTime);
        // costTime is endTime exactly as set, so no duration is computed from startTime here.
        info.setCostTime(endTime);
        info.setResult(count);
        info.setErrMsg(extra);
        info.setDescription(source);
        info.setContext(params);
        return info;
    }
}
