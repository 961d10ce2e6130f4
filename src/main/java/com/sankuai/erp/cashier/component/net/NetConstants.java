/*
 * Shared string constants: a JSON content-type header line and a header name.
 */
package com.sankuai.erp.cashier.component.net;

public interface NetConstants {

    String CONTENT_TYPE_JSON = "Content-Type: application/json";
    String BUS_UUID_HEADER = "bus_uuid";
}
