/*
 * Provides RxJava 1 transformers for observables of ApiResponse. applySchedulers unwraps each
 * response and then subscribes on the io scheduler and observes on the Android main thread.
 * unwrapResponse unwraps with no thread changes, and applyIoToMainScheduler only switches threads.
 * Unwrapping emits the data of a successful response and throws a ServerException from inside
 * flatMap otherwise, which RxJava delivers to onError. The onErrorResumeNext steps pass every
 * error on unchanged.
 */
package com.sankuai.erp.cashier.component.net.rx;

import com.sankuai.erp.domain.component.net.rx.ServerException;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Only static factories; each call returns a new transformer object.
 */
public class RxTransformers {
    /**
     * Unwraps the data of a successful response, turns a failed one into a ServerException, then
     * applies the same scheduler calls as applyIoToMainScheduler.
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> applySchedulers() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> observable) {
                return observable.flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiResponse<T> apiResponse) {
                        if (apiResponse.isSuccess()) {
                            // The data is emitted even when it is null.
                            return justValue(apiResponse.getData());
                        }
                        // The error object is only logged. The ServerException below is thrown
                        // whether or not an error object is present.
                        if (apiResponse.getError() != null) {
                            Logger2.trace("RxTransformer","Transformer error -> getType" + apiResponse.getError().getType());
                            Logger2.trace("RxTransformer","Transformer error -> getCode" + apiResponse.getErrorCode());
                            Logger2.trace("RxTransformer","Transformer error -> getMessage" + apiResponse.getError().getMessage());
                        }
                        // Takes the code from getErrorCode, whereas unwrapResponse uses getCode.
                        throw new ServerException(apiResponse.getErrorCode(), apiResponse.getErrorMsg(""), apiResponse.getShow());
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        // Passes every error on unchanged.
                        return Observable.error(throwable);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps like applySchedulers but applies no schedulers, so the caller chooses threads.
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> unwrapResponse() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> rxResponse) {
                return rxResponse.flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiResponse<T> response) {
                        // A failed response ends the stream with onError, carrying the code from
                        // getCode, the message with an empty default, and the show value.
                        if (!response.isSuccess()) {
                            throw new ServerException(response.getCode(), response.getErrorMsg(""), response.getShow());
                        }
                        // Uses Observable.just rather than justValue, so an exception thrown by
                        // the subscriber here is not routed to its onError by this code.
                        return Observable.just(response.getData());
                    }
                })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                            @Override
                            public Observable<? extends T> call(Throwable throwable) {
                                return Observable.error(throwable);
                            }
                        });
            }
        };
    }

    /**
     * Scheduler calls only, with no unwrapping of ApiResponse.
     */
    public static <T> Observable.Transformer<T, T> applyIoToMainScheduler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the upstream work, such as the request, to the io scheduler,
                // and observeOn delivers the results on the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * An exception thrown from the subscriber's onNext or onCompleted is passed on to its onError.
     */
    private static <T> Observable<T> justValue(final T value) {
        // Each subscription emits the one value, null included, and then completes.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
