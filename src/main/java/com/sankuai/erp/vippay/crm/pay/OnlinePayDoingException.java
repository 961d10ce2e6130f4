/*
 * Checked exception signalling that a polled payment is still in progress.
 */
package com.sankuai.erp.vippay.crm.pay;

public class OnlinePayDoingException extends Exception {
    public OnlinePayDoingException(String detailMessage) {
        super(detailMessage);
    }
}
