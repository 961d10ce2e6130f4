/*
 * Five long totals read from JSON, where three server keys map onto differently named m-prefixed
 * fields.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class StoreSumBean {
    @SerializedName("totalAmount")
    public long totalAmount;
    @SerializedName("totalGiftAmount")
    public long totalGiftAmount;

    /**
     * The JSON key grantAssetAmt fills mGiveAmount, and depositAssetAmt fills mPayAmount.
     */
    @SerializedName("grantAssetAmt")
    public long mGiveAmount;

    @SerializedName("depositAssetAmt")
    public long mPayAmount;

    /**
     * Not the same value as totalAmount above: the JSON key totalAssetAmt fills this field, while
     * totalAmount fills its own.
     */
    @SerializedName("totalAssetAmt")
    public long mTotalAmount;
}
