/*
 * Pulls recent delivery orders from the server and acts on them. fetchNewOrders asks for orders
 * from the last five hours, and a non-empty reply goes to dispatchOrders. That method refreshes
 * the list, plays alert sounds, sends reports and, for platforms whose auto-accept flag is on,
 * accepts all new orders in one batch request. Each accept result is then printed on success or
 * reported as an error, and a delayed refresh follows. The hint strings are read once from
 * resources in the constructor and shared by all later callbacks.
 */
package com.sankuai.erp.businesscenter.autoaccept;

import com.sankuai.erp.businesscenter.R;
import com.sankuai.erp.businesscenter.constants.BusinessCenterConstants;
import com.sankuai.erp.businesscenter.constants.RefreshCauseType;
import com.sankuai.erp.businesscenter.util.CommonUtil;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.waimai.WmDishes;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;
import com.sankuai.erp.waimai.platform.api.ApiResponseCallback;
import com.sankuai.erp.waimai.platform.bean.AcceptOrderBodyTO;
import com.sankuai.erp.waimai.platform.bean.HandleOrderResultTO;
import com.sankuai.erp.waimai.platform.bean.NewOrdersTO;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.constants.BusinessType;
import com.sankuai.erp.waimai.platform.constants.WaimaiPrintAction;
import com.sankuai.erp.waimai.platform.model.OrdersDataSourceRemote;
import com.sankuai.erp.waimai.platform.util.AppContextHolder;
import com.sankuai.erp.waimai.platform.util.IntParser;
import com.sankuai.erp.waimai.platform.util.LogEntryBuilder;
import com.sankuai.erp.waimai.platform.util.OrderReportUtil;
import com.sankuai.erp.waimai.platform.util.WaimaiPrintHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 新订单拉取后的分发、自动接单等处理
 */

class AutoAcceptPresenter {
    private static final String LOG_TAG = "BackgroundPresenter";

    /**
     * Each of these hints is passed as both arguments of WaimaiPrintHelper.playMusic.
     */
    private String refundApplyHint;
    private String waitReceiveHint;
    private String autoReceiveSuccessHint;
    private String receiveFailedHint;
    private String cancelApplyHint;

    /**
     * Needs AppContextHolder to hold a context already, because all five strings are resolved here
     * and never reloaded.
     */
    public AutoAcceptPresenter() {
        refundApplyHint = AppContextHolder.getAppContext().getResources()
                .getString(R.string.waimai_new_refund_apply);
        waitReceiveHint = AppContextHolder.getAppContext().getResources()
                .getString(R.string.waimai_new_wait_receive_order);
        autoReceiveSuccessHint = AppContextHolder.getAppContext().getResources()
                .getString(R.string.waimai_auto_receive_order_success);
        receiveFailedHint = AppContextHolder.getAppContext().getResources()
                .getString(R.string.waimai_receive_order_faild);
        cancelApplyHint = AppContextHolder.getAppContext().getResources()
                .getString(R.string.waimai_new_cancel_apply);
    }

    /** 拉取新订单并处理 */
    public void fetchNewOrders() {

        // 5小时前
        long startTime =  DateUtils.nowMillis() - 5 * 60 * 60 * 1000;

        // The store id is stored as a string and parsed through IntParser before the request.
        int poiId = IntParser.parseInt(UserInfoManager.getInstance().getPoiId());
        OrdersDataSourceRemote.getInstance().pullNewOrders2(poiId, startTime, new
                ApiResponseCallback<NewOrdersTO>() {

            @Override
            public void onError(ApiException e) {
                LogEntryBuilder.obtain()
                        .setTag(LOG_TAG)
                        .setMethodName("onUiError")
                        .putParam("e", e)
                        .log();
                ToastUtils.show(e.getErrorMsg());
            }

            @Override
            public void onSuccess(NewOrdersTO data) {
                LogEntryBuilder.obtain()
                        .setTag(LOG_TAG)
                        .setMethodName("onUiSuccess")
                        .putParam("data", data)
                        .log();
                // A null body ends processing silently, with no refresh and no sound.
                if (data == null) {
                    return;
                }
                List<OrderDetailTO> newOrders = data.newOrders;
                List<OrderDetailTO> refundOrders = data.refundOrders;
                List<OrderDetailTO> cancelOrders = data.cancelOrders;
                // When all three lists are empty, nothing is refreshed, played or reported.
                if (CollectionUtils.isAllEmpty(newOrders, refundOrders, cancelOrders)) {
                    return;
                }
                dispatchOrders(newOrders, refundOrders, cancelOrders);
            }
        });
    }

    private void dispatchOrders(List<OrderDetailTO> newOrders,
                                List<OrderDetailTO> refundOrders,
                                List<OrderDetailTO> cancelOrders) {

        // The refresh is posted before any branch, so the list refreshes even when only refunds or
        // cancels arrived.
        CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_GET_NEW_ORDER);
        // Refund and cancel alerts are independent of each other and of the new-order path below;
        // both may sound for one reply.
        if (!CollectionUtils.isAllEmpty(refundOrders)) {
            WaimaiPrintHelper.playMusic(refundApplyHint, new String[]{refundApplyHint});
            OrderReportUtil.reportPullRefunds(refundOrders);
        }
        if (!CollectionUtils.isAllEmpty(cancelOrders)) {
            WaimaiPrintHelper.playMusic(cancelApplyHint, new String[]{cancelApplyHint});
            OrderReportUtil.reportPullCancels(cancelOrders);
        }
        // Without new orders there is nothing to accept, so the method stops after the refund and
        // cancel handling.
        if (CollectionUtils.isAllEmpty(newOrders)) {
            return;
        }

        OrderReportUtil.reportPullNewOrders(newOrders);

        // 展示新订单提示
        notifyNewOrdersService();

        List<AcceptOrderBodyTO> acceptBodies = new ArrayList<>();
        // The flags are read once, so every order in this batch uses the same setting.
        // isAutoCreatePrint is the ELEME flag and isMtAutoCreatePrint is the MEITUAN flag.
        boolean isAutoCreatePrint = CommonUtil.isEleAutoOrderEnabled();
        boolean isMtAutoCreatePrint = CommonUtil.isAutoOrderEnabled();
        // Orders with a null getOrder are skipped. Business types other than ELEME and MEITUAN get
        // neither an accept body nor a sound. The waiting sound plays once per order not
        // auto-accepted, so three such orders make three calls.
        for (OrderDetailTO item : newOrders) {
            if (item.getOrder() != null) {
                int businessType = item.getOrder().getBusinessType();
                if (businessType == BusinessType.ELEME.getCode()) { // 饿了么
                    if (isAutoCreatePrint) {
                        AcceptOrderBodyTO acceptBody = new AcceptOrderBodyTO();
                        acceptBody.setOrderId(String.valueOf(item.getOrder().getId()));
                        acceptBody.setBusinessType(businessType);
                        acceptBodies.add(acceptBody);
                        // Unlinked dishes are checked only for orders about to be auto-accepted.
                        checkDishRelations(item);
                    } else {
                        WaimaiPrintHelper.playMusic(waitReceiveHint, new String[]{waitReceiveHint});
                    }
                } else if(businessType == BusinessType.MEITUAN.getCode()) {
                    if (isMtAutoCreatePrint) {
                        AcceptOrderBodyTO acceptBody = new AcceptOrderBodyTO();
                        acceptBody.setOrderId(String.valueOf(item.getOrder().getId()));
                        acceptBody.setBusinessType(businessType);
                        acceptBodies.add(acceptBody);
                        checkDishRelations(item);
                    } else {
                        WaimaiPrintHelper.playMusic(waitReceiveHint, new String[]{waitReceiveHint});
                    }
                }
            }
        }

        // When every new order needs manual acceptance, no request is sent.
        if (CollectionUtils.isAllEmpty(acceptBodies)) {
            return;
        }
        OrderReportUtil.reportAutoAcceptRequests(acceptBodies);
        // All collected orders go in one request, and the anonymous callback captures acceptBodies
        // for its reports.
        OrdersDataSourceRemote.getInstance().acceptOrders2(acceptBodies, new
                ApiResponseCallback<List<HandleOrderResultTO>>() {
                    @Override
                    public void onError(ApiException e) {
                        Logger2.error(LOG_TAG, "onUiError: " + e.getErrorMsg(), e);
                        ToastUtils.show(e.getErrorMsg());
                        // On a request-level error, every body in the batch is reported as failed.
                        OrderReportUtil.reportAutoAcceptFailures(acceptBodies);
                    }

                    @Override
                    public void onSuccess(List<HandleOrderResultTO> result) {
                        Logger2.error(LOG_TAG, "onUiSuccess: " + result);
                        // Per-order results are handled before the result report is sent.
                        handleReceiveResults(result);
                        OrderReportUtil.reportAutoAcceptResults(result, acceptBodies);
                    }
                });

    }
    // 展示新订单提示
    private void notifyNewOrdersService() {
        // Sends a request with an empty body to the "ShowNewOrdersService" path of the waimai
        // service component group through ComponentCenter.
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup("com.sankuai.erp.cashier.waimai.service")
                .setPath("ShowNewOrdersService")
                .setBody("")
                .build();
        ComponentCenter.call(AppContextHolder.getAppContext(), ccpData);
    }
    /**
     * Returns after logging when the order or its dish list is null or empty. Otherwise it appends
     * the name and a newline of each dish whose skuId is 0 to the fixed prefix and toasts the
     * result. For dishes A (sku 0), B (sku 7) and C (sku 0), the toast is the prefix plus
     * "A\nC\n"; when no dish has skuId 0, nothing is shown.
     */
    private void checkDishRelations(OrderDetailTO order) {
        if (order == null || CollectionUtils.isEmpty(order.getDishes())) {
            Logger2.trace(LOG_TAG, "hasDishUnRelated  order.getDishes == null: " );
            return;
        }

        boolean hasDishUnRelated = false;
        StringBuilder stringBuilder = new StringBuilder("您有菜品未进行关联： ");
        for (WmDishes dishes : order.getDishes()) {
            if (dishes.getSkuId() == 0) {
                hasDishUnRelated = true;
                stringBuilder.append(dishes.getName()).append("\n");
            }
        }
        if (hasDishUnRelated) {
            ToastUtils.show(stringBuilder.toString());
            Logger2.trace(LOG_TAG, "hasDishUnRelated : " + stringBuilder.toString());
        }
    }

    /** 批量处理接单结果 */
    private void handleReceiveResults(List<HandleOrderResultTO> result) {
        // Null items in the list are skipped inside dispatchReceiveResult.
        for (HandleOrderResultTO item : result) {
            dispatchReceiveResult(item);
        }
        // One refresh is scheduled 1000 ms after the whole batch has been dispatched, whatever the
        // individual outcomes.
        ThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_ACCEPT_SUCCESS_DELAYED); //延时刷新
            }
        }, 1000, TimeUnit.MILLISECONDS);
    }

    /** 处理接单结果：打印或者提示错误 */
    private void dispatchReceiveResult(HandleOrderResultTO result) {
        if (result == null) {
            return;
        }
        LogEntryBuilder.obtain()
                .setTag(LOG_TAG)
                .setMethodName("dispatchReceiveResult")
                .putParam("result", result)
                .log();
        // A successful accept triggers printing of four actions for that order id.
        if (result.isSuccess()) {
            // 打印订单
            OrdersDataSourceRemote.getInstance().printOrderDetailById(result.getOrderId(),
                    WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_PREPAY.getCode(),
                    WaimaiPrintAction.PRINT_ACTION_WAIMAI_POS_ADD.getCode(),
                    WaimaiPrintAction.PRINT_ACTION_WAIMAI_KITCHEN_ADD.getCode(),
                    WaimaiPrintAction.PRINT_ACTION_WAIMAI_TAG.getCode());
            // The flags are read again here, so the sound or the toast follows the setting at
            // result time, not at request time.
            if (CommonUtil.isAutoOrderEnabled() || CommonUtil.isEleAutoOrderEnabled()) {
                WaimaiPrintHelper.playMusic(autoReceiveSuccessHint, new String[]{autoReceiveSuccessHint});
            } else {
                ToastUtils.show(R.string.waimai_receive_order_success);
            }
        } else {
            // 接单失败：刷新页面或提示
            if (result.getStatus().getCode() == BusinessCenterConstants.NOTIFICATION_ID) {
                CommonUtil.postRefreshMessage(RefreshCauseType.CAUSE_ORDER_STATUS_CHANGED);
            } else {
                WaimaiPrintHelper.playMusic(receiveFailedHint, new String[]{receiveFailedHint});
            }
            ToastUtils.show(result.getStatus().getMsg());
        }
    }
}
