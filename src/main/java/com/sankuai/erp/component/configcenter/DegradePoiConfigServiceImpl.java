/*
 * Fallback PoiConfigService with no stored tenant data. The enum initializer logs once that
 * degrade mode is on. Each of the four string getters logs an error naming itself and returns
 * null.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.framework.util.SLog;

import java.text.MessageFormat;

import org.jetbrains.annotations.Nullable;

/**
 * 租户配置
 * 租户信息接口 降级实现
 *
 */
enum DegradePoiConfigServiceImpl implements PoiConfigService {

    /**
     * 单例
     */
    DEGRADED;

    {
        //服务降级日志打印
        SLog.error(ConfigCenter.C.TAG_DEGRADE, "PoiConfigService 启用降级模式");
    }


    /**
     * Null, not an empty string, so code that prints or concatenates the name must check for it
     * first.
     */
    @Nullable
    @Override
    public String getPoiName() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getPoiName()"));
        return null;
    }

    @Nullable
    @Override
    public String getAddress() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getAddress()"));
        return null;
    }

    @Nullable
    @Override
    public String getPhone() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getPhone()"));
        return null;
    }

    @Nullable
    @Override
    public String getLogo() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getLogo()"));
        return null;
    }

}
