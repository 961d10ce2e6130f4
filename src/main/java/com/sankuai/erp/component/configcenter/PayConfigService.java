package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.pay.PayConfig;

import java.util.List;

/**
 * Every lookup below takes the same int payId.
 */
public interface PayConfigService {

    /**
     * 判断是否开通了码扫支付
     *
     * @return true 已开通， false 未开通
     */
    boolean isSupportCodePay();

    /**
     * 判断是否开通了Decca支付
     *
     * @return true 已开通， false 未开通
     */
    boolean isSupportDeccaPay();

    /**
     * 是否属于在线支付
     *
     * @param payId 支付方式Id
     * @return 是否属于在线支付
     */
    boolean isOnlinePay(int payId);

    /**
     * 根据支付方式获取对应的支付方式名称
     *
     * @param payId 支付方式ID
     * @return 支付方式名称
     */
    String getPayName(int payId);

    /**
     * 根据支付方式获取对应的结款方式名称
     *
     * @param payId 支付方式ID
     * @return 结款方式名称
     */
    String getChargeName(int payId);

    /**
     * 返回全部支付配置列表
     */
    List<PayConfig> getAllPayConfig();

    /**
     * 返回可用的支付配置列表
     */
    List<PayConfig> getValidPayConfig();

    /**
     * 根据支付方式ID获取对应的支付详细信息
     *
     * @param payId 支付方式ID
     * @return 对应的支付方式
     */
    PayConfig getPayConfig(int payId);

    /**
     * Nested interface fields are implicitly public static final and are read as
     * PayConfigService.Constants.QUICK_PAY.
     */
    interface Constants {
        //快速支付
        int QUICK_PAY = 1;
    }
}
