/*
 * One payment-type line inside a sub-item; isOnline decides whether its row shows the online
 * label.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * 交易支付类型明细
 */
@NoProGuard
public class PaymentDetailBean {
    public int payType;

    public String payTypeName = "";

    //支付金额
    public int amount;


    /**
     * Maps payType through PayTypeEnum and returns true only for the eight constants listed; every
     * other type gives false.
     */
    public boolean isOnline() {
        PayTypeEnum type = PayTypeEnum.getPayType(payType);
        switch (type) {
            case WEIXIN:
            case ALIPAY:
            case WEIXIN_SELF:
            case ALIPAY_SELF:
            case CASH_BACK:
            case CASH_BACK_SCANNER:
            case CREDIT_BACK:
            case CREDIT_BACK_SCANNER:
                return true;
        }
        return false;
    }
}
