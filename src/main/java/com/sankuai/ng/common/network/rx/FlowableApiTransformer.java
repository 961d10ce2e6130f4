/*
 * Flowable transformers that turn a stream of ApiResponse2<T> into a stream of its data. A null
 * response raises NullResponseException, and an unsuccessful one is logged, built into an
 * ApiException with the extras, passed to ApiExceptionHandler and thrown. Every error on the way,
 * from upstream or from the check, is then mapped through ApiExceptionMapper and given the extras.
 * Each transformer comes in a form that subscribes on Schedulers.io() and an Unscheduled form that
 * leaves threading to the caller; the no-argument forms pass null extras.
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.exception.ApiExceptionHandler;
import com.sankuai.ng.common.network.exception.NullResponseException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.reactivestreams.Publisher;

/**
 * 将 ApiResponse 解包为数据，失败时转换为 ApiException
 */
public final class FlowableApiTransformer {

    private static final String TAG = "ErpFlowableTransformer";

    /**
     * Throws even when reached by reflection, so no instance is ever made.
     */
    private FlowableApiTransformer() {
        throw new UnsupportedOperationException();
    }

    public static <T> FlowableTransformer<ApiResponse2<T>, T> flowableTransformer() {
        return flowableTransformerWithExtras(null);
    }

    public static <T> FlowableTransformer<ApiResponse2<T>, T> flowableTransformerUnscheduled() {
        return flowableTransformerUnscheduledWithExtras(null);
    }

    public static <T> FlowableTransformer<ApiResponse2<T>, T> flowableTransformerWithExtras(final Map<String, Object> extras) {

        return new FlowableTransformer<ApiResponse2<T>, T>() {

            @Override
            public Publisher<T> apply(Flowable<ApiResponse2<T>> upstream) {
                // Each response becomes a one-item Flowable of its data, or an error if
                // checkResponse throws.
                return upstream.flatMap(new Function<ApiResponse2<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(ApiResponse2<T> response) throws Exception {
                        return unwrapResponse(response, extras);
                    }
                }).onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
                    @Override
                    public Publisher<? extends T> apply(Throwable throwable) {
                        // Errors thrown by checkResponse already carry the extras and have been
                        // handled, yet they pass through the mapper and addExtra again here.
                        ApiException wrapException = ApiExceptionMapper.map(throwable);
                        wrapException.addExtra(extras);
                        return Flowable.error(wrapException);
                    }
                }).subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * Same chain without subscribeOn, so it runs on the subscribing thread or on whatever
     * scheduler the caller chooses.
     */
    public static <T> FlowableTransformer<ApiResponse2<T>, T> flowableTransformerUnscheduledWithExtras(final Map<String, Object> extras) {

        return new FlowableTransformer<ApiResponse2<T>, T>() {

            @Override
            public Publisher<T> apply(Flowable<ApiResponse2<T>> upstream) {
                return upstream.flatMap(new Function<ApiResponse2<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(ApiResponse2<T> response) throws Exception {
                        return unwrapResponse(response, extras);
                    }
                }).onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
                    @Override
                    public Publisher<? extends T> apply(Throwable throwable) {
                        ApiException wrapException = ApiExceptionMapper.map(throwable);
                        wrapException.addExtra(extras);
                        return Flowable.error(wrapException);
                    }
                });
            }
        };
    }

    private static <T> Publisher<T> unwrapResponse(ApiResponse2<T> apiResponse, Map<String, Object> extras) throws ApiException {
        checkResponse(apiResponse, extras);
        return just(apiResponse.getData());
    }

    private static <T> void checkResponse(ApiResponse2<T> response, Map<String, Object> extras) throws ApiException {
        if (null == response) {
            throw new NullResponseException("ApiResponse is null");
        }

        // The log line is the code then the message, e.g. code 500 and message "fail" give "500
        // fail"; the handler runs before the throw, so it sees the error even if a subscriber
        // later ignores it.
        if (!response.isSuccess()) {
            LogUtil.error(TAG, response.getCode() + " " + response.getMessage());
            ApiException wrapException = ApiException.builder(response);
            wrapException.addExtra(extras);
            ApiExceptionHandler.handle(wrapException);
            throw wrapException;
        }
    }

    /**
     * Emits v once and completes; after onError the emitter ignores onComplete, and DROP discards
     * the item if the subscriber has requested none.
     */
    private static <T> Flowable<T> just(final T v) {
        return Flowable.create(new FlowableOnSubscribe<T>() {

            @Override
            public void subscribe(FlowableEmitter<T> emitter) {
                try {
                    emitter.onNext(v);
                } catch (Exception e) {
                    emitter.onError(e);
                }
                emitter.onComplete();
            }
        }, BackpressureStrategy.DROP);
    }

}
