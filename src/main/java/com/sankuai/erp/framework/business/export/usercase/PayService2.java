/*
 * Declares payment handling built around Pay records. Pays can be created, added, updated, looked
 * up by a long id or a String number, and removed by id, trade number or pay type. It also covers
 * refund and online-payment flows. Synchronous members return results directly, while refund calls
 * report through RefundCallback. Online payment reports through ErpCallback or through a
 * PayCallback from the strategy package, which is a different type from the nested PayCallback
 * here. savePay is marked @WorkerThread and returns a boolean synchronously.
 */
package com.sankuai.erp.framework.business.export.usercase;

import android.support.annotation.WorkerThread;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.bean.OnlinePayRecord;
import com.sankuai.erp.framework.business.bean.OnlinePayResponse;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.Pay;
import com.sankuai.erp.framework.business.bean.RequestRefundResultBean;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayParam;
import com.sankuai.erp.framework.business.export.impl.strategy.pay.bean.OnlinePayResult;
import com.sankuai.erp.framework.service.to.PayDeleteTO;
import com.sankuai.erp.sdk.common.ErpCallback;

import java.util.List;

public interface PayService2 {

    /**
     * Signals only success or failure and carries no payload. It is a different type from the
     * strategy-package PayCallback that the online-pay methods take, so the import must match the
     * method being called.
     */
    interface PayCallback{

        void onSuccess();
        void onFailure();

    }

    /**
     * Progress, the final RequestRefundResultBean and ApiException failures arrive through three
     * separate methods, and an implementer must handle all of them.
     */
    public interface RefundCallback {
        void onRefundProgress(String message,int progress);
        void onRefundResult(RequestRefundResultBean requestRefundResultBean);
        void onApiError(ApiException apiException);
    }

    /**
     * As an interface field this is implicitly public static final, and as a compile-time constant
     * its value 25 is inlined into callers when they are compiled.
     */
    int MAX_PAY_COUNT = 25;

    void clearPays2();

    boolean isPayAllowed(int payType, int payCount);

    Pay getPayById(long payId);

    Pay getPayByNo(String payNo);

    boolean isPaid();

    boolean isRefundable();

    boolean isPayComplete();

    void attachOrder(Order order);

    void resetPays();

    Pay createPay(int payType, String payCode, int amount);

    boolean isPayTypeEnabled(int payType);

    void cancelPayType(int payType);

    void addPay(Pay pay);

    void removePay(Pay pay);

    void deletePayById(long payId);

    void deletePayRecord(PayDeleteTO payDeleteTO, ErpCallback callback);

    void countPays(ErpCallback<Integer> callback);

    void removePayByTradeNo(String payNo);

    void removePayType(int payType);

    void clearPendingPays();

    void adjustPay(int payType, int refundAmount);

    boolean isPayTypeUsed(int payType);

    boolean checkPayAmount(int payType, long payAmount);

    void addPays(List<Pay> pays);

    void applyGroupCoupon(int payFor, int jumpFlag, String galaxyCouponCode, List<Pay.GroupCoupon> titleList, boolean selected);

    void updatePay(Pay pay);

    void splitPays(String payNo, int groupNum, List<Pay> list, ErpCallback<Integer> callback);

    Pay findPayById(long payId);

    Pay findPayByNo(String payNo);

    void refreshPays();

    boolean hasOnlinePay2();

    /**
     * Both this method and setPayPending take the pay id as a String, whereas getPayById,
     * findPayById and deletePayById take a long.
     */
    void updatePayStatus(String payId, boolean isPositiveOrPayCredit, ErpCallback<Integer> onResult);

    List<Pay> getPendingPays();

    void setPayPending(String payId, boolean isPositiveOrPayCredit, ErpCallback<Integer> onResult);

    int getPayCount2();

    void recordPayment(int payType, String payCode, String count, long amount);

    @WorkerThread
    boolean savePay(Pay pay);

    /**
     * retryRefund and requestRefund share one signature, so a call to the wrong one compiles
     * silently.
     */
    void retryRefund(String orderNo, String reason, RefundCallback refundCallback, int reasonType);

    /**
     * 获取该订单所有的支付信息
     */
    List<Pay> getPays2();

    void requestRefund(String orderNo, String reason, RefundCallback refundCallback, int reasonType);

    Pay getCurrentPay();

    Pay getLastPay();

    /**
     * This overloads addPay(Pay), so a literal addPay(null) is ambiguous and fails to compile.
     * Pass a typed variable instead.
     */
    Pay addPay(@org.jetbrains.annotations.NotNull Pay.Info info);

    Pay buildPay(@org.jetbrains.annotations.NotNull Pay.Info info);

    int getPayTotalCount();

    List<Integer> getPayTypes();


    /**
     * 在线支付
     */
    void submitOnlinePayRecord(OnlinePayRecord onlinePayRecord, ErpCallback<OnlinePayResponse> callback);

    /**
     * 处理在线支付结果
     */
    void reportOnlinePayResult(OnlinePayResult onlinePayResult, com.sankuai.erp.framework.business.export.impl.strategy.pay.PayCallback<OnlinePayResult> callback);

    /**
     * 将在线支付结果报备
     */
    void cancelOnlinePay(OnlinePayResult onlinePayResult, ErpCallback<OnlinePayResponse> callback);

    void setOnlinePayFinished(OnlinePayResult onlinePayResult, boolean failed);

    /**
     * 在线支付
     */
    void startOnlinePay(String orderNo, OnlinePayParam onlinePayParam, com.sankuai.erp.framework.business.export.impl.strategy.pay.PayCallback<OnlinePayResult> payCallback);

    /**
     * The result arrives through the strategy-package PayCallback, like startOnlinePay and
     * reportOnlinePayResult.
     */
    void queryOnlinePay(String orderNo, String payNo, com.sankuai.erp.framework.business.export.impl.strategy.pay.PayCallback<OnlinePayResult> payCallback);

    /**
     * 加入一笔支付；已有同一 UUID（及同一交易号的自助/返现类支付）的旧记录被替换
     */
    void insertOrReplacePay(Pay pay);

    /**
     * 把会员交易号记到当前订单的会员支付（会员卡、会员储值）上
     */
    void setVipTradeNo(long tradeNo);
}
