/*
 * Declares one operation: ask the server to check a refund for a bill, with the result reported
 * through the callback.
 */
package com.sankuai.erp.component.vippay.model.billoperate;

import com.sankuai.erp.sdk.http2.ApiCallback;

public interface BillOperator {

    void checkRefund(String billNo, ApiCallback<Object> callback);
}
