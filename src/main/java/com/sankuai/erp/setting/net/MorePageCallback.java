/*
 * Callback pair reporting either a result or an ApiException for one request.
 */
package com.sankuai.erp.setting.net;

import com.sankuai.erp.common.http.ApiException;

public interface MorePageCallback<T> {
    void onSuccess(T t);
    void onError(ApiException e);
}
