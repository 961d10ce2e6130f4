/*
 * Extends ErpCallback with hooks for a pay success and a pay retry, plus three int state codes and
 * a source-only Status marker annotation.
 */
package com.sankuai.erp.framework.business.export.impl.strategy.pay;

import com.sankuai.erp.sdk.common.ErpCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PayCallback<T> extends ErpCallback<T> {
    int STATE_START = 1;
    int STATE_RETRY = 2;
    int STATE_FINISH = 3;

    @Retention(value = RetentionPolicy.SOURCE)
    @interface Status {

    }

    void onPaySuccess(T result);

    void onPayRetry(T result);
}
