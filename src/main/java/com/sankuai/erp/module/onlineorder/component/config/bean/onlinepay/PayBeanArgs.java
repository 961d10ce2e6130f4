/*
 * Holds the arguments of an online-pay call; Gson fills each field from the JSON key in its
 * SerializedName, and Lombok's @Data generates the getters that PayBundleUtil reads.
 */
package com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PayBeanArgs {
    /**
     * 支付方式id
     */
    @SerializedName("paytypeid")
    int payTypeId;
    /**
     * 支付金额
     */
    @SerializedName("actualpayed")
    int actualPayed;

    /**
     * 本地订单id
     */
    @SerializedName("local_order_id")
    String localOrderId;

    @SerializedName("channel")
    String channel;

    @SerializedName("deal_value")
    String dealValue;

    @SerializedName("tradeno")
    String tradeNo;

}
