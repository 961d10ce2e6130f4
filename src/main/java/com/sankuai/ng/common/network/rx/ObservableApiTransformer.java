/*
 * Observable counterparts of the Flowable transformers: each ApiResponse2<T> is checked and
 * replaced by its data, and a null or unsuccessful response becomes an error. An unsuccessful
 * response is logged with its code and message, turned into an ApiException carrying the extras,
 * given to ApiExceptionHandler and thrown from inside flatMap. The no-argument forms delegate with
 * null extras, and each scheduled form differs from its Unscheduled twin only by subscribing on
 * Schedulers.io().
 */
package com.sankuai.ng.common.network.rx;

import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.network.exception.ApiExceptionHandler;
import com.sankuai.ng.common.network.exception.NullResponseException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 将 ApiResponse 解包为数据，失败时转换为 ApiException
 */
public final class ObservableApiTransformer {

    private static final String TAG = "ErpObservableTransformer";

    /**
     * Throwing here keeps the class static-only even if the private constructor is reached by
     * reflection.
     */
    private ObservableApiTransformer() {
        throw new UnsupportedOperationException();
    }

    public static <T> ObservableTransformer<ApiResponse2<T>, T> observableTransformer() {
        // extras is null here, so addExtra receives null on every error path.
        return observableTransformerWithExtras(null);
    }

    public static <T> ObservableTransformer<ApiResponse2<T>, T> observableTransformerUnscheduled() {
        return observableTransformerUnscheduledWithExtras(null);
    }

    /**
     * flatMap turns each response into its data through unwrapResponse. onErrorResumeNext maps any
     * error, whether from upstream or thrown by checkResponse, to an ApiException with the extras
     * attached. subscribeOn(Schedulers.io()) is what the Unscheduled variant leaves out.
     */
    public static <T> ObservableTransformer<ApiResponse2<T>, T> observableTransformerWithExtras(final Map<String, Object> extras) {

        // A new transformer object on each call, capturing extras for both the check and the error
        // mapping.
        return new ObservableTransformer<ApiResponse2<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<ApiResponse2<T>> upstream) {
                return upstream.flatMap(new Function<ApiResponse2<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(ApiResponse2<T> response) throws Exception {
                        return unwrapResponse(response, extras);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                        ApiException wrapException = ApiExceptionMapper.map(throwable);
                        wrapException.addExtra(extras);
                        return Observable.error(wrapException);
                    }
                }).subscribeOn(Schedulers.io());
            }
        };
    }

    /**
     * With no subscribeOn, upstream work runs on the subscribing thread unless the caller sets a
     * scheduler.
     */
    public static <T> ObservableTransformer<ApiResponse2<T>, T> observableTransformerUnscheduledWithExtras(final Map<String, Object> extras) {

        return new ObservableTransformer<ApiResponse2<T>, T>() {

            @Override
            public ObservableSource<T> apply(Observable<ApiResponse2<T>> upstream) {
                return upstream.flatMap(new Function<ApiResponse2<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(ApiResponse2<T> response) throws Exception {
                        return unwrapResponse(response, extras);
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
                        // Already-handled ApiExceptions from checkResponse come back through here
                        // too, so they are mapped and given the extras a second time.
                        ApiException wrapException = ApiExceptionMapper.map(throwable);
                        wrapException.addExtra(extras);
                        return Observable.error(wrapException);
                    }
                });
            }
        };
    }

    private static <T> ObservableSource<T> unwrapResponse(ApiResponse2<T> apiResponse, Map<String, Object> extras) throws ApiException {
        checkResponse(apiResponse, extras);
        return just(apiResponse.getData());
    }

    private static <T> void checkResponse(ApiResponse2<T> response, Map<String, Object> extras) throws ApiException {
        // The NullResponseException thrown here is also turned into an ApiException by
        // onErrorResumeNext.
        if (null == response) {
            throw new NullResponseException("ApiResponse is null");
        }

        // For example, code 401 with message "denied" is logged as "401 denied";
        // ApiExceptionHandler runs before the throw.
        if (!response.isSuccess()) {
            LogUtil.error(TAG, response.getCode() + " " + response.getMessage());
            ApiException wrapException = ApiException.builder(response);
            wrapException.addExtra(extras);
            ApiExceptionHandler.handle(wrapException);
            throw wrapException;
        }
    }

    /**
     * Unlike the Flowable version, Observable.create takes no backpressure strategy; the single
     * item is emitted as soon as a subscriber attaches.
     */
    private static <T> Observable<T> just(final T v) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                try {
                    emitter.onNext(v);
                } catch (Exception e) {
                    emitter.onError(e);
                }
                // Runs after onNext or onError; once onError has fired, the emitter ignores it.
                emitter.onComplete();
            }
        });
    }

}
