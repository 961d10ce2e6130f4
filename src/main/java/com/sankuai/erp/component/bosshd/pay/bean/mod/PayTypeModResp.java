/*
 * Exposes only a success flag, which stays false until populated.
 */
package com.sankuai.erp.component.bosshd.pay.bean.mod;

/**
 * 修改支付方式结果
 */
public class PayTypeModResp {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
