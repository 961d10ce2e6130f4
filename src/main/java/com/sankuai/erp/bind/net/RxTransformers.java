/*
 * Provides RxJava Transformers, applied with Observable.compose, that turn a stream of ApiResponse
 * wrappers into their payloads and move work onto the IO scheduler with delivery on the Android
 * main thread. unwrap and unwrapAndSchedule both flatMap each response. A successful one becomes a
 * single data item, and a failed one becomes a ServerException error built from its error code and
 * message. unwrapAndSchedule adds the same threading that schedule applies on its own.
 */
package com.sankuai.erp.bind.net;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.component.net.rx.ServerException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxTransformers {
    /**
     * subscribeOn takes effect on the whole upstream wherever it sits, so the source request runs
     * on io. observeOn then hands each unwrapped item, or the ServerException, to the subscriber
     * on the main thread.
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> unwrapAndSchedule() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> observable) {
                return observable.flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiResponse<T> response) {
                        if (response.isSuccessful()) {
                            // Uses the private just helper rather than Observable.just, so an
                            // exception thrown by the subscriber's onNext turns into onError.
                            return just(response.getData());
                        } else {
                            return Observable.error(new ServerException(response.getErrorCode(), response.getErrorMsg(""), true));
                        }
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        // Every upstream error, including the ServerException built above, is
                        // passed on unchanged as an error.
                        return Observable.error(throwable);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same unwrapping as unwrapAndSchedule, but with no scheduler change: subscription and
     * delivery stay on whatever threads the caller arranges.
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> unwrap() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> observable) {
                return observable.flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiResponse<T> response) {
                        if (response.isSuccessful()) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new ServerException(response.getErrorCode(), response.getErrorMsg(""), true));
                        }
                    }
                }).onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                    @Override
                    public Observable<? extends T> call(Throwable throwable) {
                        return Observable.error(throwable);
                    }
                });
            }
        };
    }

    /**
     * Leaves items untouched and only moves subscription to io and delivery to the main thread.
     */
    public static <T> Observable.Transformer<T, T> schedule() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits data then completes when subscribed. If onNext or onCompleted throws, the exception is
     * sent to onError, so onCompleted may be skipped.
     */
    private static <T> Observable<T> just(final T data) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
