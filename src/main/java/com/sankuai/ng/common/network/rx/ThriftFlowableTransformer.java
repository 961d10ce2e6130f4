/*
 * Flowable transformers for RestThriftResponse<T>, where T is a Thrift object: each response is
 * unwrapped to its data when its Status code is 0 and turned into an error otherwise. A null
 * response raises NullResponseException; a non-zero code is logged, built into an ApiException
 * from the Status, given the extras and ApiExceptionHandler, and thrown. Every error, from
 * upstream or from the check, then goes through ApiExceptionMapper and gets the extras. As with
 * the other transformers, the Unscheduled forms omit subscribeOn(Schedulers.io()) and the
 * no-argument forms pass null extras.
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.exception.ApiExceptionHandler;
import com.sankuai.ng.common.network.exception.NullResponseException;
import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;
import com.sankuai.sjst.local.server.http.response.thrift.Status;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.FlowableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.apache.thrift.TBase;
import org.reactivestreams.Publisher;

/**
 * 处理Thrift响应
 */
public final class ThriftFlowableTransformer {

    private static final String TAG = "ErpThriftFlowableTransformer";

    /**
     * The constructor throws so the class is never instantiated, not even by reflection.
     */
    private ThriftFlowableTransformer() {
        throw new UnsupportedOperationException();
    }

    public static <T extends TBase> FlowableTransformer<RestThriftResponse<T>, T> thriftFlowableTransformer() {
        return thriftFlowableTransformerWithExtras(null);
    }

    public static <T extends TBase> FlowableTransformer<RestThriftResponse<T>, T> thriftFlowableTransformerUnscheduled() {
        return thriftFlowableTransformerUnscheduledWithExtras(null);
    }

    /**
     * Each call builds a new transformer that captures extras for both unwrapping and error
     * mapping.
     */
    public static <T extends TBase> FlowableTransformer<RestThriftResponse<T>, T> thriftFlowableTransformerWithExtras(final Map<String, Object> extras) {

        return new FlowableTransformer<RestThriftResponse<T>, T>() {

            @Override
            public Publisher<T> apply(Flowable<RestThriftResponse<T>> upstream) {
                return upstream.flatMap(new Function<RestThriftResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(RestThriftResponse<T> response) throws Exception {
                        return unwrapThriftResponse(response, extras);
                    }
                }).onErrorResumeNext(new Function<Throwable, Publisher<? extends T>>() {
                    @Override
                    public Publisher<? extends T> apply(Throwable throwable) {
                        // ApiExceptions raised by checkThriftResponse, already handled once, are
                        // mapped and given the extras again here.
                        ApiException wrapException = ApiExceptionMapper.map(throwable);
                        wrapException.addExtra(extras);
                        return Flowable.error(wrapException);
                    }
                }).subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * Leaves out subscribeOn, so the chain runs where the caller subscribes or schedules it.
     */
    public static <T extends TBase> FlowableTransformer<RestThriftResponse<T>, T> thriftFlowableTransformerUnscheduledWithExtras(final Map<String, Object> extras) {

        return new FlowableTransformer<RestThriftResponse<T>, T>() {

            @Override
            public Publisher<T> apply(Flowable<RestThriftResponse<T>> upstream) {
                return upstream.flatMap(new Function<RestThriftResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(RestThriftResponse<T> response) throws Exception {
                        return unwrapThriftResponse(response, extras);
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

    private static <T extends TBase> Publisher<T> unwrapThriftResponse(RestThriftResponse<T> response, Map<String, Object> extras) throws ApiException {
        checkThriftResponse(response, extras);
        return just(response.getData());
    }

    private static <T extends TBase> void checkThriftResponse(RestThriftResponse<T> response, Map<String, Object> extras) throws ApiException {
        if (null == response) {
            throw new NullResponseException("ApiResponse is null");
        }

        // If getStatus() returns null, getCode() throws NullPointerException, which reaches
        // onErrorResumeNext and is mapped like any other error.
        Status status = response.getStatus();
        // Only code 0 counts as success; any other value, such as 1 or -1, is a failure, e.g. code
        // 1 with message "bad" is logged as "1 bad".
        if (status.getCode() != 0) {
            LogUtil.error(TAG, status.getCode() + " " + status.getMessage());
            // Built from the Status alone, whereas the ApiResponse2 transformers build from the
            // whole response.
            ApiException wrapException = ApiException.builder(response.getStatus());
            wrapException.addExtra(extras);
            ApiExceptionHandler.handle(wrapException);
            throw wrapException;
        }
    }

    /**
     * T is unbounded so the helper works for any item; it emits the data once and then completes,
     * and DROP discards the item if none has been requested.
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
