package com.sankuai.erp.sdk.common.rx;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

/**
 * RxJava线程切换,和Call的doInBackground方法
 *
 * @param <T>
 */
public interface RxErpCallable<T> {

    /**
     * 异步任务-子线程中执行
     *
     * @return 回调的参数
     */
    Flowable<T> doInBackground();

    /**
     * 任务订阅线程，为 null 时使用默认 Scheduler
     */
    Scheduler subscribeOn();

    /**
     * 任务观察线程，为 null 时使用注入的 Scheduler
     */
    Scheduler observeOn();
}
