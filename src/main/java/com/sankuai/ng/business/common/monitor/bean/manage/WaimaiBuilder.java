/*
 * Converts chained setter calls into a CommonBusinessInfo tagged with WAIMAI_MODULE's type. Beyond
 * the shared fields, this builder also fills wmOrderId. The string handed to setCode travels
 * through alternateTitle into wmOrderId. The string handed to setAlternateTitle travels through
 * code and becomes businessId when non-empty. Unset fields reach the record as null or 0.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 功能描述：外卖订单相关日志打点的建造者工具
 */
public class WaimaiBuilder {
    private String title;
    /**
     * Filled only by setAlternateTitle and read by build() as the preferred businessId.
     */
    private String code;
    /**
     * Filled only by setCode and written to wmOrderId in build().
     */
    private String alternateTitle;
    private String remark;
    private String detail;
    private long startTime;
    private long endTime;
    private int count;
    private String extra;
    private String source;
    private Map<String, Object> params;


    public WaimaiBuilder() {
    }

    public static WaimaiBuilder create() {
        return new WaimaiBuilder();
    }

    public WaimaiBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * The argument is stored in alternateTitle, so setCode("W7") ends up as wmOrderId "W7".
     */
    public WaimaiBuilder setCode(String alternateTitle) {
        this.alternateTitle = alternateTitle;
        return this;
    }

    /**
     * The argument is stored in code, so setAlternateTitle("B3") makes businessId "B3".
     */
    public WaimaiBuilder setAlternateTitle(String code) {
        this.code = code;
        return this;
    }

    public WaimaiBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public WaimaiBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public WaimaiBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public WaimaiBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public WaimaiBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public WaimaiBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public WaimaiBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public WaimaiBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        info.setModuleType(ManageModuleEnum.WAIMAI_MODULE.getType());
        info.setOrderId(title);
        info.setWmOrderId(alternateTitle);
        // Falls back to title when CommonTextUtils.isEmpty reports code empty: with title "O1" and
        // no setAlternateTitle call, businessId is "O1".
        info.setBusinessId(CommonTextUtils.isEmpty(code)?title:code);
        info.setTraceId(remark);
        info.setAction(detail);
        info.setEventTime(startTime);
        // costTime is the raw endTime value, with no subtraction from startTime.
        info.setCostTime(endTime);
        info.setResult(count);
        info.setErrMsg(extra);
        info.setDescription(source);
        info.setContext(params);
        return info;
    }
}
