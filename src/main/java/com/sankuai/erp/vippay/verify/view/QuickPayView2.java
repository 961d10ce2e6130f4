package com.sankuai.erp.vippay.verify.view;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.erp.response.VipInfo;
import com.sankuai.erp.component.vippay.bean.ls.request.VipQuickPay;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;

import java.util.List;

/**
 * 支付和显示信息
 */
public interface QuickPayView2 {
    /**
     * 显示会员列表
     *
     * @param vipInfoList
     * @param pageInfo
     */
    void showVipPage(List<VipInfo> vipInfoList, ApiResponse.PageInfo pageInfo);

    /**
     * 显示快捷支付
     * @param quickPay
     */
    void showQuickPay(VipQuickPay quickPay);

    /**
     * 展示结果
     * @param payResult
     */
    void showQuickPayResult(VipQuickPayResult payResult);

    /**
     * 显示错误
     * @param errMsg
     */
    void showError(String errMsg);

    /**
     * 支付错误
     * @param errMsg
     */
    void showPayError(String errMsg);

    /**
     * 显示会员基本信息
     * @param vipInfo
     */
    void showVipInfo(VipInfo vipInfo);
}
