/*
 * Argument-free callback with no result that may throw any exception.
 */
package com.sankuai.erp.sdk.common;

public interface ErpAction {

    void run() throws Exception;
}
