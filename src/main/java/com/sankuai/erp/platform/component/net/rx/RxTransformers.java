/*
 * Provides reusable Observable.Transformers that unwrap an ApiResponse envelope into its data and
 * move work between a background thread and the Android main thread. A successful response emits
 * its data. A failed one is thrown as a ServerException, which RxJava delivers as onError, and
 * ExceptionHandler later maps it to an ApiException that keeps the server's code. The two unwrap
 * variants differ only in whether they also apply the schedulers that applyThreadSchedulers offers
 * on its own.
 */
package com.sankuai.erp.platform.component.net.rx;

import com.sankuai.erp.platform.component.net.base.ApiResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 提供 ApiResponse<T>-->T 的转换及线程调度的Transformer
 */
public class RxTransformers {

    /**
     * 此方法使网络层返回具体的T而不是ApiResponse<T>
     *
     * @param <T> response body
     * @return Transformer
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> unwrapAndSchedule() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> observable) {
                // subscribeOn runs the upstream request and the unwrapping on the io scheduler,
                // and observeOn delivers items and errors on the Android main thread, where view
                // code such as ProgressSubscriber's loading calls can run.
                return observable
                        // 把 ApiResponse<T> --> T
                        .flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(ApiResponse<T> response) {
                                // A response whose isSuccess() is false becomes a ServerException
                                // carrying its code, error message and show flag. Throwing it
                                // inside flatMap ends the stream with onError instead of emitting
                                // data.
                                if (response.isSuccess()) {
                                    return fromValue(response.getData());
                                }
                                throw new ServerException(response.getCode(),
                                        response.getErrorMsg(""),
                                        response.getShow());
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                            @Override
                            public Observable<? extends T> call(Throwable throwable) {
                                return Observable.error(throwable);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same unwrapping without any scheduler, for callers that choose threads themselves or compose
     * this with applyThreadSchedulers.
     */
    public static <T> Observable.Transformer<ApiResponse<T>, T> unwrapWithoutSchedule() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> observable) {
                return observable
                        // 把 ApiResponse<T> --> T
                        .flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(ApiResponse<T> response) {
                                if (response.isSuccess()) {
                                    return Observable.just(response.getData());
                                }
                                throw new ServerException(response.getCode(),
                                        response.getErrorMsg(""),
                                        response.getShow());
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
     * Only moves subscription work onto the io scheduler and delivery onto the Android main
     * thread, leaving items unchanged.
     */
    public static <T> Observable.Transformer<T, T> applyThreadSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                return tObservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @SuppressWarnings("WeakerAccess")
    private static <T> Observable<T> fromValue(final T value) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                } catch (Exception t) {
                    subscriber.onError(t);
                }
            }
        });
    }

}
