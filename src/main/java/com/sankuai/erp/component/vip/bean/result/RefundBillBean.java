/*
 * Refund reply pairing a success flag with a bill; @SerializedName maps the JSON key bill onto
 * vipBill.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

/**
 * Bean of refund bill.
 *
 */
@NoProGuard
public class RefundBillBean {
    @SerializedName("isSuccess")
    public boolean isSuccess;
    @SerializedName("bill")
    public VIPBillBean vipBill;
}
