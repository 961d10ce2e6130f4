// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.modules.login.model;

/**
 * Answer to an SMS code request.
 */
public class SendSmsResult {

    private boolean result;
    private int interval;

    public boolean isResult() {
        return result;
    }

    public int getInterval() {
        return interval;
    }
}
