/*
 * Gathers order-calculation log values through chained setters, each of which returns this same
 * builder, and build() copies them into a new CommonBusinessInfo stamped with
 * ORDER_CALCULATE_MODULE's type. Setters may be called in any order and repeated, with the last
 * value kept. Fields never set reach build() as null, 0L or 0.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 功能描述：订单计算相关日志打点的建造者工具
 */
public class OrderCalculateBuilder {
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
     * The caller's own map is stored, not a copy, so changes made to it before build() are seen
     * when build() reads it.
     */
    private Map<String, Object> params;


    public OrderCalculateBuilder() {
    }

    public static OrderCalculateBuilder create() {
        return new OrderCalculateBuilder();
    }

    public OrderCalculateBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public OrderCalculateBuilder setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
        return this;
    }

    public OrderCalculateBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderCalculateBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public OrderCalculateBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public OrderCalculateBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public OrderCalculateBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public OrderCalculateBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public OrderCalculateBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public OrderCalculateBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Each call makes a fresh CommonBusinessInfo from the current field values, so one builder can
     * produce several records.
     */
    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        info.setModuleType(ManageModuleEnum.ORDER_CALCULATE_MODULE.getType());
        info.setOrderId(title);
        // Falls back to title when CommonTextUtils.isEmpty reports alternateTitle empty: title
        // "A1" with alternateTitle "" gives businessId "A1", while alternateTitle "B2" gives "B2".
        info.setBusinessId(CommonTextUtils.isEmpty(alternateTitle)?title:alternateTitle);
        info.setTraceId(remark);
        info.setAction(detail);
        info.setEventTime(startTime);
        // endTime goes to costTime as given, with nothing subtracted from startTime;
        // setStartTime(1000) and setEndTime(250) yield eventTime 1000 and costTime 250.
        info.setCostTime(endTime);
        info.setResult(count);
        info.setErrMsg(extra);
        info.setDescription(source);
        info.setContext(params);
        return info;
    }
}
