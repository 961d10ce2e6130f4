/*
 * Process-wide entry point for permission checks: initData loads account permissions into one
 * PermissionServiceProxy, and the check methods then query it. hasPermission and findPermission
 * run synchronously on the caller's thread. checkPermissionAsync runs the lookup on RxJava's io
 * scheduler and delivers the outcome on the Android main thread. Outcomes reach a
 * PermissionCallback and an optional PermissionFallback, and failures also go to the current
 * ErrorHandler, which defaults to logging. PermissionRequestBuilder assembles a request and
 * forwards it to the singleton.
 */
package com.sankuai.erp.permission;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.sjst.ceppm.auth.domain.PosAllPermissionBO;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PermissionManager {

    private static final String TAG = "PermissionJudgment";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile PermissionManager instance;

    private PermissionServiceProxy permissionChecker = new PermissionServiceProxy();
    /**
     * Read when an error is reported, not when a request starts, so replacing it also affects
     * checks still in flight.
     */
    private ErrorHandler errorHandler = new LogErrorHandler();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public void initData(PosAllPermissionBO posAllPermissionBO) {
        permissionChecker.initData(posAllPermissionBO);
    }

    /**
     * Same as the one-argument form, but also replaces the error handler after the data is loaded.
     */
    public void initData(PosAllPermissionBO posAllPermissionBO, ErrorHandler errorHandler) {
        permissionChecker.initData(posAllPermissionBO);
        this.errorHandler = errorHandler;
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Deprecated
    public void checkPermission(@NonNull Permission.PermissionItem permission, PermissionCallback permissionCallback, PermissionFallback failCallback, int options, @NonNull int requestCode) {
        // Delegates with a null tag, which then reaches both the service and the fallback as null.
        checkPermissionAsync(permission, permissionCallback, failCallback, null, options, requestCode);
    }


    /**
     * 异步校验权限
     *
     * @param permission         权限选项
     * @param permissionCallback 权限校验结果回调
     * @param fallback           权限失败回调
     * @param tag                传给权限服务和失败回调
     * @param options            传给失败回调
     * @param requestCode        传给权限服务
     */
    private void checkPermissionAsync(@NonNull final Permission.PermissionItem permission,
                                      @NonNull final PermissionCallback permissionCallback,
                                      @Nullable final PermissionFallback fallback,
                                      @Nullable final String tag,
                                      @Nullable final int options,
                                      @NonNull final int requestCode) {
        // The lookup runs inside fromCallable, so any exception it throws, such as a
        // NullPointerException from an unset permission, arrives in onError instead of escaping to
        // the caller.
        Observable
                .fromCallable(new Callable() {
                    @Override
                    public Object call() throws Exception {
                        return checkAccount();
                    }

                    public Boolean checkAccount() throws Exception {
                        return permissionChecker.checkPermission(requestCode, permission.getId(), tag);
                    }
                })
                .compose(new Observable.Transformer() {
                    @Override
                    public Object call(Object source) {
                        return applySchedulers((Observable) source);
                    }

                    // subscribeOn moves the service call off the calling thread, and observeOn
                    // makes every subscriber callback below run on the main thread.
                    public Observable<Boolean> applySchedulers(Observable<Boolean> observable) {
                        return observable
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(Object result) {
                        handleResult((Boolean) result);
                    }

                    // A failure is treated as a denial: after the error is reported, the same
                    // fallback-then-onDenied sequence as a false result runs.
                    @Override
                    public void onError(Throwable e) {
                        errorHandler.onError(TAG, e.getMessage(), e);
                        if (fallback != null) {
                            fallback.onPermissionFailed(permission, permissionCallback, tag, options);
                        }
                        // The null check is needed despite the annotation, because the builder
                        // passes null when no callback was set or it has been collected.
                        if (permissionCallback != null) {
                            permissionCallback.onDenied();
                        }
                    }

                    // The value comes from the proxy's primitive boolean boxed by the callable, so
                    // unboxing here cannot hit null.
                    public void handleResult(Boolean result) {
                        //校验是否成功则回调
                        if (result) {
                            if (permissionCallback != null) {
                                permissionCallback.onGranted();
                            }
                        } else {//校验不通过则失败回调，
                            // The fallback runs before onDenied, so it sees the request before the
                            // caller's own denial handling.
                            if (fallback != null) {
                                fallback.onPermissionFailed(permission, permissionCallback, tag, options);
                            }
                            if (permissionCallback != null) {
                                permissionCallback.onDenied();
                            }
                        }
                    }
                });

    }

    /**
     * 若无权限或参数非法返回false
     */
    public boolean hasPermission(@NonNull Permission.PermissionItem permission, @NonNull int requestCode, String tag) {
        // Only IllegalArgumentException becomes false; other runtime exceptions, such as a
        // NullPointerException for a null permission, propagate to the caller.
        try {
            return permissionChecker.checkPermission(requestCode, permission.getId(), tag);
        } catch (IllegalArgumentException e) {
            errorHandler.onError(TAG, e.getMessage(), e);
        }
        return false;
    }

    public com.sankuai.sjst.ceppm.auth.domain.Permission findPermission(@NonNull Integer requestCode, @NonNull String permissionId) {
        try {
            // Returns null when the service throws IllegalArgumentException, after that exception
            // is reported to the error handler.
            return permissionChecker.findPermission(requestCode, permissionId);
        } catch (IllegalArgumentException e) {
            errorHandler.onError(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Fields never set keep Java defaults, so requestCode and options are 0 and tag and permission
     * are null.
     */
    public static class PermissionRequestBuilder {
        private Permission.PermissionItem permission;
        /**
         * Held weakly, so a pending builder does not keep the callback's owner alive; once check
         * runs, the subscriber captures the callback strongly.
         */
        private WeakReference<PermissionCallback> callback;
        private String tag;
        private int requestCode;
        private int options;

        public PermissionRequestBuilder setCallback(PermissionCallback callback) {
            this.callback = new WeakReference<>(callback);
            return this;
        }

        public PermissionRequestBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public PermissionRequestBuilder setRequestCode(@NonNull int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public PermissionRequestBuilder setPermission(@NonNull Permission.PermissionItem permission) {
            this.permission = permission;
            return this;
        }

        public PermissionRequestBuilder setOptions(@NonNull int options) {
            this.options = options;
            return this;
        }


        public void check(@NonNull PermissionFallback fallback) {
            // The weak reference is resolved here; if the callback was never set or has been
            // collected, null is passed and only the fallback is notified.
            getInstance().checkPermissionAsync(permission, callback == null ? null : callback.get(), fallback, tag, options, requestCode);
        }

        public boolean isGranted() {
            // Synchronous; setPermission must come first, because a null permission throws a
            // NullPointerException out of hasPermission.
            return getInstance().hasPermission(permission, requestCode, tag);
        }

    }

}
