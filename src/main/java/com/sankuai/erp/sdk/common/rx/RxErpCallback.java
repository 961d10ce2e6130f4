package com.sankuai.erp.sdk.common.rx;

import com.sankuai.erp.common.http.ApiException;

import org.jetbrains.annotations.NotNull;

/**
 * 统一回调接口
 *
 * @param <T> 泛型
 */
public interface RxErpCallback<T> {

    /**
     * 成功回调-观察线程中执行
     *
     * @param data 结果
     */
    void onSuccess(@NotNull T data);

    /**
     * 错误回调-观察线程中执行
     *
     * @param exception 异常
     */
    void onError(@NotNull ApiException exception, BaseErpRxTask.RxSubscription<T> rxSubscription);


}
