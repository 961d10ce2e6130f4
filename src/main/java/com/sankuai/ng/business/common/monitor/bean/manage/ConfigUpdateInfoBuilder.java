/*
 * Assembles a config-update record. Chained with-calls store values, and build copies them into a
 * CommonBusinessInfo tagged with the CONFIG_UPDATE_MODULE code, adding the config version to the
 * context under cv. Event and cost times are never set, so they stay at -1.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 配置更新的 事件
 *
 */
public final class ConfigUpdateInfoBuilder {
    private String businessId;
    private String action;
    private int result;
    private String errMsg;
    private String description;
    private long configVersion;
    /**
     * Owned by the builder and handed as-is to every record it builds, so records from one builder
     * share this map.
     */
    private Map<String, Object> extra = new HashMap<>();

    private ConfigUpdateInfoBuilder() {
    }

    public static ConfigUpdateInfoBuilder create() {
        return new ConfigUpdateInfoBuilder();
    }

    public ConfigUpdateInfoBuilder withBusinessId(String businessId) {
        this.businessId = businessId;
        return this;
    }

    public ConfigUpdateInfoBuilder withAction(String action) {
        this.action = action;
        return this;
    }

    public ConfigUpdateInfoBuilder withResult(int result) {
        this.result = result;
        return this;
    }

    public ConfigUpdateInfoBuilder withErrMsg(String errMsg) {
        this.errMsg = errMsg;
        return this;
    }

    public ConfigUpdateInfoBuilder withDescription(String description) {
        this.description = description;
        return this;
    }

    public ConfigUpdateInfoBuilder withConfigVersion(long cv) {
        this.configVersion = cv;
        return this;
    }

    public ConfigUpdateInfoBuilder withExtra(Map<String, Object> extra) {
        // Merges into the existing map: repeated calls add up and later keys win. A null argument
        // makes HashMap.putAll throw NullPointerException.
        this.extra.putAll(extra);
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo commonBusinessInfo = new CommonBusinessInfo();
        commonBusinessInfo.setModuleType(ManageModuleEnum.CONFIG_UPDATE_MODULE.getType());
        commonBusinessInfo.setBusinessId(businessId);
        commonBusinessInfo.setAction(action);
        commonBusinessInfo.setResult(result);
        commonBusinessInfo.setErrMsg(errMsg);
        commonBusinessInfo.setDescription(description);
        // Put last, so it overrides any cv passed through withExtra. Example: withExtra({cv:
        // 5}).withConfigVersion(7) reports cv 7; with no withConfigVersion call, cv is 0.
        this.extra.put("cv", configVersion);
        commonBusinessInfo.setContext(extra);
        return commonBusinessInfo;
    }
}
