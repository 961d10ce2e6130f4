package com.sankuai.erp.framework.business.export.usercase;

/**
 * setStatusCode takes an int, while isStatusMatched takes a String code.
 */
public interface StatusService {
    void setStatusCode(int statusCode);

    boolean isStatusReady();

    boolean isStatusMatched(String statusCode);

    void resetStatus();
}
