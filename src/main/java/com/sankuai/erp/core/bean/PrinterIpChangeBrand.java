/*
 * Immutable pair of key and display name for a network printer brand whose IP address can be
 * changed.
 */
package com.sankuai.erp.core.bean;

/**
 * 支持修改 IP 的网络打印机品牌
 */
public class PrinterIpChangeBrand {

    private final String brandKey;
    private final String brandName;

    public PrinterIpChangeBrand(String brandKey, String brandName) {
        this.brandKey = brandKey;
        this.brandName = brandName;
    }

    public String getBrandKey() {
        return brandKey;
    }

    public String getBrandName() {
        return brandName;
    }
}
