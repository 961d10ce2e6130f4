/*
 * Read-only holder: result is false and message null until the fields are populated.
 */
package com.sankuai.erp.component.bosshd.pay.bean.main;

/**
 * 开启或关闭支付方式结果，失败时message为原因
 */
public class PayPayStatusModResp {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
