/*
 * Mutable holder of optional driver-creation settings, read and written through its public fields.
 */
package com.sankuai.erp.core.bean;

/**
 * 创建驱动的附加参数
 */
public class ExtraParam {

    /**
     * NSD 打印机的默认 IP
     */
    public String nsdPrinterDefaultIp;
    /**
     * 驱动版本，V2 按品牌与打印类型创建通用驱动
     */
    public DriverVersion driverVersion = DriverVersion.V1;

    public static class Builder {
        private final ExtraParam param = new ExtraParam();

        /**
         * Builder has no setters, so it always yields the defaults: nsdPrinterDefaultIp null and
         * driverVersion V1.
         */
        public ExtraParam build() {
            return param;
        }
    }

    @Override
    public String toString() {
        return "ExtraParam{nsdPrinterDefaultIp='" + nsdPrinterDefaultIp + "', driverVersion=" + driverVersion + '}';
    }
}
