/*
 * Wraps one shared Gson instance that converts objects to and from JSON, either synchronously or
 * on a background thread. The synchronous methods log and return null on bad input or a parse
 * failure rather than throwing. The async methods run the matching synchronous conversion on
 * Schedulers.io() and hand the outcome to a Callback2 on observeScheduler; a null or empty result
 * becomes onFailure. Each async call first passes checkCallback, which also ensures
 * observeScheduler is set. setObserveScheduler can be called at any time and affects async calls
 * started afterwards.
 */
package com.sankuai.erp.framework.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Scheduler;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.concurrent.Callable;

/**
 * Gson API Utils
 */
public class GsonUtils {

    private final static String LOG_TAG = "GsonUtils";

    /**
     * serializeNulls writes null fields as JSON null instead of dropping them, and setLenient lets
     * parsing accept loosely formed JSON such as unquoted names.
     */
    private final static Gson gson = new GsonBuilder().serializeNulls().setLenient().create();

    /**
     * Thread for the async callbacks. If it is still unset at the first async call, checkCallback
     * replaces it with Schedulers.io() for good.
     */
    private static Scheduler observeScheduler;

    private GsonUtils() {
        throw new UnsupportedOperationException();
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * 配置主线程
     *
     * @param mainThreadScheduler 回调所在的线程调度器
     */
    public static void setObserveScheduler(Scheduler mainThreadScheduler) {
        // Read when each async chain is built, so it affects only calls started after it is set.
        observeScheduler = mainThreadScheduler;
    }

    public static String toJson(Object obj) {
        if (obj == null) {
            SLog.error(LOG_TAG, "toJson：参数非法（为空 or null）");
            return null;
        }
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (StringUtils2.isEmpty(json) || clazz == null) {
            SLog.error(LOG_TAG, "fromJson：参数非法（为空 or null）数据解析失败");
            return null;
        }
        // Any Gson exception is reported and leaves t null, so null stands for both bad input and
        // a failed parse.
        T t = null;
        try {
            t = gson.fromJson(json, clazz);
        } catch (Exception e) {
            SLog.report(LOG_TAG, "fromJson：数据解析失败", e);
        }
        return t;
    }

    public static <T> T fromJson(String json, Type type) {
        if (StringUtils2.isEmpty(json) || type == null) {
            SLog.error(LOG_TAG, "fromJson：参数非法（为空 or null）数据解析失败");
            return null;
        }
        T t = null;
        try {
            t = gson.fromJson(json, type);
        } catch (Exception e) {
            SLog.report(LOG_TAG, "fromJson：数据解析失败", e);
        }
        return t;
    }

    public static void toJsonAsync(final Object obj, final Callback2<String> callback) {
        if (checkCallback(callback)) {
            return;
        }

        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                SLog.debug(LOG_TAG, MessageFormat.format("toJson on : {0}",
                    Thread.currentThread().getName()));
                // toJson(null) returns null, and RxJava 2 fromCallable turns a null result into a
                // NullPointerException sent to the error consumer, so onFailure runs for a null
                // obj.
                return toJson(obj);
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(observeScheduler)
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    // The exception thrown from the success consumer is routed by RxJava 2 to the
                    // error consumer below, so an empty string reaches onFailure.
                    if (StringUtils2.isEmpty(s)) {
                        throw new NullPointerException("toJson failure obtain empty string");
                    }
                    callback.onSuccess(s);
                    SLog.debug(LOG_TAG, MessageFormat.format("onSuccess on : {0}",
                        Thread.currentThread().getName()));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(throwable);
                }
            });
    }

    public static <T> void fromJsonAsync(final String json, final Class<T> cls, final Callback2<T> callback) {
        if (checkCallback(callback)) {
            return;
        }

        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                SLog.debug(LOG_TAG, MessageFormat.format("fromJson on : {0}",
                    Thread.currentThread().getName()));
                // A parse failure makes fromJson return null, which fromCallable reports as an
                // error, so onFailure runs and onSuccess never receives null.
                return fromJson(json, cls);
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(observeScheduler)
            .subscribe(new Consumer<T>() {
                @Override
                public void accept(T t) throws Exception {
                    callback.onSuccess(t);
                    SLog.debug(LOG_TAG, MessageFormat.format("onSuccess on : {0}",
                        Thread.currentThread().getName()));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(throwable);
                }
            });
    }

    public static <T> void fromJsonAsync(final String json, final Type type, final Callback2<T> callback) {
        if (checkCallback(callback)) {
            return;
        }

        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                SLog.debug(LOG_TAG, MessageFormat.format("fromJson on : {0}",
                    Thread.currentThread().getName()));
                // Same flow as the Class overload; a null parse result reaches onFailure.
                return fromJson(json, type);
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(observeScheduler)
            .subscribe(new Consumer<T>() {
                @Override
                public void accept(T t) throws Exception {
                    callback.onSuccess(t);
                    SLog.debug(LOG_TAG, MessageFormat.format("onSuccess on : {0}",
                        Thread.currentThread().getName()));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    callback.onFailure(throwable);
                }
            });
    }

    /**
     * Returns true when the caller must abort: a null callback is logged and no conversion runs.
     * Otherwise it guarantees observeScheduler is non-null before observeOn uses it.
     */
    private static <T> boolean checkCallback(Callback2<T> callback) {
        if (callback == null) {
            SLog.error(LOG_TAG, new NullPointerException("gsonCallback is null"));
            return true;
        }
        if (observeScheduler == null) {
            SLog.error("如果需要在Android主线程中执行Gson回调，请在App初始化时调用GsonApiUtils.init(AndroidSchedulers.mainThread())");
            observeScheduler = Schedulers.io();
        }
        return false;
    }

    /**
     * Async results arrive on observeScheduler; in RxJava 2 an exception thrown from onSuccess is
     * also passed on to onFailure.
     */
    public interface Callback2<T> {
        void onSuccess(T t);

        void onFailure(Throwable throwable);
    }

}
