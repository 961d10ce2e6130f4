package com.sankuai.erp.module.buffet.platform;

import com.sankuai.erp.common.http.ApiException;

/**
 * ApiCallback
 * 回调接口
 *
 */

public interface ApiCallback<T> {
    /**
     * 回调成功
     *
     * @param t 成功数据
     */
    void onSuccess(T t);

    /**
     * 回调失败
     *
     * @param e 异常
     */
    void onError(ApiException e);
}
