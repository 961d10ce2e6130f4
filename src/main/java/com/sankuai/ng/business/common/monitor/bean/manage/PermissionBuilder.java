/*
 * Builds a permission-module CommonBusinessInfo from chained setters. build() writes title to
 * businessId, remark to action, and the permission code into the context map under
 * "permissionCode". Instances come only from create(), since the constructor is private.
 */
package com.sankuai.ng.business.common.monitor.bean.manage;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.HashMap;
import java.util.Map;

public final class PermissionBuilder {
    private String title;
    private String remark;
    private int count;
    private String extra;
    private String source;
    private String code;
    /**
     * Starts as an empty HashMap so addParams can merge into it and build() can always put the
     * code.
     */
    private Map<String, Object> params = new HashMap<>();

    private PermissionBuilder() {}

    public static PermissionBuilder create() {
        return new PermissionBuilder();
    }

    public PermissionBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public PermissionBuilder setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public PermissionBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public PermissionBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public PermissionBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public PermissionBuilder setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Merges entries into the builder's map; later calls overwrite earlier keys, and a null
     * argument makes putAll throw NullPointerException.
     */
    public PermissionBuilder addParams(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public CommonBusinessInfo build() {
        CommonBusinessInfo info = new CommonBusinessInfo();
        info.setModuleType(ManageModuleEnum.PERMISSION_MODULE.getType());
        info.setBusinessId(title);
        info.setAction(remark);
        info.setResult(count);
        info.setErrMsg(extra);
        info.setDescription(source);
        // Runs on every build, so it replaces any "permissionCode" added through addParams and
        // stores null when setCode was never called.
        params.put("permissionCode", code);
        info.setContext(params);
        return info;
    }
}
