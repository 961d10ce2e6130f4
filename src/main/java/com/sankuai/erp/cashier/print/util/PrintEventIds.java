/*
 * Constant page and event identifiers that PrintEventReporter uses when reporting printer driver
 * events; EVENT_DRIVER_STATUS_CODE is sent with a numeric status rather than a reason text.
 */
package com.sankuai.erp.cashier.print.util;

public class PrintEventIds {
    public static final String PAGE_ID_PRINTER = "c_crl0okqg";
    public static final String EVENT_DRIVER_INFO = "b_36g1dsun";
    public static final String EVENT_DRIVER_STATUS = "b_9kfc4wl2";
    public static final String EVENT_DRIVER_ACTION = "b_vwexqf1h";
    public static final String EVENT_DRIVER_DETAIL = "b_jhx7hu17";
    public static final String EVENT_DRIVER_STATUS_CODE = "b_qdznw0at";
}
