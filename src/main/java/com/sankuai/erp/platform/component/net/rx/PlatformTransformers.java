package com.sankuai.erp.platform.component.net.rx;

import com.sankuai.erp.platform.component.net.base.ApiResponse;

import rx.Observable;

/**
 * 平台接口的 Rx 变换：解包 ApiResponse 并在 io 线程请求、主线程回调（同 {@link RxTransformers#unwrapAndSchedule()}）
 */
public final class PlatformTransformers {

    private PlatformTransformers() {
    }

    public static <T> Observable.Transformer<ApiResponse<T>, T> apply() {
        return RxTransformers.unwrapAndSchedule();
    }
}
