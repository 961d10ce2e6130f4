/*
 * Holds the status code and formatted amount that a dual screen displays. createDefaultVO gives
 * code 10 with an empty amount, which DeviceTO.convert returns for null input and otherwise
 * overwrites.
 */
package com.sankuai.erp.dualscreen.entity;

public class DeviceVO {
    private static final int DEFAULT_CODE = 10;//默认状态,金额置为空
    private int codes;
    private String amount;// 金额数 可能是总金额、也可能是找零
    public static DeviceVO createDefaultVO() {
        return new DeviceVO(DEFAULT_CODE, "");
    }

    public DeviceVO(int codes, String amount) {
        this.codes = codes;
        this.amount = amount;
    }

    public int getCodes() {
        return codes;
    }

    public void setCodes(int codes) {
        this.codes = codes;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
