/*
 * Builds the RxJava transformer that both login paths in the presenter compose onto their
 * ApiResponse streams. Each response is flat-mapped to its LoginResult, or to an error when it has
 * no data. Upstream work is subscribed on the io scheduler, and results and errors are delivered
 * on the main thread. The transformer keeps no state.
 */
package com.sankuai.erp.permissionbiz.fragment;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.permissionbiz.bean.LoginResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps an ApiResponse into its LoginResult.
 */
class LoginResponseTransformer {

    private final static String TAG = "PermissionLoginPresenterHelper";

    /**
     * Returns a new transformer on each call, so one stream's state is never shared with another.
     */
    static ObservableTransformer<ApiResponse<LoginResult>, LoginResult> responseTransformer() {
        return new ObservableTransformer<ApiResponse<LoginResult>, LoginResult>() {
            @Override
            public ObservableSource<LoginResult> apply(Observable<ApiResponse<LoginResult>> observable) {
                // observeOn below delivers onNext and onError on the main thread, where the
                // presenter touches views.
                return observable.flatMap(new Function<ApiResponse<LoginResult>, Observable<LoginResult>>() {
                    @Override
                    public Observable<LoginResult> apply(final ApiResponse<LoginResult> response)
                            throws Exception {
                        // A response without data becomes an error carrying the code and error
                        // message, so observers see it in onError.
                        if (response.getData() == null) {
                            // Example: code 500 with message timeout fails as "500 timeout", and a
                            // null message gives "500 null".
                            throw new RuntimeException(response.getCode() + " " + response.getErrorMsg());
                        }
                        // Wraps the data in a stream that emits one item and then completes, so
                        // each response with data yields exactly one LoginResult.
                        return Observable.create(new ObservableOnSubscribe<LoginResult>() {
                            @Override
                            public void subscribe(ObservableEmitter<LoginResult> emitter) throws Exception {
                                try {
                                    emitter.onNext(response.getData());
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                            }
                        });
                    }
                }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends LoginResult>>() {
                    // Every error is passed on unchanged.
                    @Override
                    public ObservableSource<? extends LoginResult> apply(Throwable throwable)
                            throws Exception {
                        // An upstream NumberFormatException from a non-numeric tenant key
                        // therefore reaches the presenter's onError as that same exception.
                        return Observable.error(throwable);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
