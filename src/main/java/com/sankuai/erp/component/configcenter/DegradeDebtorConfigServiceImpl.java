/*
 * Fallback DebtorConfigService with no state. The enum initializer logs once that degrade mode is
 * on. The list lookup returns an immutable empty list silently, and the lookup by id logs and
 * returns null.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.debtor.DebtorConfig;
import com.sankuai.erp.framework.util.SLog;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 挂账配置
 * 挂账方式获取接口 降级实现
 */
enum DegradeDebtorConfigServiceImpl implements DebtorConfigService {

    /**
     * 单例
     */
    DEGRADED;

    {
        //服务降级日志打印
        SLog.error(ConfigCenter.C.TAG_DEGRADE, "DebtorConfigService 启用降级模式");
    }

    @Override
    public List<DebtorConfig> getAllDebtorConfig() {
        return Collections.emptyList();
    }

    /**
     * Any id, including zero or a negative value, gives null.
     */
    @Nullable
    @Override
    public DebtorConfig getDebtorConfig(int id) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getDebtorConfig"));
        return null;
    }

}
