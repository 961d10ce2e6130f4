/*
 * Request body for a payment call, turned into JSON by Gson. It carries the order and trade
 * numbers, the auth code, the amount, the pay type and a few flags. Each field is plain data with
 * a getter and a setter and no checks.
 */
package com.sankuai.erp.module.onlinepay;

import com.google.gson.annotations.SerializedName;
import com.sankuai.erp.platform.component.net.base.NoProGuard;

@NoProGuard
public class PayBody {

    /**
     * Sent under the JSON key orderno; fields without the annotation use their Java names.
     */
    @SerializedName("orderno")
    private String orderNo;

    private String localId;
    private String authCode;

    // 支付金额
    private long totalFee;

    // 支付类型，微信支付为 7，支付宝为 8
    private int payType;

    // 交易号
    @SerializedName("tradeno")
    private String tradeNo;

    /**
     * Gson reads fields, not accessors, so this is sent as isCancel even though the setter is
     * named setCancel.
     */
    private boolean isCancel;

    private long startTime;

    private int source;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public long getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(long totalFee) {
        this.totalFee = totalFee;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
