/*
 * Builds reusable RxJava transformers that turn server replies into plain data streams. A failed
 * reply becomes an ApiException error; a good one emits its payload once and completes. One
 * transformer unwraps ApiResponse, and the other reads a Status from any response object by
 * reflection and wraps it in an ApiResponse to apply the same success test. Both end in
 * applySchedulers, which moves the work to the io scheduler and delivers results on the Android
 * main thread.
 */
package com.sankuai.erp.component.order.rx;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.sjst.ls.to.Status;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * <p>为Observable提供适配器
 */
public class RxTransformers {

    /**
     * Transform {@code Observable<ApiResponse<T>>} to {@code Observable<T>}
     * - Handle ErrorResponse Content Error
     * - Observe on Main Thread
     */
    public static <T> ObservableTransformer<ApiResponse<T>, T> apiResponseTransformer() {
        // Unwraps ApiResponse. A failed response becomes an ApiException error and a successful
        // one emits its data. Work runs on Schedulers.io() and results arrive on the main thread.
        return new ObservableTransformer<ApiResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ApiResponse<T>> upstream) {
                // flatMap runs once per response, so each ApiResponse yields either its data or an
                // error that ends the stream.
                return applySchedulers(upstream.flatMap(new Function<ApiResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> apply(ApiResponse<T> response) throws Exception {
                        //Server Error
                        if (!response.isSuccessful()) {
                            Logger2.trace("RxTransformer", "Transformer error -> getCode" + response.getErrorCode());
                            Logger2.trace("RxTransformer", "Transformer error -> getMessage" + response.getErrorMsg());
                            throw new ApiException(response);
                        }
                        return just(response.getData());
                    }
                }));
            }
        };
    }

    /**
     * 状态转化者
     */
    public static <T> ObservableTransformer<T, T> statusTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return applySchedulers(upstream.flatMap(new Function<T, ObservableSource<T>>() {
                    @Override
                    public Observable<T> apply(T data) throws Exception {
                        // The payload type must have a public no-argument getStatus() returning
                        // Status; otherwise the reflective call throws and the stream ends with
                        // that error. A null status counts as code 200 with no message.
                        Status status = (Status) data.getClass().getMethod("getStatus").invoke(data);
                        ApiResponse<T> response = new ApiResponse<T>();

                        int code = status == null ? 200 : status.code;
                        String message = status == null ? null : status.meassge;

                        // The code is set on both the response and its Error, so isSuccessful()
                        // and the ApiException built from this response see the same value
                        // whichever field they read.
                        response.setCode(code);
                        response.setData(data);
                        ApiResponse.Error error = new ApiResponse.Error();
                        error.setCode(code);
                        error.setMessage(message);
                        response.setError(error);
                        if (!response.isSuccessful()) {
                            throw new ApiException(response);
                        }
                        return just(data);
                    }
                }));
            }
        };
    }

    /**
     * Emits one value and then completes; an exception thrown downstream during onNext is caught
     * here and passed to onError instead of escaping.
     */
    private static <T> Observable<T> just(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) throws Exception {
                try {
                    e.onNext(data);
                    e.onComplete();
                } catch (Exception exception) {
                    e.onError(exception);
                }
            }
        });
    }

    private static <T> Observable<T> applySchedulers(Observable<T> upstream) {
        // This resume step re-emits the same error unchanged. Upstream is subscribed on
        // Schedulers.io(), and every event, errors included, is delivered on the Android main
        // thread.
        return upstream.onErrorResumeNext(new Function<Throwable, Observable<? extends T>>() {
            @Override
            public Observable<? extends T> apply(Throwable throwable) throws Exception {
                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
