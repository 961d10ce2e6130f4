/*
 * Presenter behind an order detail and refund screen: it fetches order data through OrderModel and
 * reports every outcome to the RefundView. confirmRefund and onRefundRequested cache the fetched
 * detail in orderDetail, and orderVersion holds the latest version returned by server writes.
 * Those two fields feed the charge-back flow: onManualConfirm charges the order back, then
 * onViewReady runs a batch online refund, and handleRefundResults plus syncOnlinePayRefund write
 * the outcome back. Member payment reversal goes handleOperationResult, then
 * checkVipRefundAllowed, then handleReverseResult. Printing, invoicing and anti-checkout are
 * separate entry points. Methods that read orderDetail without a null check need a prior
 * successful load.
 */
package com.sankuai.erp.component.order.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.order.R;
import com.sankuai.erp.component.order.contract.RefundContract;
import com.sankuai.erp.framework.business.bean.OrderOperationBo;
import com.sankuai.erp.component.order.entity.to.AntiCheckoutResult;
import com.sankuai.erp.component.order.entity.to.InvoiceParam;
import com.sankuai.erp.component.order.entity.to.InvoiceTO;
import com.sankuai.erp.component.order.entity.to.OrderBaseTO;
import com.sankuai.erp.component.order.entity.to.OrderDetailTORespThrift;
import com.sankuai.erp.component.order.entity.to.OrderDetailTOThrift;
import com.sankuai.erp.framework.service.to.PayUpdateItemTO;
import com.sankuai.erp.framework.service.to.PayUpdateRequestTO;
import com.sankuai.erp.component.order.entity.to.RefundRequest;
import com.sankuai.erp.component.order.entity.to.RefundResult;
import com.sankuai.erp.component.order.entity.to.ReqPosPayTO;
import com.sankuai.erp.component.order.entity.to.VipTradeNoTO;
import com.sankuai.erp.component.order.entity.vo.OrderOperationVO;
import com.sankuai.erp.component.order.fragment.OrderDetailDialogFragment;
import com.sankuai.erp.component.order.model.OrderModel;
import com.sankuai.erp.component.order.net.OrderApiManager;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.component.vippay.bean.erp.request.VipRefundBody;
import com.sankuai.erp.framework.LogMessages;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.permission.Permission;
import com.sankuai.erp.permission.PermissionManager;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.rx.RxTransformers;
import com.sankuai.erp.platform.util.EventTracker;
import com.sankuai.erp.platform.util.ObjectUtils;
import com.sankuai.erp.vippay.component.CrmPayCenter;
import com.sankuai.erp.vippay.component.ResultCallback;
import com.sankuai.erp.vippay.component.VipPayCenter;
import com.sankuai.paycenter.scancode.intf.BatchRefundErrorCallback;
import com.sankuai.paycenter.scancode.param.RefundResultBean;
import com.sankuai.paycenter.scancode.presenter.OnlinePaySdkManager;
import com.sankuai.sjst.ls.to.order.OrderBaseTOThrift;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;

/**
 * Implements RefundContract.RefundPresenter, so the view calls these public methods. Results come
 * back only as calls on the view, made from OrderModel callbacks.
 */
public class OrderDetailPresenter extends BaseRxPresenter implements RefundContract.RefundPresenter {
    private static final String TAG_ORDER_DETAIL = "OrderDetailPresenter";
    /**
     * Set once in the constructor and used from every callback. Only the invoice success path
     * checks it for null.
     */
    RefundContract.RefundView view;
    private OrderModel model;
    /**
     * Cached order detail, written only by confirmRefund and onRefundRequested, and overwritten
     * even with null. onManualConfirm, onViewReady, onRetry, syncOnlinePayRefund, saveOrderVersion
     * and handleOperation dereference it directly.
     */
    private OrderDetailTOThrift orderDetail;
    /**
     * Starts at 0 and is replaced by each version a successful write returns. resolveOrderVersion
     * compares it with the cached detail's version.
     */
    private int orderVersion;
    private static final String TAG_CHECKOUT = "Checkout_OrderPresenter";
    /**
     * An error with this code from the member reversal callback is handled exactly like a
     * successful reversal.
     */
    private static final int VIP_CANCEL_SKIP_CODE = 63007;


    public OrderDetailPresenter(RefundContract.RefundView view) {
        this.view = view;
        model = new OrderModel(OrderApiManager.getInstance().getOrderService());
    }

    /**
     * Fetches the detail only to decide whether to print, and does not store it in orderDetail. A
     * null response does nothing. A failure shows a toast that uses the exception's message, with
     * a fixed fallback text.
     */
    public void loadOrderDetail(@NonNull final String orderId) {
        Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM("loadOrderDetailInfo -> orderId : " + orderId));
        this.model.getOrderDetail2(orderId, new OrderModel.Callback2<OrderDetailTORespThrift>() {
            @Override
            public void onSuccess(OrderDetailTORespThrift orderDetailTO) {
                if (orderDetailTO != null) {
                    printOrderIfPaid(orderId, orderDetailTO.getOrderDetail());
                }
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<OrderDetailTORespThrift> retryAction) {
                view.showToast(getErrorMessage(e, "加载失败"));
            }
        });
    }

    /**
     * Reloads the detail, caches it and pushes it to the view. The loading flag only decides
     * whether the spinner is shown and later dismissed on success. On failure the spinner is
     * dismissed either way. requestInvoice and handleOperation reuse this method as their refresh
     * step.
     */
    @Override
    public void confirmRefund(@NonNull final String orderId, final boolean loading) {
        if (loading) {
            view.showLoading("加载中...");
        }

        this.model.getOrderDetail2(orderId, new OrderModel.Callback2<OrderDetailTORespThrift>() {
            @Override
            public void onSuccess(OrderDetailTORespThrift orderDetailTO) {
                // The cache is replaced before the null check, so a response without a detail
                // clears any earlier cached detail.
                orderDetail = orderDetailTO.getOrderDetail();
                Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM("loadOrderDetailInfo -> data : " + orderDetailTO));
                if (orderDetail != null) {
                    orderDetail.getOnlineRefundTOs();

                    view.showOrderDetailInfo(orderDetail);
                }
                if (loading) {
                    view.dismissLoading();
                }
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<OrderDetailTORespThrift> retryAction) {
                view.showToast(getErrorMessage(e, "加载失败"));
                view.dismissLoading();
            }
        });
    }

    /**
     * Works like confirmRefund with no spinner and no null check before showing the detail. A
     * failure is only logged, and the view gets no feedback.
     */
    @Override
    public void onRefundRequested(@NonNull final String orderId) {
        this.model.getOrderDetail2(orderId, new OrderModel.Callback2<OrderDetailTORespThrift>() {
            @Override
            public void onSuccess(OrderDetailTORespThrift orderDetailTO) {
                orderDetail = orderDetailTO.getOrderDetail();
                Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM("loadOrderDetailInfo -> data : " + orderDetailTO));
                view.showOrderDetailInfo(orderDetail);
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<OrderDetailTORespThrift> retryAction) {
                Logger2.error(TAG_ORDER_DETAIL, LogMessages.formatOrderM("loadOrderDetailInfo -> failure : " + code + " Exception : " + e));
            }
        });
    }

    /**
     * Converts the entered amount from a decimal string into hundredths and submits it. A null
     * param stops with a prompt. An unparsable amount, including a null sum that makes parseDouble
     * throw, is caught and shown as an invalid amount.
     */
    @Override
    public void requestInvoice(final String orderId, InvoiceParam param) {
        if (param == null) {
            view.showToast("请输入发票信息");
            return;
        }
        String invoiceTotal = param.getSum();
        long sum = 0;
        try {
            // Rounds rather than truncates, because doubles misstate many decimals. For example,
            // "12.34" gives 1234.0 and then 1234, and "0.005" gives 0.5, which rounds to 1.
            sum = Math.round(Double.parseDouble(invoiceTotal) * 100.0);
            // The largest accepted input is "21474836.47", which gives 2147483647. "21474836.48"
            // gives 2147483648, which exceeds Integer.MAX_VALUE, so it is rejected here.
            if (sum > Integer.MAX_VALUE) {
                view.showToast("输入发票金额超出整数范围");
                return;
            }
        } catch (Exception e) {
            view.showToast("输入发票金额非法");
            return;
        }
        InvoiceTO invoiceTO = new InvoiceTO();
        invoiceTO.setOrderId(orderId);

        InvoiceTO.InvoiceItem invoiceItem = new InvoiceTO.InvoiceItem();
        invoiceItem.setType(param.getType());
        invoiceItem.setTitle(param.getTitle());
        // This int cast depends on the upper-bound check above.
        invoiceItem.setAmount((int) sum);
        invoiceItem.setTaxNo(param.getTaxNo());
        invoiceItem.setEmail(param.getEmail());

        invoiceTO.setOrderInvoice(invoiceItem);

        model.loadInvoiceInfo(invoiceTO, new OrderModel.Callback2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (view != null) {
                    view.showToast("开发票成功");
                    // Refreshes the cached detail without a spinner so the screen reflects the new
                    // invoice.
                    confirmRefund(orderId, false);
                }
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<Boolean> retryAction) {
                // The retry action from the model lets the view resend the same invoice request.
                view.showRetryView(e, getErrorMessage(e, "开发票失败"), retryAction);
            }
        });
    }

    /**
     * A missing cache, or any cached status other than 0, leads to a fresh fetch through
     * loadOrderDetail. Otherwise the cached detail is passed straight to the status check.
     */
    @Override
    public void onPrintRequested(@NonNull String orderId) {
        if (this.orderDetail == null || this.orderDetail.getOrderStatus() != 0) {
            loadOrderDetail(orderId);
        } else {
            printOrderIfPaid(orderId, orderDetail);
        }
    }

    /**
     * Only status 300 moves on to the permission check and print. It uses the logged-in user's id
     * as the cashier and allows the authorization dialog on denial.
     */
    private void printOrderIfPaid(String orderId, OrderDetailTOThrift orderDetailTO) {
        if (orderDetailTO.getOrderStatus() == 300) {
            refundOrder(orderId, (int) UserCenter.INSTANCE.getUserId(), true);
        }
    }

    /**
     * Runs the print permission check inside fromCallable, so the check starts only on subscribe,
     * and it is composed with applyThreadSchedulers. A granted permission prints the bill. A
     * denied one shows the authorization dialog or a no-permission toast, depending on showDialog.
     * Any exception from the check becomes an authorization-failure toast.
     */
    @Override
    public void refundOrder(final String orderId, final Integer cashierId, final boolean showDialog) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return checkPrintPermission();
            }

            Boolean checkPrintPermission() throws Exception {
                // cashierId is passed as the request code of the permission request.
                return new PermissionManager.PermissionRequestBuilder()
                        .setPermission(Permission.Order.PRINT_ORDER)
                        .setRequestCode(cashierId).isGranted();
            }
        })
                .compose(RxTransformers.<Boolean>applyThreadSchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showToast(getString(R.string.order_obtain_accredit_info_failure));
                    }

                    @Override
                    public void onNext(Boolean allowed) {
                        handlePrintPermission(allowed);
                    }

                    public void handlePrintPermission(Boolean allowed) {
                        if (allowed) {
                            requestPrintBill(String.valueOf(orderId));
                        } else {
                            if (showDialog) {
                                view.showPrintOrderDialog(orderId);
                            } else {
                                view.showToast(getString(R.string.order_account_no_permission));
                            }
                        }
                    }
                });
    }

    /**
     * The cashier on the print request is always the logged-in user, not the cashierId given to
     * refundOrder.
     */
    private void requestPrintBill(@NonNull String orderId) {
        ReqPosPayTO reqPosPayTO = new ReqPosPayTO();
        reqPosPayTO.setOrderId(orderId);
        reqPosPayTO.setCashier((int) UserCenter.INSTANCE.getUserId());
        printBill(reqPosPayTO);
    }

    /**
     * 打印结账单
     */
    private void printBill(final ReqPosPayTO reqPosPayTO) {
        if (reqPosPayTO == null) {
            view.showToast("打印结账单失败");
            return;
        }

        model.printPosPay(reqPosPayTO.getCashier(), reqPosPayTO.getOrderId(), new OrderModel.Callback2<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // unboxOrDefault maps a null response to false, so both null and false count as a
                // failed print.
                if (!BoxUtils.unboxOrDefault(aBoolean, false)) {
                    view.showToast("打印结账单失败");
                }
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<Boolean> retryAction) {
                view.showToast(getErrorMessage(e, "打印结账单失败"));
            }
        });
    }

    /**
     * Fetches the order's member trade numbers first. Once checkVipRefundAllowed approves, it
     * stores them on operationVO before handleReverseResult, which reads them from there.
     */
    @Override
    public void handleOperationResult(final OrderOperationVO operationVO) {
        model.getVipTradeNo(operationVO.getOrderId(), new OrderModel.Callback2<VipTradeNoTO>() {
            @Override
            public void onSuccess(VipTradeNoTO vipTradeNoTO) {
                boolean checked = checkVipRefundAllowed(vipTradeNoTO, operationVO);
                if (!checked) {
                    return;
                }
                Logger2.trace(TAG_CHECKOUT, LogMessages.formatOrderM("开始执行会员消费撤消操作..."));
                operationVO.setVipTradeNoList(vipTradeNoTO.getTradeNos());
                handleReverseResult(operationVO);
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<VipTradeNoTO> retryAction) {
                view.showRetryView(e, getErrorMessage(e, "获取订单会员信息失败"), retryAction);
            }
        });
    }

    /**
     * Returns true only when member info exists and the order version is new enough. With no
     * member info, the view is told the reversal succeeded, so the anti-checkout or charge-back
     * goes ahead without one, and false is returned. Operation 2 is named as anti-checkout and
     * every other value as charge-back.
     */
    private boolean checkVipRefundAllowed(VipTradeNoTO vipTradeNoTO, OrderOperationVO operationVO) {
        String operationName = operationVO.getOperation() == 2 ? "反结账" : "退单";
        if (vipTradeNoTO == null || vipTradeNoTO.getOrderVip() == null) {
            Logger2.trace(TAG_CHECKOUT, LogMessages.formatOrderM(MessageFormat.format("订单已支付列表不包含会员信息，开始执行{0}操作", operationName)));
            view.showReverseVipPaySuccess(operationVO);
            return false;
        } else {
            Logger2.trace(TAG_CHECKOUT, LogMessages.formatOrderM("订单包含会员信息"));
            // Boundary example: versionCode 2059999 is blocked with a toast, and 2060000 passes.
            if (operationVO.getOrderVersionCode() < 2060000) {
                Logger2.trace(TAG_CHECKOUT, LogMessages.formatOrderM(MessageFormat.format("历史会员订单暂不支持{0}操作, versionCode:{1}", operationName, operationVO.getOrderVersionCode())));
                view.showToast(getFormattedString(R.string.order_history_version_vip_not_support, operationName));
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one callback that both payment centers share, then picks the backend from the CRM
     * version setting. VIP_2 sends all trade numbers to VipPayCenter, using the anti-checkout or
     * charge-back call. Any other version refunds only the first trade number through
     * CrmPayCenter.
     */
    @Override
    public void handleReverseResult(@NonNull final OrderOperationVO operationVO) {
        final boolean isAntiCheckout = operationVO.getOperation() == 2;
        final ResultCallback vipCallback = new ResultCallback() {
            @Override
            public void onFailure(int errorCode, String errMsg) {
                Logger2.trace(TAG_CHECKOUT, LogMessages.formatOrderM(MessageFormat.format("会员支付撤消失败，errMsg = {0}", errMsg)));
                view.dismissLoading();
                // The skip code goes down the success path. Any other error stores an
                // operation-specific message on operationVO and shows the failure dialog.
                if (errorCode == VIP_CANCEL_SKIP_CODE) {
                    view.showReverseVipPaySuccess(operationVO);
                } else {
                    String message;
                    if (operationVO.getOperation() == 2) {
                        message = getFormattedString(R.string.order_anti_checkout_not_support, errMsg);
                    } else {
                        message = getFormattedString(R.string.order_charge_back_not_support, errMsg);
                    }
                    operationVO.setOperationFailedMsg(message);
                    view.showReverseVipPayFailedDialog(operationVO);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger2.trace(TAG_CHECKOUT, LogMessages.formatOrderM(MessageFormat.format("会员支付撤消成功, result = {0}", result)));
                view.dismissLoading();
                view.showReverseVipPaySuccess(operationVO);
            }
        };
        if (isVip2Crm()) {
            VipRefundBody vipRefundBody = VipRefundBody.builder()
                    .orderId(operationVO.getOrderId())
                    .tradeNos(operationVO.getVipTradeNoList())
                    .build();
            if (isAntiCheckout) {
                VipPayCenter.refundForAntiCheckout(view.getContext(), vipRefundBody, vipCallback);
            } else {
                VipPayCenter.refundForChargeBack(view.getContext(), vipRefundBody, vipCallback);
            }
        } else {
            // With no trade numbers there is nothing to reverse. The callback's success path is
            // called at once, so the flow continues as if reversal had happened.
            if (operationVO == null || CollectionUtils.isEmpty(operationVO.getVipTradeNoList())) {
                Logger2.trace(TAG_CHECKOUT, "没有需要撤销的大美资产");
                vipCallback.onSuccess(null);
                return;
            }
            CrmPayCenter.refundTrade(view.getContext(), operationVO.getVipTradeNoList().get(0), vipCallback);
        }
    }

    /**
     * Compares against the current business config each time it is called, so a changed setting
     * takes effect on the next reversal.
     */
    private boolean isVip2Crm() {
        return CrmVersionEnum.VIP_2 == ConfigCenter.getBusinessConfigService().getCrmVersion();
    }

    /**
     * Sends the anti-checkout request with the serial number. On success it opens the checkout
     * page using the order id and business type from the returned result. A null result is treated
     * as failure, with a toast.
     */
    @Override
    public void verifyRefund(@NonNull final String orderId, final String serialNumber) {
        Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM("反结账回调请求发送"));
        model.antiCheckout(orderId, serialNumber, new OrderModel.Callback2<AntiCheckoutResult>() {
            @Override
            public void onSuccess(AntiCheckoutResult result) {
                view.dismissLoading();
                Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM("反结账回调：跳转到结账页"));
                if (result == null) {
                    Logger2.error(TAG_ORDER_DETAIL, LogMessages.formatOrderM("反结账回调失败"));
                    view.showToast("反结账失败，请重试");
                    return;
                }
                view.jumpToCheckoutPage(result.getOrderId(), result.getBusinessType(), true);
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<AntiCheckoutResult> retryAction) {
                view.dismissLoading();
                Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM("反结账回调：反结账失败"));
                view.showRetryView(e, getErrorMessage(e, "反结账失败"), retryAction);
            }
        });
    }

    /**
     * Charges the order back while a non-cancelable loading message is shown. On success the new
     * version is saved into the cache, and the order list is refreshed in both branches.
     */
    @Override
    public void onManualConfirm(@NonNull final String orderId, String serialNumber) {
        view.showLoading(getString(R.string.order_charge_back_ing), false);
        model.chargeBackOrder(orderId, serialNumber, new OrderModel.Callback2<Integer>() {
            @Override
            public void onSuccess(Integer orderVersion) {
                saveOrderVersion(orderVersion);
                view.showLoading(getString(R.string.order_charge_back_success), false);
                view.showToast("退单成功");
                view.updateRefunding();
                // Orders with online payment keep the spinner up and continue straight into the
                // batch online refund. Other orders close dialog type 2 and finish here.
                if (orderDetail.hasOnlinePay()) {
                    //有在线支付时发起在线退款
                    onViewReady();
                } else {
                    view.removeDialogByType(2);
                    view.dismissLoading();
                }
                view.notifyOrderListRefresh();
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<Integer> retryAction) {
                view.dismissLoading();
                view.showRetryView(e, getErrorMessage(e, "退单失败"), retryAction);
            }
        });
    }

    /**
     * Reports the online refund records of the cached detail to the server. updateType 0 shows its
     * own spinner. Types 1 and 2 come from handleRefundResults, which handles the spinner itself.
     * An empty record list sends nothing. On success only the version is saved. A failure offers a
     * retry.
     */
    private void syncOnlinePayRefund(final int updateType) {
        List<PayUpdateItemTO> onlineRefundTOs = orderDetail.getOnlineRefundTOs();
        if (CollectionUtils.isEmpty(onlineRefundTOs)) {
            Logger2.error(TAG_ORDER_DETAIL, LogMessages.formatOrderM("没有不可逆退款不需要同步失败"));
            return;
        }
        if (updateType == 0) {
            view.showLoading(getString(R.string.order_refunding), false);
        }
        PayUpdateRequestTO payUpdateRequestTO = new PayUpdateRequestTO();
        payUpdateRequestTO.setOrderId(orderDetail.getLocalId());
        payUpdateRequestTO.setOrderVersion(resolveOrderVersion());
        payUpdateRequestTO.setOrderOnlineRefundTOs(onlineRefundTOs);
        Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM(MessageFormat.format("updateOnlinePayRefund:updateType = {0}, payUpdateRequestTO = {1}", String.valueOf(updateType), payUpdateRequestTO)));
        this.model.updateOnlinePay(updateType, payUpdateRequestTO, new OrderModel.Callback2<Integer>() {
            @Override
            public void onSuccess(Integer orderVersion) {
                saveOrderVersion(orderVersion);
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<Integer> retryAction) {
                view.dismissLoading();
                view.showRetryView(e, getErrorMessage(e, "同步数据失败请重试"), retryAction);
            }
        });
    }

    /**
     * Takes the higher of the two versions so a request never carries an older version than one
     * already returned. For example, with field 7 and detail 5, it sends 7.
     */
    private int resolveOrderVersion() {
        int detailVersion = orderDetail.getOrderVersion();
        return Math.max(orderVersion, detailVersion);
    }

    /**
     * Writes the version both to the field and into the cached detail's base object, so later
     * reads of either see the new value.
     */
    private void saveOrderVersion(Integer orderVersion) {
        this.orderVersion = orderVersion;
        OrderBaseTOThrift orderBase = orderDetail.getOrderBase();
        orderBase.setOrderVersion(orderVersion);
        orderDetail.setOrderBase(orderBase);
    }

    /**
     * Starts a batch refund of the cached detail's refund beans through the online pay SDK. Any
     * bean with status 3 marks the whole batch as failed in the view. Otherwise the results go to
     * handleRefundResults. An SDK error shows the failure state and a toast.
     */
    @Override
    public void onViewReady() {
        view.showLoading(getString(R.string.order_refunding), false);
        //调取退款
        RefundRequest request = this.orderDetail.getRefundRequest();
        Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM(MessageFormat.format("refundOnlinePay:{0}", request)));
        OnlinePaySdkManager.getInstance().refundBatch(request.getRefundPayBeans(), new BatchRefundErrorCallback() {
            @Override
            public void onSuccess(List<RefundResultBean> refundResultBeans) {

                // An empty or null result list has no failed bean, so it goes to
                // handleRefundResults, which treats it as a parse failure.
                if (hasFailedRefund(refundResultBeans)) {
                    view.dismissLoading();
                    view.updateRefundFailure();
                    EventTracker.trackEvent("OrderDetailFragment", "PAGE_BID_TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT", "click");
                    EventTracker.trackFailEvent("OrderDetailFragment", "PAGE_BID_ONLINE_PAY_REFUND_FAIL_SHOW", "click");
                } else {
                    Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM("在线退款回调：成功" + refundResultBeans));
                    handleRefundResults(refundResultBeans);
                    EventTracker.trackEvent("OrderDetailFragment", "PAGE_BID_TIME_CONFIRM_CHARGE_BACK_TO_SHOW_RESULT", "click");
                }
            }

            @Override
            public void onError(ApiException e) {
                view.dismissLoading();
                view.updateRefundFailure();
                view.showToast(getErrorMessage(e, getString(R.string.order_refund_fail)));
            }
        });

    }

    /**
     * Wraps the beans in a RefundResult and sorts them by index before merging them into the
     * cached detail's refund records. It then syncs them: updateType 1 if every refund succeeded,
     * else 2. For example, two successes and one pending give 2. Empty input only dismisses the
     * spinner and logs. Null input also shows a toast.
     */
    private void handleRefundResults(List<RefundResultBean> refundResultBeans) {
        RefundResult refundResult = new RefundResult();
        refundResult.setRefundResultBean(refundResultBeans);
        if (refundResult != null && !CollectionUtils.isEmpty(refundResult.getRefundResultBean())) {
            Logger2.trace(TAG_ORDER_DETAIL, LogMessages.formatOrderM(MessageFormat.format("parseRefundResult：数据解析成功 ： {0}", refundResult)));
            refundResult.sortByIndex();
            orderDetail.updateOnlineRefundTOs(refundResult);
            int updateType = refundResult.isAllSuccess() ? 1 : 2;
            syncOnlinePayRefund(updateType);
            //更新退款状态
            view.updateChargeBackVO(refundResult);
            view.dismissLoading();
            return;
        }
        view.dismissLoading();
        if (refundResultBeans == null) {
            view.showToast(getString(R.string.order_refund_fail));
        }
        Logger2.error(TAG_ORDER_DETAIL, LogMessages.formatOrderM("parseRefundResult：数据解析失败" + refundResultBeans));
        EventTracker.trackFailEvent("OrderDetailFragment", "PAGE_BID_ONLINE_PAY_REFUND_FAIL_SHOW", "click");
    }

    /**
     * Sends the manually confirmed refund records with updateType 1. On success it saves the
     * version, closes dialog type 100 and lets the view update for manual confirmation.
     */
    @Override
    public void onRetry() {
        view.showLoading(getString(R.string.order_manual_confirming), false);
        PayUpdateRequestTO payUpdateRequestTO = new PayUpdateRequestTO();
        payUpdateRequestTO.setOrderId(orderDetail.getLocalId());
        payUpdateRequestTO.setOrderVersion(resolveOrderVersion());
        payUpdateRequestTO.setOrderOnlineRefundTOs(orderDetail.getManualConfirmOnlineRefundTOs());
        this.model.updateOnlinePay(1, payUpdateRequestTO, new OrderModel.Callback2<Integer>() {
            @Override
            public void onSuccess(Integer orderVersion) {
                view.dismissLoading();
                saveOrderVersion(orderVersion);
                view.removeDialogByType(100);
                view.updateByManualConfirm();
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<Integer> retryAction) {
                view.dismissLoading();
                view.showRetryView(e, getErrorMessage(e, "同步数据失败请重试"), retryAction);
            }
        });
    }

    /**
     * The callback gets true only when the base info exists and its rota id is null or the literal
     * text "null". For example, "null" gives true, and "" or any real id gives false. On failure
     * the callback is never invoked and only a toast is shown.
     */
    @Override
    public void showDetailDialog(String orderId, final OrderDetailDialogFragment.DebtorCheckCallback debtorCheckCallback) {
        this.model.getOrderBase(orderId, new OrderModel.Callback2<OrderBaseTO>() {
            @Override
            public void onSuccess(OrderBaseTO orderBaseTO) {
                if (debtorCheckCallback == null) {
                    return;
                }
                debtorCheckCallback.onCheckResult(orderBaseTO != null && (orderBaseTO.getRotaId() == null || TextUtils.equals(orderBaseTO.getRotaId(), "null")));
            }

            @Override
            public void onFailure(int code, ApiException e, RxRequestable<OrderBaseTO> retryAction) {
                view.showToast(getErrorMessage(e, "获取订单信息失败"));
            }
        });
    }

    /**
     * Ignores null operations and those for orders other than the cached one. Types 0 and 2 close
     * their dialog, show a tip, reload the detail with a spinner and refresh the list. Type 1
     * shows a conflict dialog and returns before any reload. Every other type is ignored.
     */
    @Override
    public void handleOperation(OrderOperationBo o) {
        if (o == null) {
            return;
        }
        String currentOrderId = o.getOrderId();
        if (!ObjectUtils.equalsNullSafe(currentOrderId, orderDetail.getLocalId())) {
            return;
        }
        String tip = getString(R.string.order_order_status_changed_tip);
        switch (o.getType()) {
            case 0:
                view.removeDialogByType(o.getType());
                tip = getString(R.string.order_invoice_conflict_tip);
                break;
            case 1:
                tip = getString(R.string.order_order_anti_checkout_tip);
                view.removeDialogByType(o.getType());
                view.showConflictDialog(tip, false);
                return;
            case 2:
                view.removeDialogByType(o.getType());
                tip = getString(R.string.order_order_charge_back_tip);
                break;
            default:
                return;
        }
        view.showToast(tip);
        confirmRefund(o.getOrderId(), true);
        view.notifyOrderListRefresh();
    }

    /**
     * Only status 3 counts as a failed refund. Null or empty input returns false.
     */
    private boolean hasFailedRefund(List<RefundResultBean> refundResultBeans) {
        if (CollectionUtils.isEmpty(refundResultBeans)) {
            return false;
        }
        for (RefundResultBean resultBean : refundResultBeans) {
            if (resultBean.getRefundStatus() == 3) {
                return true;
            }
        }
        return false;
    }
}
