/*
 * Converts request Flowables into Observables that subscribe on the io scheduler and deliver on
 * the Android main thread. ApiResponse-wrapped results are unwrapped by
 * ApiResponseTransformer.handleResult. Bare thrift results go through statusTransformer, which
 * reads a Status reflectively and builds an ApiResponse from it. On an unsuccessful response it
 * throws ApiException.
 */
package com.sankuai.erp.cashier.print.net;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.lshttp.ApiResponseTransformer;
import com.sankuai.sjst.ls.to.Status;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.lang.reflect.Method;

import org.reactivestreams.Publisher;

/**
 * 线程切换和结果状态码解析
 */
class RxResultHelper {

    /**
     * Result check first, then scheduling, so the unwrapped value or error arrives on the main
     * thread.
     */
    static <T> Observable<T> handleApiResponse(Flowable<ApiResponse<T>> upstream) {
        return applySchedulers(upstream.compose(ApiResponseTransformer.<T>handleResult()));
    }

    static <T> Observable<T> handleResult(Flowable<T> upstream) {
        return applySchedulers(upstream.compose(statusTransformer()));
    }

    /**
     * toObservable drops backpressure, since each request emits at most one item.
     */
    private static <T> Observable<T> applySchedulers(Flowable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable();
    }

    /**
     * Builds a fresh transformer per call, each mapping every emitted result through the
     * reflective status check.
     */
    private static <T> FlowableTransformer<T, T> statusTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(T t) throws Exception {
                        // 通过反射读取结果中的状态, 无状态时视为成功
                        Method getStatusMethod = t.getClass().getMethod("getStatus");
                        // A result type without a public getStatus raises NoSuchMethodException,
                        // and a non-Status return fails the cast. Both reach the subscriber as
                        // onError through flatMap.
                        Status status = (Status) getStatusMethod.invoke(t);
                        ApiResponse<T> response = new ApiResponse<>();
                        // A missing status gets code 200 and a null message, matching the existing
                        // rule that no status means success.
                        int code = status == null ? 200 : status.code;
                        String msg = status == null ? null : status.meassge;
                        response.setCode(code);
                        response.setData(t);
                        ApiResponse.Error error = new ApiResponse.Error();
                        error.setCode(code);
                        error.setMessage(msg);
                        response.setError(error);

                        // The ApiException carries the built response, so subscribers can read the
                        // failing code and message.
                        if (!response.isSuccessful()) {
                            throw new ApiException(response);
                        }
                        return justOrError(t);
                    }
                }).onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
                    @Override
                    public Publisher<? extends T> apply(Throwable throwable) throws Exception {
                        // Passes the error through unchanged, including ApiException and
                        // reflection failures.
                        return Flowable.error(throwable);
                    }
                });
            }
        };
    }

    /**
     * Emits the single value and completes. An exception thrown by onNext is turned into onError.
     */
    private static <T> Flowable<T> justOrError(final T value) {
        // DROP means that if the subscriber has requested nothing, the value is discarded and only
        // completion arrives.
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> e) throws Exception {
                try {
                    e.onNext(value);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        }, BackpressureStrategy.DROP);
    }

}
