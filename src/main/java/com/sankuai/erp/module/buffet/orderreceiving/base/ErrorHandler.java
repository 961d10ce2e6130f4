/*
 * Callback for reporting a failed request together with a message and the Request2 it came from.
 */
package com.sankuai.erp.module.buffet.orderreceiving.base;

public interface ErrorHandler {
    <T> void handleError(final Throwable throwable, final String msg, final BaseRequestHost.Request2<T> request);
}
