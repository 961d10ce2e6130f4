/*
 * Provides two FlowableTransformer factories that turn a stream of ApiResponse wrappers into a
 * stream of their payloads. handleResult hands each response to ResponseCenter.handleResponse and
 * subscribes upstream on the io scheduler. netValue checks isSuccessful itself, logs a failure and
 * throws, so the failure travels on as an error signal. The static block registers ServerException
 * with ExceptionCenter as a BUSINESS error when the class is first loaded.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.domain.component.net.rx.ServerException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * 网络层处理工具类
 */

public class ApiResponseTransformer {

    private static final String TAG = "ApiResponseTransformer";

    static {
        // Runs once at class load, so the registration is in place before either transformer is
        // first built.
        ExceptionCenter.register(ServerException.class, ErrorType.BUSINESS);
    }

    /**
     * 私有构造函数
     */
    private ApiResponseTransformer() {
        // Throwing, rather than only being private, also stops reflective instantiation of this
        // static-only holder.
        throw new UnsupportedOperationException();
    }

    /**
     * 交给 ResponseCenter 处理 ApiResponse
     */
    public static <T> FlowableTransformer<ApiResponse<T>, T> handleResult() {
        return new FlowableTransformer<ApiResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<ApiResponse<T>> upstream) {
                // This subscribeOn sits nearest the source, and in RxJava the subscribeOn closest
                // to the source decides where it is subscribed, so a later subscribeOn added by a
                // caller does not move the upstream subscription off io.
                return upstream
                        .flatMap(new Function<ApiResponse<T>, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(ApiResponse<T> getApiResponse) throws Exception {
                                // flatMap merges whatever Publisher ResponseCenter returns for
                                // each response into one output stream.
                                return ResponseCenter.handleResponse(getApiResponse);
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
                            @Override
                            public Publisher<? extends T> apply(Throwable throwable) throws Exception {
                                // Passes the same throwable on unchanged, so errors reach
                                // subscribers as they were raised.
                                return Flowable.error(throwable);
                            }
                        })
                        .subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * 失败时记录日志并抛出 ApiException, 成功时返回数据
     */
    public static <T> FlowableTransformer<ApiResponse<T>, T> netValue() {
        return new FlowableTransformer<ApiResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<ApiResponse<T>> upstream) {
                return upstream
                        .flatMap(new Function<ApiResponse<T>, Publisher<T>>() {
                            @Override
                            public Publisher<T> apply(ApiResponse<T> result) throws Exception {
                                // 处理异常的数据
                                if (!result.isSuccessful()) {
                                    SLog.error(TAG, result.getErrorCode() + " " + result.getErrorMsg());
                                    // Throwing inside the flatMap mapper becomes an onError
                                    // signal, so a failed response ends the stream instead of
                                    // emitting data.
                                    throw ApiException.builder(result);
                                }
                                // RxJava 2 rejects null items, so a successful response whose
                                // getData() is null also ends in an error, a NullPointerException.
                                return Flowable.just(result.getData());
                            }
                        })
                        .onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
                            @Override
                            public Publisher<? extends T> apply(Throwable throwable) throws Exception {
                                return Flowable.error(throwable);
                            }
                        });
            }
        };
    }

}
