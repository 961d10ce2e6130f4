/*
 * Assembles a member stored-value record. Chained with-calls store values, and build copies them
 * into a CommonBusinessInfo tagged with the MEMBER_STORE_VALUE code. No order id, trace id or
 * times are taken, so event and cost times stay at the record's -1.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员储值 事件
 *
 */
public final class MemberStoreValueInfoBuilder {
    private String businessId;
    private String action;
    private int result;
    private String errMsg;
    private String description;
    /**
     * Starts empty and belongs to the builder; each build hands this same instance to the record.
     */
    private Map<String, Object> context = new HashMap<>();

    private MemberStoreValueInfoBuilder() {
    }

    public static MemberStoreValueInfoBuilder create() {
        return new MemberStoreValueInfoBuilder();
    }

    public MemberStoreValueInfoBuilder withBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public MemberStoreValueInfoBuilder withAction(String action) {
        this.action = action;
        return this;
    }

    public MemberStoreValueInfoBuilder withResult(int result) {
        this.result = result;
        return this;
    }

    public MemberStoreValueInfoBuilder withErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public MemberStoreValueInfoBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public MemberStoreValueInfoBuilder withContext(Map<String, Object> context) {
        // Merges rather than replaces: repeated calls add up and later values win for a repeated
        // key. A null argument makes HashMap.putAll throw NullPointerException.
        this.context.putAll(context);
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
        commonBusinessInfo.setModuleType(ManageModuleEnum.MEMBER_STORE_VALUE.getType());
        commonBusinessInfo.setBusinessId(businessId);
        commonBusinessInfo.setAction(action);
        commonBusinessInfo.setResult(result);
        commonBusinessInfo.setErrMsg(errMsg);
        commonBusinessInfo.setDescription(description);
        // Records built by one builder share this map, so a later withContext also changes records
        // built earlier.
        commonBusinessInfo.setContext(context);
        return commonBusinessInfo;
    }
}
