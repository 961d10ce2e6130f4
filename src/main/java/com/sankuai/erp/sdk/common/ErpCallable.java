package com.sankuai.erp.sdk.common;

import com.sankuai.erp.common.http.ApiException;

import io.reactivex.Scheduler;

/**
 * 统一的异步请求接口
 *
 * @param <T> 泛型
 */
public interface ErpCallable<T> {

    /**
     * 异步任务-子线程中执行
     *
     * @return 回调的参数
     * @throws ApiException 异常
     */
    T doInBackground() throws ApiException;

    /**
     * 任务订阅线程，为 null 时使用默认 Scheduler
     */
    Scheduler subscribeOn();

    /**
     * 任务观察线程，为 null 时使用注入的 Scheduler
     */
    Scheduler observeOn();
}
