/*
 * Data holder for one operation message, read from and written to JSON by the push handlers.
 */
package com.sankuai.erp.cashier.component.push;

import android.support.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class OperationMessageTo {
    private String tenantId;
    private String emid;
    private String url;
    private int type;
    private String messageId;
}
