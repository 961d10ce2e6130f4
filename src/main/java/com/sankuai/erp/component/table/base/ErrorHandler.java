/*
 * Contract for handling a failed Rx request, given its error, a string and the subscription.
 */
package com.sankuai.erp.component.table.base;

import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;

public interface ErrorHandler {

    <T> void handleError(Throwable throwable, String fetchTable, BaseErpRxTask.RxSubscription<T> subscription);
}
