package com.sankuai.erp.component.bosshd.pay.bean;

/**
 * 支付方式：status、quickPay为1时开启，2时关闭；custom为1时为自定义支付方式
 */
public class PayTypeBean {
    private int payTypeId;
    private String payTypeName;
    private int type;
    private int status;
    private int quickPay;
    private int custom;
    private String explanation;

    public int getPayTypeId() {
        return payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuickPay() {
        return quickPay;
    }

    public void setQuickPay(int quickPay) {
        this.quickPay = quickPay;
    }

    public int getCustom() {
        return custom;
    }

    public String getExplanation() {
        return explanation;
    }
}
