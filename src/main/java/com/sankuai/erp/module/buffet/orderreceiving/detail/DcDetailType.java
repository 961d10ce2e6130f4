/*
 * Message source types, each with a numeric code and a display name; PAY_FIRST and PAY_LAST share
 * a name, so only the code tells them apart.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

public enum DcDetailType {
    SERVICE_CALL(1, "服务铃"),
    PAY_FIRST(2, "扫码点餐"),
    PAY_LAST(3, "扫码点餐"),
    CHECKOUT(4, "结账");
    public int type;
    public String name;

    private DcDetailType(final int type, final String name) {
        this.type = type;
        this.name = name;
    }
}
