/*
 * Names the supported customer display kinds, each with a numeric code and a Chinese name, and
 * maps a device's brand and model strings to one of them. AbstractCustomerShow uses getContent as
 * the executor name and log tag.
 */
package com.sankuai.erp.device.serial.customerShow.connection;

import com.sankuai.erp.device.log.DEVLog;

public enum CustomerShowTypeEnum {

    /**
     * 通用客显设备
     * <p/>
     * 使用指令集 ${@link com.sankuai.erp.device.serial.customerShow.CustomerShowCommands}
     */
    COMMON_CUSTOMER_SHOW(0, "通用客显设备"),
    /**
     * 佳博GPrinters客显设备
     */
    GB_CUSTOMER_SHOW(1, "佳博GPrinters客显"),
    /**
     * 萨宝A7客显设备
     */
    SA_BAO_A7_CUSTOMER_SHOW(2, "萨宝A7客显");

    private int code;

    private String content;

    CustomerShowTypeEnum(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    /**
     * Exact, case-sensitive matches only, and a null brand or model falls through to the default.
     * For example, "Gprinter" with "QBOSSI_printer" gives GB_CUSTOMER_SHOW, while "Gprinter" with
     * any other model gives COMMON_CUSTOMER_SHOW.
     */
    public static CustomerShowTypeEnum fromPosDevice(String brand, String model) {
        DEVLog.i("CustomerShowTypeEnum", "brand: " + brand + "; model: " + model);
        if ("Gprinter".equals(brand)) {
            if ("QBOSSI_printer".equals(model)) {
                return CustomerShowTypeEnum.GB_CUSTOMER_SHOW;
            }
        } else if ("Gprinter_pos".equals(brand)) {
            if ("Gprinter_qoss".equals(model)) {
                return CustomerShowTypeEnum.GB_CUSTOMER_SHOW;
            }
        } else if ("Newsmy".equals(brand)) {
            if ("S16".equals(model)) {
                return CustomerShowTypeEnum.SA_BAO_A7_CUSTOMER_SHOW;
            }
        }

        return CustomerShowTypeEnum.COMMON_CUSTOMER_SHOW;
    }
}
