// Stand-in for the EPassport sign-in SDK (com.meituan.epassport), written from its callers.
package com.meituan.epassport.constants;

import com.meituan.epassport.EPassportSDK;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account parameters in force. mAccountParamsAr caches the ones in use; clearing it makes the
 * next read take the installed parameters again.
 */
public enum AccountGlobal {
    INSTANCE;

    public final AtomicReference<EPassportSDK.IRequiredParams> mAccountParamsAr = new AtomicReference<>();
    private volatile EPassportSDK.IRequiredParams requiredParams;

    public void setRequiredParams(EPassportSDK.IRequiredParams params) {
        this.requiredParams = params;
        mAccountParamsAr.set(null);
    }

    public EPassportSDK.IRequiredParams getRequiredParams() {
        return requiredParams;
    }

    public EPassportSDK.IRequiredParams getAccountParams() {
        EPassportSDK.IRequiredParams params = mAccountParamsAr.get();
        if (params == null) {
            params = requiredParams;
            mAccountParamsAr.compareAndSet(null, params);
        }
        return params;
    }
}
