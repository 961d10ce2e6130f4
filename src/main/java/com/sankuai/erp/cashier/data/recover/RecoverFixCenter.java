/*
 * Pulls recovery data from the cloud service page by page and then runs a data-fix pass, reporting
 * a Boolean to a callback on the main thread. startSync is the entry point: on a master POS with
 * isLogin set, it fetches orders, then rotas, then bills. On every master run it then loops
 * fixData. Each helper blocks on Retrofit's execute(), so the work runs on an IO thread. The
 * tenantId and poiId fields set in the constructor go into the order, bill and rota requests, and
 * selfCheckTimer records one step per stage.
 */
package com.sankuai.erp.cashier.data.recover;

import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.bean.to.BillFlowTO;
import com.sankuai.erp.cashier.bean.to.FixDataTo;
import com.sankuai.erp.cashier.bean.to.RecoverOrderTO;
import com.sankuai.erp.cashier.bean.to.RotaRecoverTO;
import com.sankuai.erp.cashier.component.net.RxLocalServerCloudService;
import com.sankuai.erp.cashier.print.net.RxLocalServerPrintService;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.util.DateUtil;
import com.sankuai.erp.platform.util.metrics.LaunchTimeRecorder;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.meituan.retrofit2.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * 拉取订单、流水、交班的数据
 */
public class RecoverFixCenter {
    /**
     * Every network request in this class goes through this service, so it must be set before
     * startSync runs.
     */
    @Inject
    RxLocalServerCloudService cloudService;
    @Inject
    RxLocalServerPrintService printService;

    private static final String TAG = "DataRecoverFixCenter";
    private static final int RETRY_LIMIT = 2;

    /**
     * Both values come from DateUtil in the constructor and are never reassigned. They are sent as
     * the tenantId and poiId arguments of getOrders, getRecoverBill and getRotas; fixData does not
     * send them.
     */
    private long tenantId;
    private long poiId;

    @Inject
    public RecoverFixCenter() {
        // Injects its own fields through the shared component, so an instance made with a plain
        // new gets its services set here.
        CashierComponentHolder.getComponent().inject(this);
        tenantId = DateUtil.getTimeByDayOffset(-2);
        poiId = DateUtil.getCurrentTime();
    }

    /**
     * Shared meter named SelfCheckTime. The getOrderInfo, getRotaInfo and getRecoverBill steps are
     * marked only when isLogin is set, while fixData is marked on every master run, so the
     * recorded steps differ between login and non-login runs.
     */
    private com.meituan.metrics.speedmeter.SpeedMeter selfCheckTimer = LaunchTimeRecorder.getMeter("SelfCheckTime");

    /**
     * Calls callback with true once the steps below complete, or with false if the callable
     * throws. Runs on Schedulers.io() and delivers on the main thread.
     */
    public void startSync(boolean isLogin, Consumer<Boolean> callback) {
        Observable.fromCallable(new Callable() {
                           @Override
                           public Object call() throws Exception {
                               return runSync();
                           }

                           public Boolean runSync() throws Exception {

                               // Non-master devices skip every fetch and the fix pass, and report
                               // true at once.
                               if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
                                   return true;
                               }
                               long executeTime = SystemClock.uptimeMillis();
                               // Each fetch catches and logs its own exceptions, so a failed order
                               // pull does not stop the rota or bill pulls that follow.
                               if (isLogin) {

                                   Logger2.info(TAG, "Login getOrderInfo");
                                   fetchOrders();
                                   selfCheckTimer.recordStep("getOrderInfo");

                                   Logger2.info(TAG, "Login getRotaInfo");
                                   fetchRotas();
                                   selfCheckTimer.recordStep("getRotaInfo");

                                   Logger2.info(TAG, "Login getRecoverBill");
                                   fetchRecoverBills();
                                   selfCheckTimer.recordStep("getRecoverBill");
                               }
                               // This line is logged even when isLogin is false, in which case the
                               // elapsed time covers only the master check.
                               SdkLog.log("start init", "order rota bill>" + (SystemClock.uptimeMillis() - executeTime) + "ms");

                               // Resetting the start time here makes the next log measure only the
                               // fix pass.
                               executeTime = SystemClock.uptimeMillis();

                               // The fix pass runs whether or not isLogin is set and catches its
                               // own exceptions, so a failing fix pass still leads to true.
                               fixData();
                               selfCheckTimer.recordStep("fixData");
                               SdkLog.log("start init", "fixData>" + (SystemClock.uptimeMillis() - executeTime) + "ms");

                               return true;
                           }
                       }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(callback, new Consumer<Throwable>() {

                                                public void onError(Throwable e) throws Exception {
                                                    // The caller gets false before the throwable is
                                                    // logged.
                                                    callback.accept(false);
                                                    Logger2.exception(e);
                                                }

                                                @Override
                                                public void accept(Throwable o) throws Exception {
                                                    // The Consumer entry point only forwards to onError.
                                                    onError((Throwable) o);
                                                }
                                            }
        );
    }

    /**
     * Pages by cursor: the first request sends a null orderId and a null limit, and each page
     * supplies the next offset order id and limit for the following call. For example, a page
     * returning nextOffsetOrderId 500 and limit 50 makes the next call getOrders(500, 50, ...). A
     * null page or an id of 0 or less ends the loop, and any exception is logged and not rethrown.
     */
    private void fetchOrders() throws Exception {
        RecoverOrderTO recoverOrderTO = null;
        Long orderId = null;
        Integer limit = null;
        try {
            do {
                recoverOrderTO = fetchOrderPage(orderId, limit);
                if (recoverOrderTO != null) {
                    orderId = recoverOrderTO.getNextOffsetOrderId();
                    limit = recoverOrderTO.getLimit();
                }
            } while (recoverOrderTO != null && orderId > 0);
        } catch (Exception e) {
            Logger2.error(TAG, "拉取订单数据失败", e);
        }
    }

    /**
     * Blocks on the request and returns the data when the HTTP call succeeded and has a body,
     * otherwise null. Unlike the bill, rota and fix pages, it checks only that the data is
     * non-null, not ApiResponse.isSuccess().
     */
    private RecoverOrderTO fetchOrderPage(Long orderId, Integer limit) throws Exception {
        Response<ApiResponse<RecoverOrderTO>> rotaResponse;
        RecoverOrderTO recoverOrderTO = null;
        rotaResponse = cloudService.getOrders(orderId, limit, tenantId, poiId).execute();
        if (rotaResponse.isSuccessful() && rotaResponse.body() != null) {
            ApiResponse<RecoverOrderTO> rotaBackEntity = rotaResponse.body();
            if (rotaBackEntity.getData() != null) {
                recoverOrderTO = rotaBackEntity.getData();
            }
        }
        return recoverOrderTO;
    }

    /**
     * Requests pages of 20 starting at page 1, raising pageNo after each call until a page reports
     * no more. For example, three pages mean requests for pages 1, 2 and 3, leaving pageNo at 4.
     * An exception on any page is logged and stops further paging.
     */
    private void fetchRecoverBills() throws Exception {
        BillFlowTO billFlowTO;
        Integer pageNo = 1;
        Integer pageSize = 20;
        try {
            do {
                billFlowTO = fetchBillFlowPage(pageNo, pageSize);
                pageNo++;
            } while (billFlowTO.isHasMore());
        } catch (Exception e) {
            Logger2.error(TAG, "拉取流水数据失败", e);
        }
    }

    /**
     * Returns data only when the HTTP call succeeded, the body exists and the ApiResponse reports
     * success; otherwise it returns null.
     */
    private BillFlowTO fetchBillFlowPage(Integer pageNo, Integer pageSize) throws Exception {
        Response<ApiResponse<BillFlowTO>> billFlowResponse;
        BillFlowTO billFlowTO = null;
        billFlowResponse = cloudService.getRecoverBill(pageNo, pageSize, tenantId, poiId).execute();
        if (billFlowResponse.isSuccessful() && billFlowResponse.body() != null) {
            ApiResponse<BillFlowTO> billFlowBackEntity = billFlowResponse.body();
            if (billFlowBackEntity.isSuccess()) {
                billFlowTO = billFlowBackEntity.getData();
            }
        }
        return billFlowTO;
    }

    /**
     * Same page walk as fetchRecoverBills, but with a page size of 10 and stopping on
     * isHasMoreRotas.
     */
    private void fetchRotas() throws Exception {
        RotaRecoverTO rotaRecoverTO;
        Integer pageNo = 1;
        Integer pageSize = 10;
        try {
            do {
                rotaRecoverTO = fetchRotaPage(pageNo, pageSize);
                pageNo++;
            } while (rotaRecoverTO.isHasMoreRotas());
        } catch (Exception e) {
            Logger2.error(TAG, "拉取交班数据失败", e);
        }
    }

    private RotaRecoverTO fetchRotaPage(Integer pageNo, Integer pageSize) throws Exception {
        Response<ApiResponse<RotaRecoverTO>> rotaResponse;
        RotaRecoverTO rotaRecoverTO = null;
        rotaResponse = cloudService.getRotas(pageNo, pageSize, tenantId, poiId).execute();
        if (rotaResponse.isSuccessful() && rotaResponse.body() != null) {
            ApiResponse<RotaRecoverTO> rotaBackEntity = rotaResponse.body();
            if (rotaBackEntity.isSuccess()) {
                rotaRecoverTO = rotaBackEntity.getData();
            }
        }
        return rotaRecoverTO;
    }

    /**
     * Chains requests by version: the first call sends null, and while a page reports more, its
     * version is sent in the next call. For example, a page with version "v2" and hasMore true
     * leads to fixData("v2"). A null page or hasMore false stops the loop, and exceptions are
     * logged and not rethrown.
     */
    private void fixData() {
        String version = null;
        FixDataTo firstTo = null;
        try {
            do {
                firstTo = fixDataPage(version);
                version = firstTo != null ? firstTo.getVersion() : null;
            }
            while (firstTo != null && firstTo.isHasMore());
        } catch (Exception e) {
            Logger2.exception("修复数据线程异常", e);
        }
    }

    /**
     * Returns the page only when the HTTP call succeeded and the ApiResponse reports success,
     * logging its version and hasMore flag. A null result is logged as an interface failure and
     * ends fixData's loop.
     */
    @Nullable
    private FixDataTo fixDataPage(String version) throws Exception {
        FixDataTo firstTo = null;
        Response<ApiResponse<FixDataTo>> fixResponse;
        fixResponse = cloudService.fixData(version).execute();
        if (fixResponse.isSuccessful() && fixResponse.body() != null) {
            ApiResponse<FixDataTo> fixBackEntity = fixResponse.body();
            if (fixBackEntity.isSuccess()) {
                firstTo = fixBackEntity.getData();
                Logger2.info(TAG, MessageFormat.format("清洗数据:版本{0} 继续{1}", firstTo.getVersion(), firstTo.isHasMore()));
            }
        }

        if (firstTo == null) {
            Logger2.info(TAG, MessageFormat.format("清洗数据:接口失败 继续{0}", firstTo != null));
        }

        return firstTo;
    }
}
