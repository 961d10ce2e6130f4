/*
 * Sends the takeout module's store-related backend requests from one shared object. Most methods
 * build an ApiRequest whose CallCreator turns a service interface into a single Call. Each of
 * those gets the caller's ApiCallback and runs either on BossApiClient's client with
 * ApiBossService or on WmApiClient's HTTP client with ApiWMService. The printer and barcode
 * methods call ApiLSService from ApiManager through RxJava instead, deliver results on the Android
 * main thread and return a Disposable. The only state held here is the singleton. The store id is
 * read from UserInfoManager whenever a call is created, and no method depends on another having
 * run first.
 */
package com.sankuai.erp.module.waimai.service;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.netframework.ApiManager;
import com.sankuai.erp.waimai.platform.api.ApiBossService;
import com.sankuai.erp.waimai.platform.api.ApiLSService;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.api.ApiWMService;
import com.sankuai.erp.waimai.platform.api.BossApiClient;
import com.sankuai.erp.waimai.platform.api.WmApiClient;
import com.sankuai.erp.waimai.platform.bean.BarcodeTO;
import com.sankuai.erp.waimai.platform.bean.ElePoiInfoTO;
import com.sankuai.erp.waimai.platform.bean.EleStatusTO;
import com.sankuai.erp.waimai.platform.bean.PrinterAssignRequestVO;
import com.sankuai.erp.waimai.platform.bean.PrinterBindStatusVO;
import com.sankuai.erp.waimai.platform.bean.WMServiceReqTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiBusinessStatusTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiLeftSectionTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiPrinterTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiServiceInfoTO;
import com.sankuai.erp.waimai.platform.bean.WaimaiShopBeanV2;
import com.sankuai.erp.waimai.platform.util.IntParser;
import com.sankuai.meituan.retrofit2.Call;

import io.reactivex.functions.Consumer;

/**
 * Singleton entry point for store-info requests. The ApiRequest-based methods report through an
 * ApiCallback. The printer and barcode methods use RxJava and return a Disposable instead.
 */
public class WaimaiStoreInfoService {
    /**
     * Passed to every SdkLog.info call in this class, so all of its log lines share one label.
     */
    private static final String TAG = "WaimaiStoreInfoService";
    /**
     * Created lazily on the first getInstance call and shared by all callers after that.
     */
    private static WaimaiStoreInfoService instance;

    /**
     * Private, so getInstance is the only way to get an object of this class.
     */
    private WaimaiStoreInfoService() {
    }

    /**
     * The first call creates the object and every later call returns that same object, so callers
     * can fetch it each time instead of keeping their own reference.
     */
    public static WaimaiStoreInfoService getInstance() {
        // Double-checked: the lock is taken only while instance is still null, and the inner check
        // stops a second thread from creating another one.
        if (instance == null) {
            // Locks on the class object rather than on instance, because instance is still null at
            // this point and cannot serve as a lock.
            synchronized (WaimaiStoreInfoService.class) {
                if (instance == null) {
                    instance = new WaimaiStoreInfoService();
                }
            }
        }
        return instance;
    }

    /**
     * Starts the request and returns at once. The store info arrives only through callback, and
     * unlike the RxJava methods below, nothing is returned that could cancel it.
     */
    public void fetchPoiInfo(ApiCallback<WaimaiShopBeanV2> callback) {
        SdkLog.info(TAG, "getPoiInfo");

        // Boss-side request: ApiBossService is executed on BossApiClient's client, and the call
        // itself is built in createCall.
        new ApiRequest<ApiBossService, WaimaiShopBeanV2>()
                .setApiClass(ApiBossService.class)
                .setCallFunction(new CallCreator<ApiBossService, WaimaiShopBeanV2>() {
                    // Receives a service of the class set through setApiClass and returns the Call
                    // that execute works with. Its generic type must match the WaimaiShopBeanV2
                    // that callback expects.
                    @Override
                    public Call<ApiResponse<WaimaiShopBeanV2>> createCall(final ApiBossService service) {
                        // The poi id is read from UserInfoManager inside createCall, so the
                        // request carries whichever store is current when the call is built.
                        // IntParser turns it into the int the service expects.
                        return service.getPoiInfo(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()));
                    }
                })
                .setCallback(callback)
                .execute(BossApiClient.getInstance().getClient());
    }

    /**
     * status is final so the anonymous CallCreator can read it when createCall runs. For example,
     * setBusinessStatus(1, cb) leads to putBusinessStatusSwitch(1), and the Boolean reply goes to
     * cb.
     */
    public void setBusinessStatus(final int status, ApiCallback<Boolean> callback) {
        SdkLog.info(TAG, "更改营业状态");

        new ApiRequest<ApiBossService, Boolean>()
                .setApiClass(ApiBossService.class)
                .setCallFunction(new CallCreator<ApiBossService, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(final ApiBossService service) {
                        // status is passed through unchecked, so the caller decides which values
                        // are sent.
                        return service.putBusinessStatusSwitch(status);
                    }
                })
                .setCallback(callback)
                .execute(BossApiClient.getInstance().getClient());
    }

    /**
     * Same flow as setBusinessStatus but through putCashOrderSwitch on the boss client. The
     * caller's status becomes the second argument of that call.
     */
    public void setCashOrderStatus(final int status, ApiCallback<Boolean> callback) {
        SdkLog.info(TAG, "更改收银状态");

        // A new ApiRequest is built on every call, so no request object is shared between methods
        // or between two calls of the same method.
        new ApiRequest<ApiBossService, Boolean>()
                .setApiClass(ApiBossService.class)
                .setCallFunction(new CallCreator<ApiBossService, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(final ApiBossService service) {
                        // The first argument is always 1 here. Only status comes from the caller.
                        return service.putCashOrderSwitch(1, status);
                    }
                })
                .setCallback(callback)
                .execute(BossApiClient.getInstance().getClient());
    }

    /**
     * businessStatusTO is final so createCall can use it. It is not copied here, so the request
     * carries the caller's own object.
     */
    public void fetchLoginPageInfo(final WaimaiBusinessStatusTO businessStatusTO, ApiCallback<WaimaiLeftSectionTO> callback) {
        SdkLog.info(TAG, "获取外卖登录页配置信息");

        new ApiRequest<ApiBossService, WaimaiLeftSectionTO>()
                .setApiClass(ApiBossService.class)
                .setCallFunction(new CallCreator<ApiBossService, WaimaiLeftSectionTO>() {
                    @Override
                    public Call<ApiResponse<WaimaiLeftSectionTO>> createCall(final ApiBossService service) {
                        // The business status object is forwarded as given, together with the
                        // current poi id.
                        return service.fetchWaimaiLoginPageInfo(IntParser.parseInt(UserInfoManager.getInstance().getPoiId())
                                , businessStatusTO);
                    }
                })
                .setCallback(callback)
                .execute(BossApiClient.getInstance().getClient());
    }

    /**
     * Reads the Ele binding state for the current store. EleStatusTO is the type callback
     * receives, and the request runs on WmApiClient rather than the boss client.
     */
    public void fetchEleBindInfo(ApiCallback<EleStatusTO> callback) {
        SdkLog.info(TAG, "getEleBindInfo");

        // Ele requests use ApiWMService on WmApiClient's HTTP client. The boss-side requests in
        // this class pair ApiBossService with BossApiClient's client instead.
        new ApiRequest<ApiWMService, EleStatusTO>()
                .setApiClass(ApiWMService.class)
                .setCallFunction(new CallCreator<ApiWMService, EleStatusTO>() {
                    @Override
                    public Call<ApiResponse<EleStatusTO>> createCall(final ApiWMService service) {
                        // Sends 100 as the second argument. unbindEle sends the same value
                        // alongside the poi id.
                        return service.getEleBindInfo(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()), 100);
                    }
                })
                .setCallback(callback)
                .execute(WmApiClient.getInstance().getHttpClient());
    }

    /**
     * Sends unbinEle with the same service, client, poi id source and second argument as
     * fetchEleBindInfo. The Boolean reply goes to callback.
     */
    public void unbindEle(ApiCallback<Boolean> callback) {
        SdkLog.info(TAG, "unbindEle");

        new ApiRequest<ApiWMService, Boolean>()
                .setApiClass(ApiWMService.class)
                .setCallFunction(new CallCreator<ApiWMService, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(final ApiWMService service) {
                        // Keep this 100 in step with the value fetchEleBindInfo sends.
                        return service.unbinEle(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()), 100);
                    }
                })
                .setCallback(callback)
                .execute(WmApiClient.getInstance().getHttpClient());
    }

    /**
     * Unlike the other Ele requests in this class, this one passes only the poi id, with no extra
     * int argument.
     */
    public void fetchElePoiInfo(ApiCallback<ElePoiInfoTO> callback) {
        SdkLog.info(TAG, "getElePoiInfo");

        new ApiRequest<ApiWMService, ElePoiInfoTO>()
                .setApiClass(ApiWMService.class)
                .setCallFunction(new CallCreator<ApiWMService, ElePoiInfoTO>() {
                    @Override
                    public Call<ApiResponse<ElePoiInfoTO>> createCall(final ApiWMService service) {
                        return service.getElePoiInfo(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()));
                    }
                })
                .setCallback(callback)
                .execute(WmApiClient.getInstance().getHttpClient());
    }

    /**
     * Ele store status change with the value 1. closeElePoi is the matching variant that sends 2.
     */
    public void openElePoi(ApiCallback<Boolean> callback) {
        SdkLog.info(TAG, "openElePoi");

        new ApiRequest<ApiWMService, Boolean>()
                .setApiClass(ApiWMService.class)
                .setCallFunction(new CallCreator<ApiWMService, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(final ApiWMService service) {
                        // openElePoi sends 1 and closeElePoi sends 2 to the same
                        // changeElePoiStatus call. Only this second argument differs between them.
                        return service.changeElePoiStatus(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()), 1);
                    }
                })
                .setCallback(callback)
                .execute(WmApiClient.getInstance().getHttpClient());
    }

    /**
     * Identical to openElePoi, including its log label, except for the value 2 passed to
     * changeElePoiStatus.
     */
    public void closeElePoi(ApiCallback<Boolean> callback) {
        SdkLog.info(TAG, "openElePoi");

        new ApiRequest<ApiWMService, Boolean>()
                .setApiClass(ApiWMService.class)
                .setCallFunction(new CallCreator<ApiWMService, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(final ApiWMService service) {
                        return service.changeElePoiStatus(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()), 2);
                    }
                })
                .setCallback(callback)
                .execute(WmApiClient.getInstance().getHttpClient());
    }

    /**
     * POS accept switch for Ele with the value 1. Like the other Ele requests, it runs on
     * WmApiClient's HTTP client.
     */
    public void enableElePosAccept(ApiCallback<Boolean> callback) {
        SdkLog.info(TAG, "openElePoi");

        new ApiRequest<ApiWMService, Boolean>()
                .setApiClass(ApiWMService.class)
                .setCallFunction(new CallCreator<ApiWMService, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(final ApiWMService service) {
                        // Same pairing for POS accept: enableElePosAccept sends 1 and
                        // disableElePosAccept sends 2 to changeElePosAcceptStatus.
                        return service.changeElePosAcceptStatus(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()), 1);
                    }
                })
                .setCallback(callback)
                .execute(WmApiClient.getInstance().getHttpClient());
    }

    /**
     * Identical to enableElePosAccept, including its log label, except for the value 2 passed to
     * changeElePosAcceptStatus.
     */
    public void disableElePosAccept(ApiCallback<Boolean> callback) {
        SdkLog.info(TAG, "openElePoi");

        new ApiRequest<ApiWMService, Boolean>()
                .setApiClass(ApiWMService.class)
                .setCallFunction(new CallCreator<ApiWMService, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(final ApiWMService service) {
                        return service.changeElePosAcceptStatus(IntParser.parseInt(UserInfoManager.getInstance().getPoiId()), 2);
                    }
                })
                .setCallback(callback)
                .execute(WmApiClient.getInstance().getHttpClient());
    }

    /**
     * request is final so createCall can pass it on as the only argument of getWaimaiServiceInfo.
     * The WaimaiServiceInfoTO reply goes to callback.
     */
    public void fetchWaimaiServiceInfo(final WMServiceReqTO request, ApiCallback<WaimaiServiceInfoTO> callback) {
        SdkLog.info(TAG, "getWaimaiServiceInfo");
        new ApiRequest<ApiBossService, WaimaiServiceInfoTO>()
                .setApiClass(ApiBossService.class)
                .setCallFunction(new CallCreator<ApiBossService, WaimaiServiceInfoTO>() {
                    @Override
                    public Call<ApiResponse<WaimaiServiceInfoTO>> createCall(final ApiBossService service) {
                        // The request object is forwarded unchanged. No poi id is added here,
                        // unlike fetchPoiInfo.
                        return service.getWaimaiServiceInfo(request);
                    }
                })
                .setCallback(callback)
                .execute(BossApiClient.getInstance().getClient());
    }

    /**
     * Returns the subscription so the caller can dispose it. After disposal neither handleResponse
     * nor handleError is called for this request.
     */
    public io.reactivex.disposables.Disposable fetchPrinterReceiptList(final int printType,
                                                   final ApiResponseCallback<WaimaiPrinterTO> callback) {
        // For example, fetchPrinterReceiptList(2, cb) asks getPrinterReceiptList(2) and hands the
        // resulting ApiResponse to cb.handleResponse on the main thread.
        SdkLog.info(TAG, "getPrinterReceiptList");

        // getApi2 supplies the ApiLSService, whose method returns an RxJava source. Nothing is
        // sent until subscribe runs at the end of this chain. subscribeOn applies to the
        // subscription wherever it sits in the chain, so the request starts on the io scheduler,
        // while observeOn moves results to the main thread.
        return ApiManager.getInstance().getApi2(ApiLSService.class)
                .getPrinterReceiptList(printType)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<ApiResponse<WaimaiPrinterTO>>() {
                    // Runs on the Android main thread because of observeOn, so the callback may
                    // update views directly.
                    @Override
                    public void accept(final ApiResponse<WaimaiPrinterTO> response) throws Exception {
                        // A null callback is allowed. The request is still sent and its result is
                        // dropped.
                        if (callback != null) {
                            // Forwards the whole ApiResponse. Any check of its status or data is
                            // left to the callback.
                            callback.handleResponse(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Because this error consumer is supplied, RxJava does not pass failures to
                    // its global error handler. This consumer also runs on the main thread.
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // A null callback is allowed here as well, so errors are silently dropped.
                        if (callback != null) {
                            callback.handleError(throwable);
                        }
                    }
                });
    }

    /**
     * Sends requestBean to setPrinterReceiptConfig and reports the Boolean reply. If the caller
     * goes away before the reply, it can dispose the returned Disposable, otherwise the callback
     * still fires.
     */
    public io.reactivex.disposables.Disposable setPrintReceiptConfig(final PrinterAssignRequestVO requestBean,
                                                 final ApiResponseCallback<Boolean> callback) {

        SdkLog.info(TAG, "setPrintReceiptConfig");

        // Same structure as fetchPrinterReceiptList: main-thread delivery, a null callback
        // tolerated, and a returned Disposable that stops delivery.
        return ApiManager.getInstance().getApi2(ApiLSService.class)
                .setPrinterReceiptConfig(requestBean)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    // Runs on the main thread. The Boolean inside the response is not read here.
                    @Override
                    public void accept(final ApiResponse<Boolean> response) throws Exception {
                        if (callback != null) {
                            // Forwarded without inspection, as in fetchPrinterReceiptList.
                            callback.handleResponse(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures of this request arrive here on the main thread rather than in
                    // handleResponse.
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.handleError(throwable);
                        }
                    }
                });
    }

    /**
     * Same pattern for barcode settings. The returned Disposable belongs to the caller, and this
     * class keeps no reference to it.
     */
    public io.reactivex.disposables.Disposable setBarcodeConfig2(final BarcodeTO barcodeTO,
                                             final ApiResponseCallback<Boolean> callback) {

        SdkLog.info(TAG, "setBarcodeConfig");

        // Same structure as fetchPrinterReceiptList. barcodeTO is sent as given.
        return ApiManager.getInstance().getApi2(ApiLSService.class)
                .setBarcodeConfig(barcodeTO)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    // Runs on the main thread. The response is passed through whole, whatever its
                    // content.
                    @Override
                    public void accept(final ApiResponse<Boolean> response) throws Exception {
                        if (callback != null) {
                            callback.handleResponse(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from the request or from the stream reach this consumer on the main
                    // thread.
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.handleError(throwable);
                        }
                    }
                });
    }

    /**
     * Same pattern for the printer bind status. As with the other RxJava methods, the subscription
     * is owned and disposed by the caller.
     */
    public io.reactivex.disposables.Disposable setPrinterBindStatus2(final PrinterBindStatusVO bindStatusTO,
                                                 final ApiResponseCallback<Boolean> callback) {

        SdkLog.info(TAG, "setPrinterBindStatus");

        // Same structure as fetchPrinterReceiptList. bindStatusTO is sent as given.
        return ApiManager.getInstance().getApi2(ApiLSService.class)
                .setPrinterBindStatus(bindStatusTO)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    // Runs on the main thread. The Boolean inside the response is not read here.
                    @Override
                    public void accept(final ApiResponse<Boolean> response) throws Exception {
                        if (callback != null) {
                            callback.handleResponse(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors from this request reach this consumer on the main thread, as in the
                    // other RxJava methods.
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.handleError(throwable);
                        }
                    }
                });
    }

}
