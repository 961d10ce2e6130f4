/*
 * Request body sent by clearTable; Lombok generates its accessors, and any int field left unset
 * goes out as 0.
 */
package com.sankuai.erp.component.table.bean;

import android.support.annotation.Keep;

import lombok.Data;

@SuppressWarnings("ALL")
@Data
@Keep
public class TableOperationTO {
    private String orderId;
    private int virtualNum;
    private int tableId;
    private int targetVirtualNum;
    private String targetTableName;
    private int targetTableId;
    private int creator;
}
