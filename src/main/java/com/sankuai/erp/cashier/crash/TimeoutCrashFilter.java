/*
 * Swallows TimeoutException and its subclasses by returning null, so CrashHandler drops them;
 * other throwables pass unchanged.
 */
package com.sankuai.erp.cashier.crash;

import java.util.concurrent.TimeoutException;

public class TimeoutCrashFilter implements CrashFilter {
    @Override
    public Throwable filter(Throwable throwable) {
        if (throwable != null && throwable instanceof TimeoutException) {
            return null;
        }

        return throwable;
    }
}
