/*
 * Turns chained setter calls into a CommonBusinessInfo tagged with ORDER_TAKING_MODULE's type,
 * copying each field into the record in build(). Every setter returns this builder so calls can be
 * chained in any order, and a later call replaces an earlier value. Unset strings become null and
 * unset numbers 0.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.commonutils.CommonTextUtils;

import java.util.Map;

public class OrderTakingBuilder {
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
     * Assigned straight from setParams, so the record's context comes from the caller's map object
     * itself.
     */
    private Map<String, Object> params;


    public OrderTakingBuilder() {
    }

    public static OrderTakingBuilder create() {
        return new OrderTakingBuilder();
    }

    public OrderTakingBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public OrderTakingBuilder setAlternateTitle(String alternateTitle) {
        this.alternateTitle = alternateTitle;
        return this;
    }

    public OrderTakingBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderTakingBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public OrderTakingBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public OrderTakingBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public OrderTakingBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public OrderTakingBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public OrderTakingBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public OrderTakingBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * No state is reset here, so the same builder can be adjusted and built again for another
     * record.
     */
    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        info.setModuleType(ManageModuleEnum.ORDER_TAKING_MODULE.getType());
        info.setOrderId(title);
        // Uses title as businessId whenever CommonTextUtils.isEmpty reports alternateTitle empty;
        // alternateTitle "T-2" wins over title "T-1", while "" yields "T-1".
        info.setBusinessId(CommonTextUtils.isEmpty(alternateTitle) ? title : alternateTitle);
        info.setTraceId(remark);
        info.setAction(detail);
        info.setEventTime(startTime);
        // eventTime takes startTime and costTime takes endTime, each copied directly with no
        // arithmetic between them.
        info.setCostTime(endTime);
        info.setResult(count);
        info.setErrMsg(extra);
        info.setDescription(source);
        info.setContext(params);
        return info;
    }
}
