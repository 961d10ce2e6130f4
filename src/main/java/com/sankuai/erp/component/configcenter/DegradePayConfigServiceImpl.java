/*
 * Fallback PayConfigService with no stored payment methods. The enum initializer logs once that
 * degrade mode is on. The two list getters return an immutable empty list silently. Each lookup by
 * id logs and returns null, and each capability check logs and answers false.
 */
package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.pay.PayConfig;
import com.sankuai.erp.framework.util.SLog;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 支付配置
 * 支付方式接口 降级实现
 */
enum DegradePayConfigServiceImpl implements PayConfigService {

    /**
     * 单例
     */
    DEGRADED;

    {
        //服务降级日志打印
        SLog.error(ConfigCenter.C.TAG_DEGRADE, "PayConfigService 启用降级模式");
    }

    @Override
    public List<PayConfig> getAllPayConfig() {
        return Collections.emptyList();
    }

    @Override
    public List<PayConfig> getValidPayConfig() {
        return Collections.emptyList();
    }

    /**
     * getPayConfig, getPayName and getChargeName ignore the id and give null, so any display name
     * built from them must handle null.
     */
    @Nullable
    @Override
    public PayConfig getPayConfig(int payId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getPayConfig(int id)"));
        return null;
    }

    @Nullable
    @Override
    public String getPayName(int payId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getPayName(int id)"));
        return null;
    }

    @Nullable
    @Override
    public String getChargeName(int id) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "getChargeName(int id)"));
        return null;
    }

    /**
     * The boolean checks append "=> false" to the log message to record the default. A caller
     * gating a payment option on these sees it as unsupported.
     */
    @Override
    public boolean isOnlinePay(int payId) {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "isOnlinePay(int id) => false"));
        return false;
    }

    @Override
    public boolean isSupportDeccaPay() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "isSupportDeccaPay() => false"));
        return false;
    }

    @Override
    public boolean isSupportCodePay() {
        SLog.error(ConfigCenter.C.TAG_DEGRADE, MessageFormat.format("服务降级导致 {0} 操作异常", "isSupportCodePay() => false"));
        return false;
    }
}
