/*
 * Holds payment fields for Gson; each @SerializedName fixes the JSON key, so Java fields can be
 * renamed without changing the wire format, and Lombok @Data generates the accessors.
 */
package com.sankuai.erp.cashier.onlinepay.component.bean.online;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

@NoProGuard
@Data
public class PayBeanArgs {
    @SerializedName("paytypeid")
    int payTypeId;
    @SerializedName("actualpayed")
    int actualPayed;
    @SerializedName("local_order_id")
    String localOrderId;
    @SerializedName("channel")
    String channel;
    @SerializedName("deal_value")
    String dealValue;
    @SerializedName("tradeno")
    String tradeNo;
}
