package com.sankuai.erp.framework.business.export.impl.strategy.pay;

import com.sankuai.erp.framework.business.bean.OnlinePayResponse;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.util.List;

/**
 * 支付接口
 **/
public interface OnlinePayHandler {
    /**
     * 提交团购券支付
     */
    void submitGroupCouponPay(int payTypeId, int payed, String authCode, List<Pay.GroupCoupon> groupCoupons);

    /**
     * 发起在线支付
     */
    void startOnlinePay(OnlinePayParam param, PayCallback<OnlinePayResult> callback);

    /**
     * 通知支付结果
     */
    void notifyPayResult(OnlinePayResult result, boolean retry);

    /**
     * 取消在线支付
     */
    void cancelOnlinePay(OnlinePayResult result, ErpCallback<OnlinePayResponse> callback);

    /**
     * 重新获取在线支付结果
     */
    void retryOnlinePay(OnlinePayResult result, PayCallback<OnlinePayResult> callback);
}
