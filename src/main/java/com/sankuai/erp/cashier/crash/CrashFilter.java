/*
 * One step of the crash chain: returns the throwable, a replacement, or null to swallow it.
 */
package com.sankuai.erp.cashier.crash;

public interface CrashFilter {
    Throwable filter(Throwable throwable);
}
