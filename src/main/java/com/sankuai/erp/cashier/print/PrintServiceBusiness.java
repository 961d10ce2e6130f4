/*
 * Wraps the printer-setup network client in a lazily created singleton and turns each request into
 * a callback or a returned value. Most methods subscribe to an Observable from PrintServiceClient
 * and pass the emitted value to a PrinterProxy.PrinterCallback or a Callback2, sending false or
 * null on error. Conflict queries go to PrinterProxy instead of a callback. The automatic backup
 * setup runs its request with execute() and returns the boolean. The record and status queries
 * return their Observables unsubscribed.
 */
package com.sankuai.erp.cashier.print;

import android.support.annotation.Nullable;

import com.sankuai.erp.cashier.print.bean.AutoSearchPrintTO;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintConflictMessage;
import com.sankuai.erp.cashier.print.bean.PrintDefaultConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.cashier.print.bean.QueryDefaultConfigRespThrift;
import com.sankuai.erp.cashier.print.net.PrintServiceClient;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.meituan.retrofit2.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 打印模块的业务接口
 * 查询冲突、更新冲突、获取默认配置、获取打印配置、添加打印配置、更新打印配置、删除打印配置、自动备打
 */
public class PrintServiceBusiness implements PrintService {

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked first check of getInstance
     * also sees a fully constructed object.
     */
    private static volatile PrintServiceBusiness instance;

    public static final String SERVICE_TAG          = "LSPrintServiceBusiness";

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from creating two instances. The lock is taken on PrinterProxy.class,
     * so it is shared with any other code that synchronizes on that class.
     */
    public static PrintServiceBusiness getInstance() {
        if (instance == null) {
            synchronized (PrinterProxy.class) {
                if (instance == null) {
                    instance = new PrintServiceBusiness();
                }
            }
        }
        return instance;
    }

    private PrintServiceBusiness() {
    }

    /**
     * Looked up on every call rather than cached, so each request goes through whatever
     * PrintServiceClient.getInstance returns at that moment.
     */
    private PrintServiceClient getNetService() {
        return PrintServiceClient.getInstance();
    }

    /**
     * 查询冲突信息，并交给打印代理处理
     */
    @Override
    public void queryConflict() {
        Observable<PrintConflictMessage> observable = getNetService().queryConflict();
        // The Disposable from onSubscribe is never kept, here or in any other subscription in this
        // class, so nothing here can cancel a request once it starts.
        observable.subscribe(new Observer<PrintConflictMessage>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PrintConflictMessage message) {
                handleConflictMessage(message);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error(SERVICE_TAG, "queryConflict error", e);
            }

            @Override
            public void onComplete() {
            }

            // Logs the message and hands it to PrinterProxy, the only consumer of the result;
            // errors are only logged, so callers of queryConflict get no signal either way.
            private void handleConflictMessage(PrintConflictMessage message) {
                SdkLog.info(SERVICE_TAG, "queryConflict message = " + message);
                PrinterProxy.getInstance().postConflictMessage(message);
            }
        });
    }

    @Override
    public void updateConflict(String id, int concurrency, @Nullable final PrinterProxy.PrinterCallback callback) {
        // The callback gets false on error and the server's Boolean otherwise, so false can mean
        // either a refused update or a failed request.
        Observable<Boolean> observable = getNetService().updateConflict(id, concurrency);
        observable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean message) {
                handleConflictResult(message);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error(SERVICE_TAG, "updateConflict error", e);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleConflictResult(Boolean message) {
                SdkLog.info(SERVICE_TAG, "updateConflict message = " + message);
                if (callback != null) {
                    callback.onResult(message);
                }
            }
        });
    }

    /**
     * 默认配置， 接口返回数据
     */
    @Override
    public void loadDefaultConfig(final Callback2<PrintDefaultConfigTO> callback2) {
        // map unwraps the config from the response wrapper; in RxJava 2 a null returned by the
        // mapper is signalled to onError as a NullPointerException, so callback2 then receives
        // null.
        Observable<PrintDefaultConfigTO> observable = getNetService()
                .fetchDefaultConfig()
                .map(new Function<QueryDefaultConfigRespThrift, PrintDefaultConfigTO>() {
                    @Override
                    public PrintDefaultConfigTO apply(QueryDefaultConfigRespThrift queryDefaultConfigRespThrift) throws Exception {
                        return queryDefaultConfigRespThrift.getConfig();
                    }
                });
        // Unlike loadPrintConfigs, callback2 is called without a null check, so callers must pass
        // one.
        observable.subscribe(new Observer<PrintDefaultConfigTO>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(PrintDefaultConfigTO printDefaultConfigTO) {
                handleDefaultConfig(printDefaultConfigTO);
            }

            @Override
            public void onError(Throwable e) {
                // On error callback2 receives null, so the caller can tell the load failed.
                SdkLog.error(SERVICE_TAG, "loadDefaultConfig error", e);
                callback2.onResult(null);
            }

            @Override
            public void onComplete() {

            }

            private void handleDefaultConfig(PrintDefaultConfigTO config) {
                // config cannot be null here, because map above turns a null into an error, so
                // toString can be called directly.
                SdkLog.info(SERVICE_TAG, "loadDefaultConfig: " + config.toString());
                callback2.onResult(config);
            }
        });
    }

    /**
     * 查询打印配置列表
     */
    @Override
    public void loadPrintConfigs(@Nullable final Callback2<List<PrintConfigTO>> callback2) {
        // callback2 is optional; when present it gets the list as emitted, or null if the request
        // fails, so null and an empty list mean different things.
        Observable<List<PrintConfigTO>> observable = getNetService().fetchPrintConfigs();
        observable.subscribe(new Observer<List<PrintConfigTO>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<PrintConfigTO> printConfigTOs) {
                handleConfigs(printConfigTOs);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error(SERVICE_TAG, "loadPrintConfigs error", e);
                if (callback2 != null) {
                    callback2.onResult(null);
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleConfigs(List<PrintConfigTO> printConfigTOs) {
                if (callback2 != null) {
                    callback2.onResult(printConfigTOs);
                }
            }
        });
    }

    /**
     * 添加打印配置, 获取添加结果
     */
    @Override
    public void addConfig(PrintConfigTO printConfigTO, @Nullable final PrinterProxy.PrinterCallback callback) {
        // Same result contract as updateConflict: false on error, otherwise the value the server
        // returned.
        Observable<Boolean> observable = getNetService().addConfig(printConfigTO);
        observable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleAddResult(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error(SERVICE_TAG, "handleAddConfig error", e);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleAddResult(Boolean aBoolean) {
                SdkLog.info(SERVICE_TAG, "handleAddConfig success = " + aBoolean);
                if (callback != null) {
                    callback.onResult(aBoolean);
                }
            }
        });
    }

    /**
     * 更新打印配置, 获取更新结果
     */
    @Override
    public void updateConfig(PrintConfigTO printConfigTO, @Nullable final PrinterProxy.PrinterCallback callback) {
        // Same contract as addConfig; with a null callback the result is only logged.
        Observable<Boolean> observable = getNetService().updateConfig(printConfigTO);
        observable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleUpdateResult(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error(SERVICE_TAG, "updateConfig error", e);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleUpdateResult(Boolean d) {
                SdkLog.info(SERVICE_TAG, "updateConfig success = " + d);
                if (callback != null) {
                    callback.onResult(d);
                }
            }
        });
    }

    /**
     * 删除打印配置
     */
    @Override
    public void deleteConfig(String id, @Nullable final PrinterProxy.PrinterCallback callback) {
        // The id is forwarded unchanged to the client's deleteConfig.
        Observable<Boolean> observable = getNetService().deleteConfig(id);
        observable.subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleDeleteResult(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error(SERVICE_TAG, "deleteConfig error", e);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onComplete() {
            }

            private void handleDeleteResult(Boolean d) {
                SdkLog.info(SERVICE_TAG, "deleteConfig success = " + d);
                if (callback != null) {
                    callback.onResult(d);
                }
            }
        });
    }

    /**
     * 备打机配置
     */
    @Override
    public boolean autoAddPrintConfig(SearchPrintTO searchPrintTO) {
        // A null input returns false without any network request.
        if (searchPrintTO == null) {
            return false;
        }
        try {
            // The SDK search result is converted by AutoSearchPrintTO.build into the request
            // object the client takes.
            AutoSearchPrintTO queryTO = AutoSearchPrintTO.build(searchPrintTO);
            // execute() runs the request in place instead of through a subscription, so the
            // outcome can be returned as this method's value.
            Response<ApiResponse<Boolean>> response = getNetService().autoAddPrintConfig(queryTO).execute();
            if (response != null) {
                ApiResponse<Boolean> apiResponse = response.body();
                // Only a non-null body that reports success yields the server's value; a missing
                // response or body, an unsuccessful response or an exception all end in false.
                if (apiResponse != null && apiResponse.isSuccessful()) {
                    Boolean responseData = apiResponse.getData();
                    // If a successful response carries no data, unboxing throws
                    // NullPointerException, which the catch below turns into false.
                    return responseData.booleanValue();
                }
            }
        } catch (Exception e) {
            // Any exception, from building the query through reading the body, is logged and falls
            // through to false.
            SdkLog.error(SERVICE_TAG, "autoAddPrintConfig()", e);
        }
        return false;
    }

    /**
     * 查询打印记录
     *
     * @param id     ID
     * @param offset 偏移量
     * @param limit  记录数
     * @return 打印记录
     */
    @Override
    public Observable<PrintRecordResponseTo> queryPrintRecords(String id, int offset, int limit) {
        // Nothing is subscribed here; the caller subscribes and handles errors itself.
        return getNetService().fetchPrintRecords(id, offset, limit);
    }

    /**
     * 查询冲突状态
     *
     * @param id     id
     * @param status 任务状态
     */
    @Override
    public Observable<Boolean> queryConflictStatus(String id, int status) {
        // Delegates to the client's reportJobStatus with the same id and status; as with
        // queryPrintRecords, the caller handles the Boolean and any error.
        return getNetService().reportJobStatus(id, status);
    }

    /**
     * Single-result callback; in this class a null argument means the request failed.
     */
    public interface Callback2<T> {
        void onResult(T t);
    }
}
