/*
 * Gathers order-payment monitoring fields through chained setters and turns them into a
 * CommonBusinessInfo record tagged ORDER_PAY_MODULE. Callers start from create() or the
 * constructor, call any setters in any order, then call build(). build reads the fields without
 * clearing them, so one builder can produce several records. Fields never set reach the record as
 * null, or as 0 for the times and count.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 功能描述：订单支付相关日志打点的建造者工具
 */
public class OrderPayBuilder {
    /**
     * title becomes orderId and is the fallback for businessId.
     */
    private String title;
    private String alternateTitle;
    private String remark;
    private String detail;
    /**
     * Passed to eventTime unchanged; stays 0 if never set.
     */
    private long startTime;
    private long endTime;
    /**
     * Stored as the record's result field.
     */
    private int count;
    private String extra;
    private String source;
    private Map<String, Object> params;


    public OrderPayBuilder() {
    }

    public static OrderPayBuilder create() {
        return new OrderPayBuilder();
    }

    public OrderPayBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public OrderPayBuilder setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
        return this;
    }

    public OrderPayBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderPayBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public OrderPayBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public OrderPayBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public OrderPayBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public OrderPayBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public OrderPayBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * The map is held by reference.
     */
    public OrderPayBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Each call creates a fresh record from the current field values, so later setter calls do not
     * alter records already built.
     */
    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        // The module type is fixed here; no setter can change it.
        info.setModuleType(ManageModuleEnum.ORDER_PAY_MODULE.getType());
        info.setOrderId(title);
        // A non-empty alternateTitle wins for businessId; otherwise businessId repeats title.
        info.setBusinessId(CommonTextUtils.isEmpty(alternateTitle)?title:alternateTitle);
        info.setTraceId(remark);
        info.setAction(detail);
        info.setEventTime(startTime);
        // endTime is stored as costTime without subtracting startTime.
        info.setCostTime(endTime);
        info.setResult(count);
        // extra goes to errMsg and source to description, not to fields of matching names.
        info.setErrMsg(extra);
        info.setDescription(source);
        info.setContext(params);
        return info;
    }
}
