/*
 * Runs POS API calls asynchronously and routes their results to callbacks. The paths run doApiCall
 * through ApiResponseTransformer.handleResult, directly or via BasePosApiTask.getFlowable, use the
 * callable's own schedulers or the fallbacks (io, then the shared observe scheduler), and convert
 * errors to ApiException through ExceptionCenter.handleException. The shared observe scheduler is
 * set once by init; if a call happens first, checkParams fills it with Schedulers.trampoline()
 * without marking it injected, so a later init can still replace it. Each asyncCall overload
 * returns a Disposable for cancelling, or null when the callable is null.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.sdk.common.ErpAction;
import com.sankuai.erp.sdk.common.ErpCallable;
import com.sankuai.erp.sdk.common.ErpConsumer;
import com.sankuai.erp.sdk.common.rx.BaseErpRxTask;
import com.sankuai.erp.sdk.common.rx.RxErpCallback;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 异步处理, 转化为 ErpRxTask, 执行后监听
 */
public class PosAsyncUtils {

    private static final String TAG = "PosAsyncUtils";
    /**
     * Scheduler for callbacks. Set once by init, or filled with Schedulers.trampoline() on first use
     * until init is called.
     */
    private static Scheduler sObserveScheduler;

    /**
     * Whether init has set a non-null scheduler.
     */
    private static boolean sInjected;

    /**
     * 私有构造函数
     */
    private PosAsyncUtils() {
        throw new UnsupportedOperationException();

    }

    /**
     * 初始化Rx
     */
    public static void init(Scheduler observeScheduler) {
        // Only the first non-null scheduler is kept; later calls and null arguments are ignored.
        // Example: init(a) then init(b) leaves a.
        if (!initialized() && observeScheduler != null) {
            PosAsyncUtils.sObserveScheduler = observeScheduler;
            sInjected = true;
        }
    }

    private static boolean initialized() {
        return sInjected;
    }

    /**
     * 获取已注入的 Scheduler
     */
    public static Scheduler getInjectedScheduler() {
        // May be null before init or before any asyncCall has filled in the trampoline fallback.
        return sObserveScheduler;
    }

    /**
     * 转化为BaseErpRxTask, 异步执行任务
     *
     * @return 然后调用{@link Disposable#dispose()}手动取消
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final BasePosApiTask<T> posRxTask) {
        // A null task is logged and yields null with nothing subscribed; otherwise checkParams
        // also makes sure the shared observe scheduler is set.
        if (checkParams(posRxTask)) {
            return null;
        }
        // The task's schedulers are used, falling back to io and the shared observe scheduler when
        // they return null.
        return posRxTask.getFlowable(getSubscribeOn(posRxTask), getObserveOn(posRxTask))
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        if (response == null) {
                            // RxJava routes an exception thrown from this consumer to the error
                            // consumer below, so a null result reaches the task's onError as a
                            // converted NullPointerException.
                            throw new NullPointerException("response object is null");
                        }
                        if (posRxTask != null) {
                            posRxTask.onSuccess(response);
                        }

                        SLog.debug(TAG, response.toString());
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (posRxTask != null) {
                            // The raw throwable is converted to ApiException before the task sees
                            // it, along with the task's cached subscription.
                            posRxTask.onError(
                                    ExceptionCenter.handleException(throwable), posRxTask.rxSubscription());
                        }

                        SLog.debug(TAG, throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (posRxTask != null) {
                            // BasePosApiTask's default onComplete is empty, so only subclasses
                            // that override it react here.
                            posRxTask.onComplete();
                        }
                    }
                });
    }

    /**
     * 执行Rx
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull final RxPosCallable<T> rxErpCallable,
            @Nullable final RxErpCallback<T> posCallback) {
        if (checkParams(rxErpCallable)) {
            return null;
        }
        // Wraps the callable so it takes the single-task path, keeping the callable's own
        // schedulers (with the usual fallbacks when they return null).
        BasePosApiTask<T> rxErpTask = new BasePosApiTask<T>() {
            @Override
            public Flowable<ApiResponse<T>> doApiCall() {
                return rxErpCallable.doApiCall();
            }

            @Override
            public Scheduler subscribeOn() {
                return PosAsyncUtils.getSubscribeOn(rxErpCallable);
            }

            @Override
            public Scheduler observeOn() {
                return PosAsyncUtils.getObserveOn(rxErpCallable);
            }

            @Override
            public void onSuccess(@NotNull T data) {
                if (posCallback != null) {
                    posCallback.onSuccess(data);
                }

                // Logging follows the callback, so data.toString() runs even with no callback;
                // data is non-null here because the single-task overload checks for null first.
                SLog.debug(TAG, data.toString());
            }

            @Override
            public void onError(@NotNull ApiException e,
                    BaseErpRxTask.RxSubscription<T> rxSubscription) {
                if (posCallback != null) {
                    // The callback receives what rxSubscription.rxSubscription() returns, not the
                    // wrapper itself.
                    posCallback.onError(e, rxSubscription.rxSubscription());
                }

                SLog.debug(TAG, e);
            }
        };
        // Delegates to the single-task overload, so null checks and error conversion happen there.
        return asyncCall(rxErpTask);
    }

    /**
     * 执行Rx
     *
     * @return 返回一个{@link Disposable}, 可随时调用#dispose()取消订阅, 手动取消
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull RxPosCallable<T> rxErpCallable,
            @Nullable ErpConsumer<? super T> onSuccess,
            @Nullable ErpConsumer<ApiException> onError,
            @Nullable ErpAction onComplete) {
        if (checkParams(rxErpCallable)) {
            return null;
        }
        // Same pipeline as the task overload, but built inline without a BasePosApiTask; each of
        // the three callbacks is optional, and a null one is skipped while the debug log still
        // runs.
        return rxErpCallable.doApiCall()
                .compose(ApiResponseTransformer.handleResult())
                .subscribeOn(getSubscribeOn(rxErpCallable))
                .observeOn(getObserveOn(rxErpCallable))
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T response) throws Exception {
                        if (response == null) {
                            // As above, this throw is delivered to the error consumer, which hands
                            // onError the converted exception.
                            throw new NullPointerException("response object is null");
                        }
                        if (onSuccess != null) {
                            onSuccess.accept(response);
                        }

                        SLog.debug(TAG, response.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (onError != null) {
                            onError.accept(ExceptionCenter.handleException(throwable));
                        }

                        SLog.debug(TAG, throwable);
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
     * 执行Rx
     *
     * @return 返回一个{@link Disposable}, 可随时调用#dispose()取消订阅, 手动取消
     * @see #asyncCall(RxPosCallable, ErpConsumer, ErpConsumer, ErpAction)
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull RxPosCallable<T> rxErpCallable,
            @Nullable ErpConsumer<? super T> onSuccess, @Nullable ErpConsumer<ApiException> onError) {
        // Passes null for onComplete, so completion is silent.
        return asyncCall(rxErpCallable, onSuccess, onError, null);
    }

    /**
     * 执行Rx
     *
     * @return 返回一个{@link Disposable}, 可随时调用#dispose()取消订阅, 手动取消
     * @see #asyncCall(RxPosCallable, ErpConsumer, ErpConsumer)
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull RxPosCallable<T> rxErpCallable,
            @Nullable ErpConsumer<? super T> onSuccess) {
        return asyncCall(rxErpCallable, onSuccess, null, null);
    }

    /**
     * 执行Rx
     *
     * @return 返回一个{@link Disposable}, 可随时调用#dispose()取消订阅, 手动取消
     * @see #asyncCall(RxPosCallable, ErpConsumer)
     */
    @Nullable
    public static <T> Disposable asyncCall(@NotNull RxPosCallable<T> rxErpCallable) {
        // With no callbacks the call still runs and logs; only the returned Disposable lets the
        // caller cancel it.
        return asyncCall(rxErpCallable, null, null, null);
    }

    /**
     * 检查参数
     */
    private static <T> boolean checkParams(ErpCallable<T> posCallable) {
        if (posCallable == null) {
            SLog.error(TAG, new NullPointerException("posCallable is null"));
            return true;
        }
        // Fills in trampoline without setting sInjected, so init can still install a scheduler
        // later; trampoline runs callbacks on the emitting thread.
        if (sObserveScheduler == null) {
            SLog.error("如果需要在Android主线程中执行Api回调，请在App初始化时调用RxAsyncUtils" +
                    ".init(AndroidSchedulers.mainThread())");
            sObserveScheduler = Schedulers.trampoline();
        }
        return false;
    }

    /**
     * 检查参数
     */
    private static <T> boolean checkParams(RxPosCallable<T> rxErpCallable) {
        // Same checks as the ErpCallable overload, for RxPosCallable arguments.
        if (rxErpCallable == null) {
            SLog.error(TAG, new NullPointerException("rxErpCallable is null"));
            return true;
        }
        if (sObserveScheduler == null) {
            SLog.error("如果需要在Android主线程中执行Api回调，请在App初始化时调用RxAsyncUtils" +
                    ".init(AndroidSchedulers.mainThread())");
            sObserveScheduler = Schedulers.trampoline();
        }
        return false;
    }

    private static <T> Scheduler getSubscribeOn(@NotNull ErpCallable<T> rxErpCallable) {
        // A null subscribeOn() falls back to Schedulers.io(). The method is called twice, so it
        // should return the same value each time.
        return rxErpCallable.subscribeOn() == null ?
                Schedulers.io() :
                rxErpCallable.subscribeOn();
    }

    /**
     * A null observeOn() falls back to the shared scheduler; like getSubscribeOn, this calls
     * observeOn() twice.
     */
    private static <T> Scheduler getObserveOn(@NotNull ErpCallable<T> rxErpCallable) {
        return rxErpCallable.observeOn() == null ?
                getDefaultObserveScheduler() :
                rxErpCallable.observeOn();
    }

    /**
     * Same io fallback rule as the ErpCallable overload, for RxPosCallable arguments.
     */
    private static <T> Scheduler getSubscribeOn(@NotNull RxPosCallable<T> rxErpCallable) {
        return rxErpCallable.subscribeOn() == null ?
                Schedulers.io() :
                rxErpCallable.subscribeOn();
    }

    private static <T> Scheduler getObserveOn(@NotNull RxPosCallable<T> rxErpCallable) {
        return rxErpCallable.observeOn() == null ?
                getDefaultObserveScheduler() :
                rxErpCallable.observeOn();
    }

    /**
     * 获取观察的线程
     */
    private static Scheduler getDefaultObserveScheduler() {
        // 如果没有注入观察线程, 空指针保护
        if (sObserveScheduler == null) {
            // Leaves sInjected false, so a later init still replaces this fallback.
            sObserveScheduler = Schedulers.trampoline();
        }
        return sObserveScheduler;
    }
}
