/*
 * Provides reusable RxJava transformers to apply with compose. One unwraps an ApiResponse into its
 * data and turns a failed response into a ServerException error. Both transformers subscribe on
 * the io scheduler and deliver results on the Android main thread. The private just helper emits a
 * single value and then completes.
 */
package com.sankuai.erp.component.vippay.net;

import com.sankuai.erp.common.http.ApiResponse;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VipPayRxTransformers {

    /**
     * Apply global rx functions unwrapping the API result and applying the schedulers.
     * A result that is not successful ends the stream with a ServerException.
     *
     * @param <T> the expected return data type
     * @return the Observable.Transformer
     */

    public static <T> Observable.Transformer<ApiResponse<T>, T> serverResultTransformer() {
        return new Observable.Transformer<ApiResponse<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResponse<T>> observable) {
                // Order matters here: flatMap unwraps each response, subscribeOn(io) moves the
                // upstream request off the main thread, and observeOn(mainThread) delivers values
                // and errors on the UI thread.
                return observable
                        .flatMap(new Func1<ApiResponse<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(final ApiResponse<T> result) {
                                if (result.isSuccessful()) {//成功
                                    return just(result.getData());
                                } else {
                                    // RxJava turns an exception thrown inside flatMap's function
                                    // into onError, so a response whose isSuccessful is false ends
                                    // the stream carrying its code and message.
                                    throw new ServerException(result.getErrorCode(), result.getErrorMsg());
                                }
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends T>>() {
                            @Override
                            public Observable<? extends T> call(Throwable e) {
                                // Every error is passed on unchanged, so subscribers see the same
                                // throwable either way.
                                return Observable.error(e);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Apply global rx schedulers to a rx call.
     *
     * @return the Observable.Transformer
     */
    public static <T> Observable.Transformer<T, T> schedulerTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // Only threading is changed here, and the items and errors pass through untouched.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }




    /**
     * Emits value, even when it is null, and then completes. If the subscriber's onNext or
     * onCompleted throws, the exception is sent to onError instead.
     */
    private static <T> Observable<T> just(final T value) {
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
