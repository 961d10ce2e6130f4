/*
 * Keeps the current order's pay list in step with checkout actions and with the online-pay
 * service. Most methods first get the shared PayManager rebound to DataCenter's current order
 * through getPayManager, then read or change its pays, choosing a lookup key (db id, trade number,
 * group coupon code, UUID or pay type id) by pay type. Online-pay flows go to a handler chosen
 * from the current order's kind, and that handler is stored in OnlinePayResult.target so later
 * retries and cancels return to it. Server writes either run in the background through
 * RxAsyncUtils and report to an ErpCallback, or block the caller and copy the returned order
 * version into DataCenter.
 */
package com.sankuai.erp.framework.business.export.impl;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.messagesender.PosMessageSender;
import com.sankuai.erp.component.messagesender.message.Action;
import com.sankuai.erp.component.messagesender.message.MessageAction;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.OnlinePayRecord;
import com.sankuai.erp.framework.business.bean.OnlinePayResponse;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderBaseInfo;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.calculate.OrderCalculatorImpl;
import com.sankuai.erp.framework.business.export.exception.BusinessErrType;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.DefaultOnlinePay;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.DinerOnlinePay;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.OnlinePayConverter;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.OnlinePayHandler;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.SnackPayStrategy;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.business.helper.PayHelper;
import com.sankuai.erp.framework.business.helper.PayManager;
import com.sankuai.erp.framework.business.processor.RefundPresenter;
import com.sankuai.erp.framework.enums.AccountTypeEnum;
import com.sankuai.erp.framework.enums.CrmVersionEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.enums.PayTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.service.to.OnlinePayRecordTO;
import com.sankuai.erp.framework.service.to.PayDeleteTO;
import com.sankuai.erp.framework.service.to.SaveOnlinePayResultTO;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.common.rx.RxAsyncUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PayImpl implements com.sankuai.erp.framework.business.export.usercase.PayService2 {

    private static final String PAY_TAG = "PayImpl";


    /**
     * Tag for the refund traces written by requestRefund.
     */
    private static final String REFUND_TAG = "CheckoutPresenter_Refund";

    /**
     * One presenter per instance, shared by updatePayStatus, setPayPending, requestRefund and
     * retryRefund.
     */
    private RefundPresenter refundProcessor = new RefundPresenter();

    /**
     * Deletes the stored pay that matches the given one, keyed by pay type: online types by db id
     * or else trade number, group types by db id or else coupon code, CRM store pay by CRM
     * version, bank card and Apple Pay logged and left, and any other type by pay type id. A null
     * pay is ignored.
     */
    @Override
    public void addPay(@NotNull Pay pay) {
        if (!hasPay(pay)) {
            return;
        }
        PayManager payManager = getPayManager();
        // A null db id becomes 0, which the delete helpers read as "not saved yet".
        long payId = BoxUtils.unboxOrDefault(pay.getDbId(), 0L);
        // A type that matches none of the checks below reaches the final delete by pay type id.
        PayTypeEnum payType = PayTypeEnum.getPayType(pay.getPayTypeId());
        if (isOnlinePayType(payType)) {
            deletePayByDbIdOrTradeNo(pay, payManager, payId);
        } else if (isGroupPayType(payType)) {
            deleteGroupPay(pay, payManager, payId);
        } else if (isCrmStorePayType(payType)) {
            deleteCrmPay(pay, payManager, payId);
        } else if (isUnsupportedPayType(payType)) {
            SLog.error(PAY_TAG, "deletePay, BANK_CRAD or APPLE_PAY not supoort");
            return;
        } else {
            payManager.deletePayByPayTypeId(pay.getPayTypeId());
        }
    }


    private boolean isOnlinePayType(PayTypeEnum pte) {
        return pte == PayTypeEnum.WEIXIN || pte == PayTypeEnum.ALIPAY
                || pte == PayTypeEnum.WEIXIN_SELF || pte == PayTypeEnum.ALIPAY_SELF
                || pte == PayTypeEnum.CASH_BACK || pte == PayTypeEnum.CASH_BACK_SCANNER
                || pte == PayTypeEnum.CREDIT_BACK || pte == PayTypeEnum.CREDIT_BACK_SCANNER;
    }

    private boolean isGroupPayType(PayTypeEnum pte) {
        return pte == PayTypeEnum.MT_GROUP || pte == PayTypeEnum.DP_GROUP || pte == PayTypeEnum.MT_MAIDAN;
    }

    private boolean isCrmStorePayType(PayTypeEnum pte) {
        return pte == PayTypeEnum.CRM_STORE_PAY;
    }

    private boolean isUnsupportedPayType(PayTypeEnum pte) {
        return pte == PayTypeEnum.BANK_CRAD || pte == PayTypeEnum.APPLE_PAY;
    }

    /**
     * The db id wins over the trade number; with payId 0 and an empty trade number nothing is
     * deleted.
     */
    private void deletePayByDbIdOrTradeNo(@NotNull Pay pay, PayManager payManager, long payId) {
        if (payId > 0) {
            payManager.deletePayByDbID(payId);
        } else if (!TextUtils.isEmpty(pay.getTradeNo())) {
            payManager.deletePayByTradeNo(pay.getTradeNo());
        }
    }

    /**
     * Same order of keys as the online case, with the group coupon code as the fallback; a pay
     * without a coupon or code deletes nothing.
     */
    private void deleteGroupPay(@NotNull Pay pay, PayManager payManager, long payId) {
        if (payId > 0) {
            payManager.deletePayByDbID(payId);
        } else if (pay.getCoupon() != null && !TextUtils.isEmpty(pay.getCoupon().getCode())) {
            payManager.deletePayByGroupCode(pay.getCoupon().getCode());
        }
    }

    /**
     * Under CRM VIP_2 store pays are deleted one record at a time like online pays; under other
     * CRM versions they are deleted by pay type id.
     */
    private void deleteCrmPay(@NotNull Pay pay, PayManager payManager, long payId) {
        if (ConfigCenter.getBusinessConfigService().getCrmVersion() == CrmVersionEnum.VIP_2) {
            deletePayByDbIdOrTradeNo(pay, payManager, payId);
        } else {
            payManager.deletePayByPayTypeId(pay.getPayTypeId());
        }
    }

    /**
     * A null or empty list does nothing; each entry goes through addPay(Pay), so null entries are
     * skipped there.
     */
    @Override
    public void addPays(@NotNull List<Pay> pays) {
        if (CollectionUtils.isEmpty(pays)) {
            return;
        }
        for (Pay pay : pays) {
            addPay(pay);
        }
    }
    @Override
    public void clearPays2() {
        PayManager payManager = getPayManager();
        payManager.deleteOfflinePays();
    }

    @Override
    public void resetPays() {
        PayManager payManager = getPayManager();
        payManager.deleteOddmentPays();
    }

    /**
     * Writes the status up to twice: first by the first key present (UUID, then non-zero db id,
     * then coupon code), then again through updatePayStatusByType using the type's key. For a pay
     * with UUID "u1" and db id 5, status is set by "u1" and then again by id 5.
     */
    @Override
    public void updatePay(@NotNull Pay pay) {
        if (!hasPay(pay)) {
            return;
        }
        long dbId = BoxUtils.unboxOrDefault(pay.getDbId(), 0L);
        PayManager payManager = getPayManager();
        if (!StringUtils2.isEmpty(pay.getUUID())) {
            payManager.updatePayStatus(pay.getUUID(), pay.getStatus());
        } else if (pay.getDbId() != null && 0 != pay.getDbId()) {
            payManager.updatePayStatusByDbId(pay.getDbId(), pay.getStatus());
        } else if (pay.getCoupon() != null && !StringUtils2.isEmpty(pay.getCoupon().getCode())) {
            payManager.updatePayStatusByGroupCode(pay.getCoupon().getCode(), pay.getStatus());
        } else {
            // Only logs; the type-based update below still runs.
            SLog.info(PAY_TAG, "未找到可匹配的数据:{0}", pay);
        }
        updatePayStatusByType(pay, dbId, payManager);
    }

    /**
     * Writes only when a key is present: db id for online, CRM and other types, db id or else
     * coupon code for group types. CRM store pays are written only under VIP_2, and bank card and
     * Apple Pay are logged instead.
     */
    private void updatePayStatusByType(@NotNull Pay pay, long dbId, PayManager payManager) {
        PayTypeEnum payType = PayTypeEnum.getPayType(pay.getPayTypeId());
        if (isOnlinePayType(payType)) {
            if (dbId > 0) {
                payManager.updatePayStatusByDbId(dbId, pay.getStatus());
            }
        } else if (isGroupPayType(payType)) {
            if (dbId > 0) {
                payManager.updatePayStatusByDbId(dbId, pay.getStatus());
            } else if (pay.getCoupon() != null && !TextUtils.isEmpty(pay.getCoupon().getCode())) {
                payManager.updatePayStatusByGroupCode(pay.getCoupon().getCode(), pay.getStatus());
            }
        } else if (isCrmStorePayType(payType)) {
            if (ConfigCenter.getBusinessConfigService().getCrmVersion() == CrmVersionEnum.VIP_2) {
                if (dbId > 0) {
                    payManager.updatePayStatusByDbId(dbId, pay.getStatus());
                }
            }
        } else if (isUnsupportedPayType(payType)) {
            SLog.error(PAY_TAG, "updatePayStatus BANK_CRAD or APPLE_PAY  not supoort");
            return;
        } else {
            if (dbId > 0) {
                payManager.updatePayStatusByDbId(dbId, pay.getStatus());
            }
        }
    }

    /**
     * Nothing is removed from the list; the stored amount is overwritten with pay.getPayed(),
     * keyed by UUID when present and otherwise by pay type id.
     */
    @Override
    public void removePay(@NotNull Pay pay) {
        if (!hasPay(pay)) {
            return;
        }
        PayManager payManager = getPayManager();
        if (!StringUtils2.isEmpty(pay.getUUID())) {
            payManager.updatePayAmount(pay.getUUID(), pay.getPayed());
        } else {
            payManager.updatePayAmount(pay.getPayTypeId(), pay.getPayed());
        }
    }

    @Override
    public void adjustPay(@NotNull int payTypeId, int amount) {
        PayManager payManager = getPayManager();
        payManager.replaceOddmentPay(payTypeId, amount);
    }

    @Override
    public void clearPendingPays() {
        PayManager payManager = getPayManager();
        payManager.clearPays();
    }

    /**
     * When isPayAllowed says the single existing pay may be replaced, the list is cleared first,
     * so the new pay ends up alone. Example: one non-online pay of type 3, a non-online info of
     * type 4 and change 0 leaves only the type 4 pay. A null info returns null without touching
     * the list.
     */
    @Nullable
    @Override
    public Pay addPay(@NotNull Pay.Info info) {
        if (info == null) {
            return null;
        }
        PayManager payManager = getPayManager();
        boolean allowed = isPayAllowed(info.getPayTypeId(),
                DataCenter.getInstance().getOrderResult().getChangeOddment());
        if (allowed) {
            payManager.getPays().clear();
        }
        return payManager.addPay(info.getPayTypeId(), info.getActualPayed(), info.getTradeNo());
    }

    @Override
    public Pay buildPay(@NotNull Pay.Info info) {
        return addPay(info);
    }

    /**
     * True only when all hold: exactly one pay exists, it is not an online type and differs from
     * payTypeId, changeOddment is at least 0, and payTypeId is not online. Example: pays [type 1,
     * offline], payTypeId 2 offline, change 0 gives true; payTypeId 1, or change -5, gives false.
     */
    @Override
    public boolean isPayAllowed(int payTypeId, int changeOddment) {
        PayManager payManager = getPayManager();
        List<Pay> payList = payManager.getPays();
        if ((!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(payList) && payList.size() == 1)
                && (!PayHelper.isOnlinePayType(payList.get(0).getPayTypeId())
                && payList.get(0).getPayTypeId() != payTypeId)
                && changeOddment >= 0 && !PayHelper.isOnlinePayType(payTypeId)) {
            return true;
        }
        return false;
    }

    @Override
    public Pay createPay(int paytypeid, String tradeno, int paymentAmount) {
        PayManager payManager = getPayManager();
        return payManager.addVipPay(paytypeid, tradeno, paymentAmount);
    }

    /**
     * Builds a new handler on each call from the current order; snack is checked before dinner,
     * and isQuickPay only reaches the snack strategy.
     */
    private OnlinePayHandler getPayStrategy(boolean isQuickPay) {
        OnlinePayHandler strategy;
        final Order order = DataCenter.getInstance().getOrder();
        OrderBaseInfo orderBaseInfo = order.getOrderBaseInfo();
        if (orderBaseInfo.isSnack()) { // 快餐
            strategy = new SnackPayStrategy(order, isQuickPay);
        } else if (orderBaseInfo.isDinner()) { // 堂食
            strategy = new DinerOnlinePay(order);
        } else {
            strategy = new DefaultOnlinePay();
        }
        return strategy;
    }

    /**
     * A null callback drops the error; otherwise code and message come from the enum constant.
     */
    private void notifyError(ErpCallback callback, BusinessErrType.Pay error) {
        if (callback != null) {
            callback.onError(ApiException.builder().errorCode(error.code).errorMsg(error.message));
        }
    }

    /**
     * Both an empty order id and a null param fail with an argument error, and an order id other
     * than DataCenter's current one fails too, because the strategy is built from the current
     * order.
     */
    @Override
    public void startOnlinePay(String orderId, OnlinePayParam bean, com.sankuai.erp.framework.business.export.impl.strategy.pay.PayCallback<OnlinePayResult> callback) {
        if (StringUtils2.isEmpty(orderId) || bean == null) {
            notifyError(callback, BusinessErrType.Pay.ONLINE_PAY_ARGUMENT_EXCEPTION);
            return;
        }
        String currentOrderId = DataCenter.getInstance().getOrder().getOrderId();
        if (!StringUtils2.contentEquals(orderId, currentOrderId)) {
            notifyError(callback, BusinessErrType.Pay.ONLINE_PAY_CURRENT_ORDER_WRONG);
            return;
        }
        getPayStrategy(bean.isQuickPay()).startOnlinePay(bean, callback);
    }

    /**
     * Retries through the handler stored when the result was created; a result without one fails
     * as an argument error.
     */
    @Override
    public void reportOnlinePayResult(OnlinePayResult result, com.sankuai.erp.framework.business.export.impl.strategy.pay.PayCallback<OnlinePayResult> callback) {
        if (result == null || result.target == null) {
            notifyError(callback, BusinessErrType.Pay.ONLINE_PAY_ARGUMENT_EXCEPTION);
            return;
        }
        result.target.retryOnlinePay(result, callback);
    }

    /**
     * Rebuilds the result from the local pay with that trade number; when there is none the
     * callback gets a data error.
     */
    @Override
    public void queryOnlinePay(String orderId, String tradeNo, com.sankuai.erp.framework.business.export.impl.strategy.pay.PayCallback<OnlinePayResult> callback) {
        OnlinePayResult result = buildOnlinePayResult(orderId, tradeNo);
        if (result == null) {
            notifyError(callback, BusinessErrType.Pay.ONLINE_PAY_DATA_EXCEPTION);
            return;
        }
        result.target.retryOnlinePay(result, callback);
    }

    /**
     * Copies id, type, amount and trade number from the local pay; the order version is read from
     * DataCenter's current order while orderId is used as passed. The target is always a
     * non-quick-pay handler, and null is returned when no local pay has the trade number.
     */
    private OnlinePayResult buildOnlinePayResult(String orderId, String tradeNo) {
        PayManager payManager = getPayManager();
        Pay pay = payManager.getPayByTradeNo(tradeNo);
        if (pay == null) {
            return null;
        }
        OnlinePayHandler handler = getPayStrategy(false);
        OnlinePayResult onlinePayResult = new OnlinePayResult();
        OnlinePayResult.OnlinePayBean onlinePayBean = new OnlinePayResult.OnlinePayBean();
        onlinePayBean.id = pay.getDbId();
        onlinePayBean.payTypeId = pay.getPayTypeId();
        onlinePayBean.payed = pay.getPayed();
        onlinePayBean.tradeNo = pay.getTradeNo();
        onlinePayResult.onlinePayBean = onlinePayBean;
        onlinePayResult.orderId = orderId;
        onlinePayResult.orderVersion = DataCenter.getInstance().getOrder().getOrderVersion();
        onlinePayResult.target = handler;
        return onlinePayResult;
    }

    /**
     * A null result fails as a data error; otherwise cancelling is left to the handler stored in
     * it.
     */
    @Override
    public void cancelOnlinePay(OnlinePayResult rsp, ErpCallback<OnlinePayResponse> callback) {
        if (rsp == null) {
            notifyError(callback, BusinessErrType.Pay.ONLINE_PAY_DATA_EXCEPTION);
        } else {
            rsp.target.cancelOnlinePay(rsp, callback);
        }
    }

    /**
     * A null record returns without calling the callback. The save runs in the background and its
     * response is wrapped in OnlinePayResponse; DataCenter's order version is not updated here.
     */
    @Override
    public void submitOnlinePayRecord(@NotNull final OnlinePayRecord record, ErpCallback<OnlinePayResponse> callback) {
        if (record == null) {
            return;
        }
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return buildOnlinePayResponse();
            }

            public OnlinePayResponse buildOnlinePayResponse() throws ApiException {
                OnlinePayRecordTO to = new OnlinePayRecordTO(record);
                SaveOnlinePayResultTO result = ServiceLocator.getOnlinePayService().saveOnlinePayResult(to);
                return new OnlinePayResponse(result);
            }
        }, callback);
    }

    /**
     * Order id, version and the pays kept by PayHelper.filterRealPays are read on the calling
     * thread before splitPays goes async.
     */
    @Override
    public void countPays(final ErpCallback<Integer> callback) {
        DataCenter dataCenter = DataCenter.getInstance();
        final String orderId = dataCenter.getOrder().getOrderId();
        final int orderVersion = dataCenter.getOrder().getOrderVersion();
        final List<Pay> realPays = PayHelper.filterRealPays(dataCenter.getOrder().getPays());
        splitPays(orderId, orderVersion, realPays, callback);
    }

    /**
     * An empty order id or a negative version returns without calling the callback. The record is
     * built on the caller's thread; in the background the order is looked up by id, and a missing
     * order throws. The service's returned number becomes that order's version and is also the
     * callback's result.
     */
    @Override
    public void splitPays(final String orderId, final int orderVersion, List<Pay> realPays, final ErpCallback<Integer> callback) {
        if (StringUtils2.isEmpty(orderId) || orderVersion < 0) {
            return;
        }
        final OnlinePayRecordTO recordTO = OnlinePayConverter.toRecordTO(orderId, orderVersion, realPays);
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return saveOrderVersion();
            }

            public Integer saveOrderVersion() throws ApiException {
                Order order = DataCenter.getInstance().findOrder(orderId);
                if (order == null) {
                    throw new ApiException().errorMsg("订单信息为null");
                }
                int result = ServiceLocator.getOnlinePayService().cancelOnlinePay(recordTO);
                order.setOrderVersion(BoxUtils.unboxOrDefault(result, 0));
                return result;
            }
        }, callback);
    }

    /**
     * Blocks on the service, so it must run off the main thread. A null pay still sends a record
     * with no pays. On a non-null result the order version is stored and each returned item's
     * server pay id is attached through recordPayment; the return value is true only for a
     * non-null result, and an ApiException gives false.
     */
    @WorkerThread
    @Override
    public boolean savePay(Pay pay) {
        DataCenter dataCenter = DataCenter.getInstance();
        List<Pay> realPays = new ArrayList<Pay>();
        if (pay != null) {
            realPays.add(pay);
        }
        String orderId = dataCenter.getOrder().getOrderId();
        // An order id set on the pay overrides the current order's id.
        if (pay != null && !TextUtils.isEmpty(pay.getOrderId())) {
            orderId = pay.getOrderId();
        }
        OnlinePayRecordTO recordTO = OnlinePayConverter.toRecordTO(orderId, dataCenter.getOrder().getOrderVersion(), realPays);
        try {
            SaveOnlinePayResultTO result = ServiceLocator.getOnlinePayService().saveOnlinePayResult(recordTO);
            if (result != null) {
                // A null version in the result is stored as 0.
                dataCenter.setOrderVersion(BoxUtils.unboxOrDefault(result.getOrderVersion(), 0));
                for (SaveOnlinePayResultTO.OnlinePayResultItemTO item : result.getOnlinePayItems()) {
                    recordPayment(item.getPayTypeId(), item.getTradeNo(), item.getCouponCode(), item.getOrderPayId());
                }
            }
            return (result != null);
        } catch (ApiException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The pay found by trade number is passed on even when it is null.
     */
    @Override
    public void updatePayStatus(String tradeNo, boolean success, ErpCallback<Integer> callback) {
        PayManager payManager = getPayManager();
        Pay pay = payManager.getPayByTradeNo(tradeNo);
        refundProcessor.updatePayStatus(success, callback, pay);
    }

    /**
     * Same as updatePayStatus, but the pay is found by group coupon code.
     */
    @Override
    public void setPayPending(String groupNo, boolean isFail, ErpCallback<Integer> refundCallback) {
        PayManager payManager = getPayManager();
        Pay pay = payManager.getPayByGroupCode(groupNo);
        refundProcessor.updatePayStatus(isFail, refundCallback, pay);
    }

    /**
     * Rebinds the shared manager to DataCenter's current order on every call, so callers never act
     * on a stale order. Methods that call PayManager.getPayManager() directly (refreshPays,
     * findPayByNo, recordPayment, getPendingPays) skip this rebind.
     */
    private PayManager getPayManager() {
        return PayManager.INSTANCE.updateOrder(DataCenter.getInstance().getOrder());
    }

    /**
     * An empty trade number, a null callback or an unknown trade number is traced and returns
     * without calling the callback.
     */
    @Override
    public void requestRefund(String tradeNo, String refundNo, final RefundCallback onlCallback, int way) {
        if (TextUtils.isEmpty(tradeNo) || onlCallback == null) {
            Logger2.trace(REFUND_TAG, "onlinePayRefundByTradeNo" + "return for tradeNo:" + tradeNo + "/t" + "onlinepayRefundCallback" + (onlCallback == null));
            return;
        }
        PayManager payManager = getPayManager();
        Pay pay = payManager.getPayByTradeNo(tradeNo);
        if (pay == null) {
            Logger2.trace(REFUND_TAG, "return for pay == null ");
            return;
        }
        Logger2.trace(REFUND_TAG, "onlinePayRefundByTradeNo" + "pay:" + tradeNo + pay.toString());
        refundProcessor.refundPay(refundNo, onlCallback, pay, way);
    }

    /**
     * Needs a non-empty group code and refund number and a callback; any gap, or no pay with that
     * group code, returns silently.
     */
    @Override
    public void retryRefund(String groupNo, String refundNo, RefundCallback onlCallback, int way) {
        if (TextUtils.isEmpty(groupNo) || TextUtils.isEmpty(refundNo) || onlCallback == null) {
            return;
        }
        PayManager payManager = getPayManager();
        Pay pay = payManager.getPayByGroupCode(groupNo);
        if (pay == null) {
            return;
        }
        refundProcessor.refundPay(refundNo, onlCallback, pay, way);
    }

    @Override
    public boolean isPaid() {
        PayManager payManager = getPayManager();
        if (payManager.hasOnlinePay()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isRefundable() {
        PayManager payManager = getPayManager();
        return payManager.isContainPaying();
    }

    @Override
    public boolean isPayComplete() {
        PayManager payManager = getPayManager();

        return payManager.isContainRefunding();
    }

    /**
     * Uses the iterator to remove while looping, dropping every pay whose trade number equals
     * tradeNo. TextUtils.equals treats two nulls as equal, so a null tradeNo removes the pays that
     * have no trade number.
     */
    @Override
    public void removePayByTradeNo(String tradeNo) {
        List<Pay> payList = getPayManager().getPays();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(payList)) {
            return;
        }
        Iterator<Pay> itor = payList.iterator();
        while (itor.hasNext()) {
            Pay pay = itor.next();
            if (TextUtils.equals(tradeNo, pay.getTradeNo())) {
                itor.remove();
            }
        }
    }

    /**
     * Can only lower the VIP pay amount: with 500 stored, 300 sets it to 300 and 600 leaves 500.
     * No VIP pay means nothing happens.
     */
    @Override
    public void cancelPayType(int payed) {
        PayManager payManager = getPayManager();
        Pay vipPay = payManager.getVipPay();
        if (vipPay == null) {
            return;
        }
        if (payed >= vipPay.getPayed()) {
            return;
        } else if (payed < vipPay.getPayed()) {
            vipPay.setPayed(payed);
        }
    }

    /**
     * True only for a pay of that type whose account type is IN; an empty list gives false.
     */
    @Override
    public boolean isPayTypeEnabled(int payTypeId) {
        PayManager payManager = getPayManager();
        List<Pay> pays = payManager.getPays();
        if (com.sankuai.erp.platform.util.CollectionUtils.isEmpty(pays)) {
            return false;
        }
        for (Pay pay : pays) {
            if (pay.getPayTypeId() == payTypeId
                    && pay.getType() == AccountTypeEnum.IN.getType()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Nothing is deleted: the VIP pay's trade number is set to payId in decimal, so 42 becomes
     * "42". Without a VIP pay nothing changes.
     */
    @Override
    public void deletePayById(long payId) {
        PayManager payManager = getPayManager();
        Pay vipPay = payManager.getVipPay();
        if (vipPay == null) {
            return;
        }
        vipPay.setTradeNo(payId + "");
    }

    @Override
    public Pay getCurrentPay() {
        PayManager payManager = getPayManager();
        return payManager.getVipPay();
    }

    @Override
    public int getPayCount2() {
        PayManager payManager = getPayManager();
        return payManager.getVipPayed();
    }

    @Override
    public List<Integer> getPayTypes() {
        PayManager payManager = getPayManager();
        return payManager.getAllPayTypeIds();
    }

    @Override
    public List<Pay> getPays2() {
        PayManager payManager = getPayManager();
        return payManager.getVipPayList();
    }

    @Override
    public Pay getLastPay() {
        PayManager payManager = getPayManager();
        return payManager.getOddChangePay();
    }

    @Override
    public void removePayType(int payTypeId) {
        PayManager payManager = getPayManager();
        payManager.deletePayByPayTypeId(payTypeId);
    }

    @Override
    public boolean hasOnlinePay2() {
        PayManager payManager = getPayManager();
        return payManager.isOnlyCashPay();
    }

    @Override
    public int getPayTotalCount() {
        PayManager payManager = getPayManager();
        return payManager.getPayCount();
    }



    /**
     * The given order is bound to the manager before the pays are recalculated, and the ORDER/PAY
     * message goes out only after that, so listeners read the refreshed pays.
     */
    @Override
    public void attachOrder(Order value) {
        getPayManager().updateOrder(value);
        OrderCalculatorImpl.getInstance().refreshPays();
        PosMessageSender.sendMessage(MessageAction
                .create(Action.Module.ORDER, Action.Order.PAY));
    }


    /**
     * Only online pays are searched; offline pays of the same type do not count.
     */
    @Override
    public boolean isPayTypeUsed(int newPayTypeId) {
        PayManager payManager = getPayManager();
        List<Pay> paysOnline = payManager.getPaysOnline();
        if (CollectionUtils.isEmpty(paysOnline)) {
            return false;
        }
        for (Pay pay : paysOnline) {
            if (pay.getPayTypeId() == newPayTypeId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Pay getPayById(long payId) {
        PayManager payManager = getPayManager();
        return payManager.getPayByDbID(payId);
    }

    @Override
    public Pay getPayByNo(String groupNo) {
        PayManager payManager = getPayManager();
        return payManager.getPayByGroupCode(groupNo);
    }

    /**
     * The argument is looked up as a db id.
     */
    @Override
    public Pay findPayById(long tradeNo) {
        return getPayManager().getPayByDbID(tradeNo);
    }

    /**
     * Drops canceled pays in place from the manager's list, without first rebinding it to the
     * current order.
     */
    @Override
    public void refreshPays() {
        List<Pay> pays = PayManager.getPayManager().getPays();
        Iterator<Pay> iterator = pays.iterator();
        while (iterator.hasNext()) {
            Pay pay = iterator.next();
            if (pay.getStatus() == PayStatusEnum.CANCELED.getStatus()) {
                iterator.remove();
            }
        }
    }

    @Override
    public Pay findPayByNo(String tradeNo) {
        return PayManager.getPayManager().getPayByTradeNo(tradeNo);
    }

    /**
     * Matches the local pay by type, trade number and coupon code, then stores the server's pay id
     * on it.
     */
    @Override
    public void recordPayment(int payTypeId, String tradeNo, String groupCouponCode, long payId) {
        PayManager payManager = PayManager.getPayManager();
        payManager.updatePayDbId(payTypeId, tradeNo, groupCouponCode, payId);

    }

    @Override
    public void deletePayRecord(final PayDeleteTO deleteTO, ErpCallback callback) {
        RxAsyncUtils.asyncCall(new BaseErpCallable() {
            @Override
            public Object doInBackground() throws ApiException {
                return deleteRecordInBackground();
            }

            public Integer deleteRecordInBackground() throws ApiException {
                return ServiceLocator.getOnlinePayService().deleteOnlinePay(deleteTO);
            }
        }, callback);
    }

    /**
     * Blocks on the service, asking it to delete the online record for the current order and
     * version, with the db id sent as the trade number (17 becomes "17"). A positive returned
     * version is stored in DataCenter and gives true; 0, null or an ApiException give false and
     * leave the version unchanged.
     */
    @Override
    public boolean checkPayAmount(int payTypeId, long dbId) {
        DataCenter dataCenter = DataCenter.getInstance();
        boolean isValid = false;
        try {
            PayDeleteTO payDeleteTO = PayDeleteTO.builder()
                    .orderId(dataCenter.getOrder().getOrderId())
                    .orderVersion(dataCenter.getOrder().getOrderVersion())
                    .tradeNo(String.valueOf(dbId))
                    .payTypeId(payTypeId).build();
            int orderVersion = BoxUtils.unboxOrDefault(ServiceLocator.getOnlinePayService().deleteOnlinePay(payDeleteTO), 0);
            if (orderVersion > 0) {
                dataCenter.setOrderVersion(orderVersion);
            }
            isValid = (orderVersion > 0);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return isValid;
    }

    /**
     * Notifies a freshly chosen non-quick-pay handler, not result.target.
     */
    @Override
    public void setOnlinePayFinished(final OnlinePayResult result, boolean isFinished) {
        getPayStrategy(false).notifyPayResult(result, isFinished);
    }

    @Override
    public void applyGroupCoupon(int payTypeId, int changeOddment, String orderId, List<Pay.GroupCoupon> groupCouponCodes, boolean isQuickPay2) {
        getPayStrategy(isQuickPay2).submitGroupCouponPay(payTypeId, changeOddment, orderId, groupCouponCodes);
    }


    /**
     * Reads the offline pays without rebinding the manager to the current order.
     */
    @Override
    public List<Pay> getPendingPays() {
        return PayManager.getPayManager().getPaysOffline();
    }

    private boolean hasPay(Pay pay) {
        return pay != null;
    }



    /**
     * A null pay is ignored; otherwise it goes to the manager bound to the current order.
     */
    @Override
    public void insertOrReplacePay(Pay pay) {
        if (pay == null) {
            return;
        }
        getPayManager().addPay(pay);
    }

    /**
     * Sets every VIP pay's trade number to tradeNo in decimal, skipping null entries; an empty
     * list does nothing.
     */
    @Override
    public void setVipTradeNo(long tradeNo) {
        List<Pay> pays = getPayManager().getPays();
        if (CollectionUtils.isEmpty(pays)) {
            return;
        }
        for (Pay pay : pays) {
            if (pay != null && pay.isVipPay()) {
                pay.setTradeNo(String.valueOf(tradeNo));
            }
        }
    }
}
