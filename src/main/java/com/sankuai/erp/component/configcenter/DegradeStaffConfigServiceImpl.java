/*
 * Fallback StaffConfigService with no stored staff data. The enum initializer logs once, at class
 * initialization, that degrade mode is on. The full list returns an immutable empty list without
 * logging. Every lookup, whether by business account id or by staff id, logs an error naming the
 * method and returns null.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.staff.StaffConfig;
import com.sankuai.erp.framework.util.SLog;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 员工配置
 * 员工相关接口 降级实现
 */
enum DegradeStaffConfigServiceImpl implements StaffConfigService {

    /**
     * 单例
     */
    DEGRADED;

    {
        //服务降级日志打印
        SLog.error(ConfigCenter.C.TAG_DEGRADE, "StaffConfigService 启用降级模式");
    }

    @Override
    public List<StaffConfig> getStaffConfigs() {
        return Collections.emptyList();
    }

    /**
     * The three lookups by bizAccountId ignore the id: config, name and login account are all null
     * for any value.
     */
    @Nullable
    @Override
    public StaffConfig getStaffConfigByBizAcc(int bizAccountId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getStaffConfigByBizAcc(int bizAccId)"));
        return null;
    }

    @Nullable
    @Override
    public String loadStaffNameByBizAccId(int bizAccountId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "loadStaffNameByBizAccId(int bizAccId)"));
        return null;
    }

    @Nullable
    @Override
    public String loadStaffLoginAccountByBizAccId(int bizAccountId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "loadStaffLoginAccountByBizAccId(int bizAccId)"));
        return null;
    }

    /**
     * The staff-id lookups behave the same as the business-account ones. The log text names the
     * method and parameter, so a log line shows which key type was being resolved.
     */
    @Nullable
    @Override
    public StaffConfig getStaffConfigByStaff(int staffId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getStaffConfigByStaff(int staffId)"));
        return null;
    }

    @Nullable
    @Override
    public String loadStaffNameByStaffId(int staffId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "loadStaffNameByStaffId(int staffId)"));
        return null;
    }

    @Nullable
    @Override
    public String loadStaffLoginAccountByStaffId(int staffId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "loadStaffLoginAccountByStaffId(int staffId)"));
        return null;
    }

}
