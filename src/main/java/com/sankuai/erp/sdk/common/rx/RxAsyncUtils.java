/*
 * Runs ErpCallable, RxErpCallable and task work off the caller's thread and delivers results
 * through callbacks, returning the RxJava Disposable or null. Each public overload goes through
 * checkParams, directly or through the overload it delegates to, which rejects a null task and
 * lazily stores Schedulers.trampoline() as the shared observe scheduler. Schedulers are resolved
 * per task: a null subscribeOn becomes Schedulers.io() and a null observeOn becomes the shared
 * scheduler. Raw errors are converted by ExceptionCenter.handleException before any error callback
 * sees them, and a null item reaches the error path as a NullPointerException. init can replace
 * the fallback at any time, but only once.
 */
package com.sankuai.erp.sdk.common.rx;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.sdk.common.ErpAction;
import com.sankuai.erp.sdk.common.ErpCallable;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.ErpConsumer;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 统一的RxJava请求工具类
 */
public class RxAsyncUtils {

    private static final String TAG = "RxAsyncUtils";
    /**
     * Shared observe scheduler. Set once by init, or filled with Schedulers.trampoline() on first use
     * until init is called.
     */
    private static Scheduler sObserveScheduler;

    /**
     * Whether init has set a non-null scheduler.
     */
    private static boolean sInjected;

    /**
     * Static-only utility; the constructor throws, so even reflective instantiation fails.
     */
    private RxAsyncUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 注入观察线程使用的 Scheduler，仅在尚未设置时生效
     *
     * @param scheduler 观察线程 scheduler
     */
    public static void init(Scheduler scheduler) {
        // The first non-null value wins, even after an asyncCall filled in the fallback.
        if (!initialized() && scheduler != null) {
            sObserveScheduler = scheduler;
            sInjected = true;
        }
    }

    /**
     * Reads sInjected rather than testing for null, because checkParams or
     * getDefaultObserveScheduler may already have stored the trampoline fallback in
     * sObserveScheduler.
     */
    private static boolean initialized() {
        return sInjected;
    }

    /**
     * Returns the current shared scheduler without filling in the fallback, so the result is null
     * if neither init nor any asyncCall has run yet; BaseErpRxTask.observeOn uses this value
     * directly.
     */
    public static Scheduler getInjectedScheduler() {
        return sObserveScheduler;
    }

    /**
     * 异步调用方法
     *
     * @param apiAsyncTask 异步任务
     * @param <T>          泛型
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final BaseErpAsyncTask<T> apiAsyncTask) {

        // For a null task nothing is scheduled, and the caller gets null instead of a Disposable.
        if (checkParams(apiAsyncTask)) {
            return null;
        }

        // doInBackground runs inside the Callable, so it executes on the subscribe scheduler once
        // subscribe() is called below, not on the caller's thread.
        return Flowable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return apiAsyncTask.doInBackground();
            }
        }).subscribeOn(getSubscribeOn(apiAsyncTask)) //任务订阅线程
                .observeOn(getObserveOn(apiAsyncTask))//任务观察线程
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        // The exception thrown here does not escape: RxJava passes an exception
                        // from the success consumer to the error consumer below, so onError
                        // receives an ApiException built from the NullPointerException.
                        if (response == null) {
                            throw new NullPointerException("response object is null");
                        }
                        // Called on the observe scheduler, after the callable has run on the
                        // subscribe scheduler.
                        apiAsyncTask.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every Throwable here, including one thrown by doInBackground, is
                        // converted by ExceptionCenter before the task sees it.
                        apiAsyncTask.onError(ExceptionCenter.handleException(throwable));
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // For one subscription RxJava calls either the error consumer or this
                        // action, so onComplete is skipped when the call fails.
                        apiAsyncTask.onComplete();
                    }
                });
    }

    /**
     * 异步调用方法
     *
     * @param erpCallable 请求方法
     * @param erpCallback 回调方法
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final ErpCallable<T> erpCallable,
                                                  @Nullable final ErpCallback<? super T> erpCallback) {
        // Checked here as well, so a null callable returns null before any wrapper is built.
        if (checkParams(erpCallable)) {
            return null;
        }

        // Adapts the callable and the optional callback into a BaseErpAsyncTask and reuses the
        // task overload; the adapter keeps the callable's own scheduler choices, which may be null
        // and are resolved there, and leaves onComplete as a no-op.
        return asyncCall(new BaseErpAsyncTask<T>() {

            @Override
            public T doInBackground() throws ApiException {
                return erpCallable.doInBackground();
            }

            @Override
            public Scheduler subscribeOn() {
                return erpCallable.subscribeOn();
            }

            @Override
            public Scheduler observeOn() {
                return erpCallable.observeOn();
            }

            @Override
            public void onSuccess(@NotNull T data) {
                // With a null callback the work still runs, but its result is dropped.
                if (erpCallback != null) {
                    erpCallback.onSuccess(data);
                }
            }

            @Override
            public void onError(@NotNull ApiException exception) {
                if (erpCallback != null) {
                    erpCallback.onError(exception);
                }
            }
        });
    }

    /**
     * 异步调用方法
     *
     * @param erpCallable 请求方法
     * @param onSuccess   成功回调
     * @param onError     失败回调
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final ErpCallable<T> erpCallable,
                                                  @Nullable final ErpConsumer<? super T> onSuccess,
                                                  @Nullable final ErpConsumer<ApiException> onError,
                                                  @Nullable final ErpAction onComplete) {

        if (checkParams(erpCallable)) {
            return null;
        }
        // Same pipeline as the task overload, except that each of the three callbacks is optional
        // and skipped when null.
        return Flowable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return erpCallable.doInBackground();
            }
        }).subscribeOn(getSubscribeOn(erpCallable)) //任务订阅线程
                .observeOn(getObserveOn(erpCallable))//任务观察线程
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        if (response == null) {
                            throw new NullPointerException("response object is null");
                        }
                        if (onSuccess != null) {
                            onSuccess.accept(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When onError is null the error is swallowed here, because an error
                        // consumer is always supplied to subscribe.
                        if (onError != null) {
                            onError.accept(ExceptionCenter.handleException(throwable));
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (onComplete != null) {
                            onComplete.run();
                        }
                    }
                });
    }

    /**
     * 异步调用方法
     *
     * @param erpCallable 请求方法
     * @param onSuccess   成功回调
     * @param onError     失败回调
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final ErpCallable<T> erpCallable,
                                                  @Nullable final ErpConsumer<? super T> onSuccess,
                                                  @Nullable final ErpConsumer<ApiException> onError) {
        // Same as the four-argument form, with no completion action.
        return asyncCall(erpCallable, onSuccess, onError, null);
    }

    /**
     * 异步调用方法
     *
     * @param erpCallable 请求方法
     * @param onSuccess   成功回调
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final ErpCallable<T> erpCallable,
                                                  @Nullable final ErpConsumer<? super T> onSuccess) {
        // Only onSuccess is given; a failure is converted and then dropped, and nothing runs on
        // completion.
        return asyncCall(erpCallable, onSuccess, null, null);
    }

    /**
     * 异步调用方法
     *
     * @param erpCallable 请求方法
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final ErpCallable<T> erpCallable) {
        // Runs the callable only for its side effects; the result and any error are dropped.
        return asyncCall(erpCallable, null, null, null);
    }

    @Nullable
    public static <T> Disposable asyncCall(@NotNull final BaseErpRxTask<T> posRxTask) {
        // On success the task receives onSuccess and then onComplete; on failure it receives
        // onError together with its cached subscription, through which the handler can call retry.
        if (checkParams(posRxTask)) {
            return null;
        }
        // The resolved schedulers replace the task's own values here. A null from subscribeOn()
        // becomes Schedulers.io(), and a null from observeOn() becomes the shared scheduler.
        return posRxTask.getFlowable(getSubscribeOn(posRxTask), getObserveOn(posRxTask))
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {
                        if (t == null) {
                            throw new NullPointerException("response object is null");
                        }
                        if (posRxTask != null) {
                            posRxTask.onSuccess(t);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (posRxTask != null) {
                            // A retry through this subscription rebuilds the Flowable from the
                            // task's own subscribeOn() and observeOn() results rather than the
                            // schedulers resolved above. Its results flow through a BaseSubscriber
                            // instead of these consumers, so onComplete is not called after a
                            // retry, and no Disposable is returned.
                            posRxTask.onError(ExceptionCenter.handleException(throwable),
                                    posRxTask.rxSubscription());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (posRxTask != null) {
                            posRxTask.onComplete();
                        }
                    }
                });
    }

    /**
     * 异步调用方法
     *
     * @param rxErpCallable 异步任务
     * @param <T>           泛型
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final RxErpCallable<T> rxErpCallable,
                                                  @Nullable final RxErpCallback<T> rxErpCallback) {
        // Returns null for a null callable before a wrapper task is created.
        if (checkParams(rxErpCallable)) {
            return null;
        }
        // Both scheduler choices on rxErpCallable are passed through; a null falls back to
        // Schedulers.io() or the shared scheduler as in the task overload.
        return asyncCall(new BaseErpRxTask<T>() {
            @Override
            public Flowable<T> doInBackground() {
                return rxErpCallable.doInBackground();
            }

            @Override
            public Scheduler subscribeOn() {
                return getSubscribeOn(rxErpCallable);
            }

            @Override
            public Scheduler observeOn() {
                return getObserveOn(rxErpCallable);
            }

            @Override
            public void onSuccess(@NotNull T t) {
                if (rxErpCallback != null) {
                    rxErpCallback.onSuccess(t);
                }
            }

            @Override
            public void onError(@NotNull ApiException e, RxSubscription<T> rxSubscription) {
                if (rxErpCallback != null) {
                    // rxSubscription() on a BaseSubscription returns itself, so the callback gets
                    // the wrapper task's cached subscription, and its retry calls
                    // rxErpCallable.doInBackground() again.
                    rxErpCallback.onError(e, rxSubscription.rxSubscription());
                }
            }
        });
    }

    /**
     * 异步调用方法
     *
     * @param rxErpCallable 异步任务
     * @param onSuccess     成功回调
     * @param onError       失败回调
     * @param onComplete    任务完成回调
     * @param <T>           泛型
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final RxErpCallable<T> rxErpCallable,
                                                  @Nullable final ErpConsumer<? super T> onSuccess,
                                                  @Nullable final ErpConsumer<ApiException> onError,
                                                  @Nullable final ErpAction onComplete) {

        if (checkParams(rxErpCallable)) {
            return null;
        }

        // doInBackground is called right away on the caller's thread to build the Flowable; only
        // subscribing to it, and whatever work it defers until then, moves to the subscribe
        // scheduler.
        return rxErpCallable.doInBackground() //异步任务
                .subscribeOn(getSubscribeOn(rxErpCallable)) //任务订阅线程
                .observeOn(getObserveOn(rxErpCallable))//任务观察线程
                .subscribe(
                        //成功回调
                        new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {
                                // As in the other overloads, this exception reaches the error
                                // consumer, not the caller.
                                if (t == null) {
                                    throw new NullPointerException("response object is null");
                                }
                                if (onSuccess != null) {
                                    // Called once per emitted item, so a Flowable with several
                                    // items invokes onSuccess several times.
                                    onSuccess.accept(t);
                                }
                            }
                        },
                        //失败回调
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (onError != null) {
                                    // Runs on the observe scheduler, so
                                    // ExceptionCenter.handleException executes on that thread as
                                    // well.
                                    onError.accept(ExceptionCenter.handleException(throwable));
                                }
                            }
                        },
                        //任务结束回调
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                if (onComplete != null) {
                                    onComplete.run();
                                }
                            }
                        });
    }

    /**
     * 异步调用方法
     *
     * @param rxErpCallable 异步任务
     * @param onSuccess     成功回调
     * @param onError       失败回调
     * @param <T>           泛型
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final RxErpCallable<T> rxErpCallable,
                                                  @Nullable final ErpConsumer<? super T> onSuccess,
                                                  @Nullable final ErpConsumer<ApiException> onError) {
        return asyncCall(rxErpCallable, onSuccess, onError, null);
    }

    /**
     * 异步调用方法
     *
     * @param rxErpCallable 异步任务
     * @param onSuccess     成功回调
     * @param <T>           泛型
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final RxErpCallable<T> rxErpCallable,
                                                  @Nullable final ErpConsumer<? super T> onSuccess) {
        // A failure is converted and then dropped, because no error consumer is passed.
        return asyncCall(rxErpCallable, onSuccess, null, null);
    }

    /**
     * 异步调用方法
     *
     * @param rxErpCallable 异步任务
     * @param <T>           泛型
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final RxErpCallable<T> rxErpCallable) {
        // Subscribes for side effects only; emissions and errors are not delivered anywhere.
        return asyncCall(rxErpCallable, null, null, null);
    }

    /**
     * Returns true when the call must be skipped. It also sets Schedulers.trampoline() as the shared
     * scheduler on first use, until init replaces it.
     */
    private static <T> boolean checkParams(ErpCallable<T> erpCallable) {
        if (erpCallable == null) {
            return true;
        } else if (sObserveScheduler == null) {
            sObserveScheduler = Schedulers.trampoline();
        }
        return false;
    }

    private static <T> boolean checkParams(RxErpCallable<T> rxErpCallable) {
        if (rxErpCallable == null) {
            return true;
        } else if (sObserveScheduler == null) {
            sObserveScheduler = Schedulers.trampoline();
        }
        return false;
    }

    private static <T> Scheduler getSubscribeOn(@NotNull ErpCallable<T> erpCallable) {
        // Queries subscribeOn() up to twice; when the first result is non-null, the scheduler used
        // is the value from the second call.
        return erpCallable.subscribeOn() == null ? Schedulers.io() : erpCallable.subscribeOn();
    }

    private static <T> Scheduler getObserveOn(@NotNull ErpCallable<T> erpCallable) {
        // Example: before init, a callable whose observeOn returns null gets
        // Schedulers.trampoline(), so results are delivered on the thread that emitted them, here
        // an io thread; after init(x), results are delivered on x.
        return erpCallable.observeOn() == null ? getDefaultObserveScheduler() : erpCallable.observeOn();
    }

    /**
     * Same resolution as the ErpCallable overloads, for Flowable-returning callables.
     */
    private static <T> Scheduler getSubscribeOn(@NotNull RxErpCallable<T> erpCallable) {
        return erpCallable.subscribeOn() == null ? Schedulers.io() : erpCallable.subscribeOn();
    }

    private static <T> Scheduler getObserveOn(@NotNull RxErpCallable<T> erpCallable) {
        return erpCallable.observeOn() == null ? getDefaultObserveScheduler() : erpCallable.observeOn();
    }

    /**
     * Falls back to Schedulers.trampoline() and stores it until init replaces it.
     */
    private static Scheduler getDefaultObserveScheduler() {
        if (sObserveScheduler == null) {
            sObserveScheduler = Schedulers.trampoline();
        }
        return sObserveScheduler;
    }

}
