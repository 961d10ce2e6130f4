/*
 * Declares a status that is set with an int code, tested against a String code, reset, and queried
 * for readiness.
 */
package com.sankuai.erp.framework.business.export.usercase;

public interface StatusService {
    void setStatusCode(int statusCode);

    boolean isStatusReady();

    boolean isStatusMatched(String statusCode);

    void resetStatus();

    /**
     * 刷新会员状态：清除已验证标记，下次使用前重新验证（同 resetStatus）
     */
    default void refreshStatus() {
        // Delegates directly, so overriding resetStatus changes refreshStatus as well unless
        // refreshStatus is overridden too.
        resetStatus();
    }
}
