/*
 * Singleton enum that records, as a JSON string, the configuration versions seen at init and logs
 * them.
 */
package com.sankuai.erp.component.configcenter.util;

import com.sankuai.erp.component.configcenter.to.EnvDataTO;
import com.sankuai.erp.framework.util.SLog;

/**
 * 配置版本记录
 */
public enum VersionHelper {
    INSTANCE;

    /**
     * 初始化时的配置版本
     */
    private String mInitVersion;

    public void init(EnvDataTO data) {
        // A null data records null instead of failing, and the log then shows null.
        mInitVersion = data == null ? null : data.getAllVersionStr();
        SLog.info(TagHelper.tag("VersionHelper"), "init # version = " + mInitVersion);
    }
}
