/*
 * Unchecked exception that carries only a detail message for a failed check.
 */
package com.sankuai.erp.cashier.component.check.base;

public class CheckFailException extends RuntimeException {
    public CheckFailException(String detailMessage) {
        super(detailMessage);
    }
}
