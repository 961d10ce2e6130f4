/*
 * Holds a payment push decoded by Gson, with SerializedName mapping the JSON keys to fields.
 */
package com.sankuai.erp.onlinepay.component.push.bean;

import com.google.gson.annotations.SerializedName;

public class PushBean {

    @SerializedName("payTypeName")
    public String mChannel; // 支付方式

    @SerializedName("tradeNo")
    public String mNumber; // 账单号

    @SerializedName("amount")
    public long mAmount; // 支付金额

    @SerializedName("type")
    public int mType;

    @SerializedName("payTime")
    public long mPayTime;

    /**
     * Equality rests on the trade number alone: beans with the same mNumber are equal even if
     * amount, type or time differ, and two null numbers are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PushBean pushBean = (PushBean) o;
        return mNumber != null ? mNumber.equals(pushBean.mNumber) : pushBean.mNumber == null;
    }

    /**
     * Hashes only mNumber to match equals, and a null number hashes to 0.
     */
    @Override
    public int hashCode() {
        return mNumber != null ? mNumber.hashCode() : 0;
    }
}
