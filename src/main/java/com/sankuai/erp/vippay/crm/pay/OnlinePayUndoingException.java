/*
 * Checked exception signalling that a polled cancellation is still in progress.
 */
package com.sankuai.erp.vippay.crm.pay;

public class OnlinePayUndoingException extends Exception {
    public OnlinePayUndoingException(String detailMessage) {
        super(detailMessage);
    }
}
