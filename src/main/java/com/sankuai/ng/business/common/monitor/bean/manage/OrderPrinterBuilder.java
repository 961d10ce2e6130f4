/*
 * Collects print-related log values through chained setters that each return this builder, and
 * build() maps them onto a new CommonBusinessInfo tagged with ORDER_PRINTER_MODULE's type. The
 * order of setter calls does not matter; repeated calls keep the last value. Anything left unset
 * arrives in the record as null, 0L or 0.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

/**
 * 功能描述：打印订单相关进行日志打点的建造者工具
 */
public class OrderPrinterBuilder {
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
     * Holds the map the caller passed in, by reference, so later edits to that map before build()
     * are reflected.
     */
    private Map<String, Object> params;


    public OrderPrinterBuilder() {
    }

    public static OrderPrinterBuilder create() {
        return new OrderPrinterBuilder();
    }

    public OrderPrinterBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public OrderPrinterBuilder setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
        return this;
    }

    public OrderPrinterBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderPrinterBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public OrderPrinterBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public OrderPrinterBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public OrderPrinterBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public OrderPrinterBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public OrderPrinterBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public OrderPrinterBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Reads the fields at call time and creates a new record each time; calling it twice yields
     * two independent objects with equal values.
     */
    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        info.setModuleType(ManageModuleEnum.ORDER_PRINTER_MODULE.getType());
        info.setOrderId(title);
        // businessId is alternateTitle unless CommonTextUtils.isEmpty says it is empty, in which
        // case title is reused; with title "P9" and no alternateTitle, both orderId and businessId
        // are "P9".
        info.setBusinessId(CommonTextUtils.isEmpty(alternateTitle)?title:alternateTitle);
        info.setTraceId(remark);
        info.setAction(detail);
        info.setEventTime(startTime);
        // costTime receives endTime unchanged rather than a difference, so setEndTime(40) gives
        // costTime 40 whatever startTime was.
        info.setCostTime(endTime);
        info.setResult(count);
        info.setErrMsg(extra);
        info.setDescription(source);
        info.setContext(params);
        return info;
    }
}
