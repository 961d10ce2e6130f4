/*
 * Lazily created singleton that wraps two HttpCore services: the local print server API for
 * ApiResponse-wrapped calls and the thrift API for the default config and receipt template
 * queries. Each request method first calls ensureService, builds the request Flowable, and passes
 * it to handleApiResponse or handleResult. That Flowable may be null when the service is missing.
 * Those helpers turn a null into an erroring Flowable, then delegate to RxResultHelper for status
 * checks and the switch from the io thread to the main thread. autoAddPrintConfig instead returns
 * the raw Call.
 */
package com.sankuai.erp.cashier.print.net;

import com.sankuai.erp.cashier.print.bean.AutoSearchPrintTO;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrintConflictMessage;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.cashier.print.bean.QueryDefaultConfigRespThrift;
import com.sankuai.erp.cashier.print.bean.QueryDefaultReceiptRespThrift;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.component.bean.waimai.WmPrintMessage;
import com.sankuai.erp.sdk.lshttp.HttpCore;
import com.sankuai.meituan.retrofit2.Call;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import org.reactivestreams.Subscriber;

public class PrintServiceClient {
    /**
     * volatile, so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile PrintServiceClient instance;

    private RxLocalServerPrintService localApi;

    private PrintLsThriftService thriftApi;

    /**
     * Either lookup may yield null, and ensureService retries the lookup on later calls.
     */
    private PrintServiceClient() {
        localApi = HttpCore.ins().getApi(RxLocalServerPrintService.class);
        thriftApi = HttpCore.ins().getThriftApi(PrintLsThriftService.class);
    }

    public static PrintServiceClient getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from building two instances.
        if (instance == null) {
            synchronized (PrintServiceClient.class) {
                if (instance == null) {
                    instance = new PrintServiceClient();
                }
            }
        }
        return instance;
    }

    /**
     * 服务实例为空时重新获取, 返回所需服务是否可用
     */
    private boolean ensureService(boolean isThrift) {
        // Only the requested service is retried. For example, ensureService(true) leaves a null
        // localApi untouched.
        if (isThrift && thriftApi == null) {
            thriftApi = HttpCore.ins().getThriftApi(PrintLsThriftService.class);
        } else if (!isThrift && localApi == null) {
            localApi = HttpCore.ins().getApi(RxLocalServerPrintService.class);
        }
        // Reports availability of the requested service only.
        return isThrift ? thriftApi != null : localApi != null;
    }

    /**
     * Synchronized on the singleton, as is fetchPrintConfigs.
     */
    public synchronized Observable<QueryDefaultConfigRespThrift> fetchDefaultConfig() {
        Flowable<QueryDefaultConfigRespThrift> defaultPrintConfig = null;

        if (ensureService(true)) {
            defaultPrintConfig = thriftApi.getDefaultPrintConfig();
        }
        // A null request, left when the thrift service is unavailable, reaches subscribers as a
        // "service is null" error.
        return handleResult(defaultPrintConfig);
    }

    public synchronized Observable<List<PrintConfigTO>> fetchPrintConfigs() {
        Flowable<ApiResponse<List<PrintConfigTO>>> printConfigs = null;

        if (ensureService(false)) {
            printConfigs = localApi.getPrintConfigs();
        }
        return handleApiResponse(printConfigs);
    }

    /**
     * cates is forwarded unchanged as the "cates" query parameter.
     */
    public Observable<List<PrintConfigTO>> fetchPrintConfigsByCate(String cates) {
        Flowable<ApiResponse<List<PrintConfigTO>>> printConfigs = null;

        if (ensureService(false)) {
            printConfigs = localApi.getPrintConfigsByCate(cates);
        }
        return handleApiResponse(printConfigs);
    }

    /**
     * Resolves to the List<String> carried in the ApiResponse data.
     */
    public Observable<List<String>> testPrint(String configId) {
        Flowable<ApiResponse<List<String>>> printTest = null;

        if (ensureService(false)) {
            printTest = localApi.printTest(configId);
        }
        return handleApiResponse(printTest);
    }

    /**
     * configId, pageNo and pageSize are sent as query parameters exactly as given, with no range
     * checks.
     */
    public Observable<PrintRecordResponseTo> fetchPrintRecords(String configId, int pageNo, int pageSize) {
        Flowable<ApiResponse<PrintRecordResponseTo>> printRecords = null;

        if (ensureService(false)) {
            printRecords = localApi.getPrintRecords(configId, pageNo, pageSize);
        }
        return handleApiResponse(printRecords);
    }

    public Observable<Boolean> updateConfig(PrintConfigTO config) {
        Flowable<ApiResponse<Boolean>> booleanObservable = null;

        if (ensureService(false)) {
            booleanObservable = localApi.updateConfig(config);
        }
        return handleApiResponse(booleanObservable);
    }

    public Observable<Boolean> addConfig(PrintConfigTO config) {
        Flowable<ApiResponse<Boolean>> booleanObservable = null;

        if (ensureService(false)) {
            booleanObservable = localApi.addConfig(config);
        }
        return handleApiResponse(booleanObservable);
    }

    public Observable<Boolean> deleteConfig(String configId) {
        Flowable<ApiResponse<Boolean>> booleanObservable = null;

        if (ensureService(false)) {
            booleanObservable = localApi.deleteConfig(configId);
        }
        return handleApiResponse(booleanObservable);
    }

    public Observable<PrintConflictMessage> queryConflict() {
        Flowable<ApiResponse<PrintConflictMessage>> printConflictMessageObservable = null;

        if (ensureService(false)) {
            printConflictMessageObservable = localApi.queryConflict();
        }
        return handleApiResponse(printConflictMessageObservable);
    }

    /**
     * The int operation code is forwarded as-is as a query parameter.
     */
    public Observable<Boolean> updateConflict(String configId, int operation) {
        Flowable<ApiResponse<Boolean>> isOkObservable = null;

        if (ensureService(false)) {
            isOkObservable = localApi.updateConflict(configId, operation);
        }
        return handleApiResponse(isOkObservable);
    }

    /**
     * Unlike the other methods, this returns the Call itself, or null when the local service is
     * unavailable. The caller must null-check it, execute or enqueue it, and unwrap the
     * ApiResponse; no scheduler is applied.
     */
    public Call<ApiResponse<Boolean>> autoAddPrintConfig(AutoSearchPrintTO to) {
        Call<ApiResponse<Boolean>> booleanCall = null;

        if (ensureService(false)) {
            booleanCall = localApi.autoAddPrintConfig(to);
        }
        return booleanCall;
    }

    public Observable<Boolean> printTakeOut(WmPrintMessage wmPrintMessage) {
        Flowable<ApiResponse<Boolean>> booleanObservable = null;

        if (ensureService(false)) {
            booleanObservable = localApi.printTakeOut(wmPrintMessage);
        }
        return handleApiResponse(booleanObservable);
    }

    public Observable<Boolean> printVip(VipPrint wmPrintMessage) {
        Flowable<ApiResponse<Boolean>> booleanObservable = null;

        if (ensureService(false)) {
            booleanObservable = localApi.printVip(wmPrintMessage);
        }
        return handleApiResponse(booleanObservable);
    }

    /**
     * status is sent as a form field together with jobId.
     */
    public Observable<Boolean> reportJobStatus(String jobId, int status) {
        Flowable<ApiResponse<Boolean>> booleanObservable = null;

        if (ensureService(false)) {
            booleanObservable = localApi.reportJobStatus(jobId, status);
        }
        return handleApiResponse(booleanObservable);
    }


    /**
     * Uses the thrift service, so the result goes through the reflective status check rather than
     * ApiResponse unwrapping.
     */
    public Observable<QueryDefaultReceiptRespThrift> queryDefaultReceiptTemplate() {
        Flowable<QueryDefaultReceiptRespThrift> booleanObservable = null;

        if (ensureService(true)) {
            booleanObservable = thriftApi.queryDefaultTemplateConfig();
        }
        return handleResult(booleanObservable);
    }

    /**
     * Guards the local-server path. RxResultHelper calls compose on its argument, so passing null
     * there would throw instead of reaching subscribers as onError.
     */
    private <T> Observable<T> handleApiResponse(Flowable<ApiResponse<T>> upstream) {
        if (upstream == null) {
            // The error is raised per subscription, so it still passes through the io and
            // main-thread scheduling and arrives as onError.
            upstream = new Flowable<ApiResponse<T>>() {
                @Override
                protected void subscribeActual(Subscriber<? super ApiResponse<T>> subscriber) {
                    Flowable.<ApiResponse<T>>error(new Throwable("service is null")).subscribe(subscriber);
                }
            };
        }
        // Unwraps ApiResponse data and fails on an unsuccessful code, then applies the thread
        // switch.
        return RxResultHelper.handleApiResponse(upstream);
    }

    /**
     * Thrift counterpart of handleApiResponse, with the same null substitute.
     */
    private <T> Observable<T> handleResult(Flowable<T> upstream) {
        if (upstream == null) {
            upstream = new Flowable<T>() {
                @Override
                protected void subscribeActual(Subscriber<? super T> subscriber) {
                    Flowable.<T>error(new Throwable("service is null")).subscribe(subscriber);
                }
            };
        }
        // Reads the result's Status through reflection to decide between success and ApiException.
        return RxResultHelper.handleResult(upstream);
    }

}
