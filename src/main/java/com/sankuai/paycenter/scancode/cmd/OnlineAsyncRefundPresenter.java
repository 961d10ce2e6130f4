/*
 * Runs a batch of online refunds in parallel and reports the whole batch once. refundAll wraps
 * each RefundPayBean of a supported type in a task for the shared TaskDispatcher, and
 * requestRefund picks the OnLineRefundModel call for that type. Every per-item outcome lands in
 * the synchronized collectResult, which counts results against the totalCount given to the
 * constructor. When that count is reached, the BatchRefundCallback gets the full result list once:
 * through onError if any item failed, otherwise through onSuccess.
 */
package com.sankuai.paycenter.scancode.cmd;

import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.paycenter.scancode.contants.PayTypeEnum;
import com.sankuai.paycenter.scancode.contants.RefundStatusEnum;
import com.sankuai.paycenter.scancode.intf.BatchRefundCallback;
import com.sankuai.paycenter.scancode.intf.BatchRefundErrorCallback;
import com.sankuai.paycenter.scancode.intf.RefundCallback;
import com.sankuai.paycenter.scancode.param.RefundPayBean;
import com.sankuai.paycenter.scancode.param.RefundResultBean;
import com.sankuai.paycenter.scancode.util.TaskDispatcher;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OnlineAsyncRefundPresenter {


    private TaskDispatcher executor;
    /**
     * Passed to TaskDispatcher.getInstance when the presenter is built.
     */
    private final int maxThreads = 10;
    private List<RefundResultBean> results;
    /**
     * totalCount must equal the number of results that will reach collectResult, because the batch
     * callback fires only when completedCount equals it exactly. For example, with totalCount 3 it
     * fires on the third collected result.
     */
    private int completedCount;
    private int totalCount;
    boolean hasFailure;
    private ErrorType lastErrorType;
    private static final String TAG = "OnlineAsyncRefundPresenter";


    public OnlineAsyncRefundPresenter(int totalCount) {
        this.totalCount = totalCount;
        this.results = new ArrayList<>();
        executor = TaskDispatcher.getInstance(maxThreads);
    }


    /**
     * A null entry stops the loop and returns. Later beans in the list are not dispatched, while
     * beans before it have already been submitted.
     */
    public void refundAll(List<RefundPayBean> list, final BatchRefundCallback callback, final BatchRefundErrorCallback errorCallback) {
        SdkLog.error(TAG, MessageFormat.format("{0}", list));
        for (final RefundPayBean bean : list) {
            if (bean == null) {
                SdkLog.error(TAG, "refundPayBean is null");
                return;
            }

            // type is read once and captured, together with bean, by the task, which runs whenever
            // the dispatcher executes it.
            final int type = bean.getRefundType();
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    requestRefund(type, bean.getTradeNum(), bean.getCouponCode(), bean, callback);
                }
            };

            // Only these eleven types are submitted. A bean of any other type is skipped without a
            // log and produces no result for collectResult.
            if (type == PayTypeEnum.ALIPAY.getType() || type == PayTypeEnum.WEIXIN.getType()
                    || type == PayTypeEnum.MT_GROUP.getType() || type == PayTypeEnum.MT_MAIDAN.getType()
                    || type == PayTypeEnum.DZ_GROUP.getType()
                    || type == PayTypeEnum.WEIXIN_SELF.getType() || type == PayTypeEnum.ALIPAY_SELF.getType()
                    || type == PayTypeEnum.CASH_BACK.getType() || type == PayTypeEnum.CREDIT_BACK.getType()
                    || type == PayTypeEnum.CASH_BACK_SCANNER.getType() || type == PayTypeEnum.CREDIT_BACK_SCANNER.getType()
                    ) {
                executor.execute(task);
            }
        }
    }


    /**
     * 按退款类型分别请求
     *
     * @param type          退款类型
     * @param tradeNo       流水号
     * @param couponCode    券码
     * @param refundPayBean 退款参数
     * @param callback      回调
     */
    private void requestRefund(int type, final String tradeNo, final String couponCode, final RefundPayBean refundPayBean, final BatchRefundCallback callback) {
        SdkLog.error(TAG, MessageFormat.format("发起退款请求： type:{0}, name: {1}", type, PayTypeEnum.getShowName(type)));
        // A new model is built per request; the model holds no fields, so nothing is shared
        // between tasks.
        final OnLineRefundModel model = new OnLineRefundModel();
        // These eight types are undone through model.cancel by trade number alone. MT_MAIDAN uses
        // refundDiscount, and both group types use refundCoupon, each with couponCode. All three
        // branches pass success to collectResult with a null ErrorType, and failure with the
        // model's ErrorType.
        if (type == PayTypeEnum.ALIPAY.getType() || type == PayTypeEnum.WEIXIN.getType()
                || type == PayTypeEnum.WEIXIN_SELF.getType() || type == PayTypeEnum.ALIPAY_SELF.getType()
                || type == PayTypeEnum.CASH_BACK.getType() || type == PayTypeEnum.CREDIT_BACK.getType()
                || type == PayTypeEnum.CASH_BACK_SCANNER.getType() || type == PayTypeEnum.CREDIT_BACK_SCANNER.getType()
                ) {

            model.cancel(tradeNo, refundPayBean, new RefundCallback() {

                @Override
                public void onSuccess(RefundResultBean resultBean) {
                    collectResult(resultBean, null, callback);
                }

                @Override
                public void onError(ErrorType errorType, RefundResultBean resultBean) {
                    collectResult(resultBean, errorType, callback);
                }
            });

        } else if (type == PayTypeEnum.MT_MAIDAN.getType()) {

            model.refundDiscount(tradeNo, couponCode, refundPayBean, new RefundCallback() {

                @Override
                public void onSuccess(RefundResultBean resultBean) {
                    collectResult(resultBean, null, callback);
                }

                @Override
                public void onError(ErrorType errorType, RefundResultBean resultBean) {
                    collectResult(resultBean, errorType, callback);
                }
            });

        } else if (type == PayTypeEnum.MT_GROUP.getType() || type == PayTypeEnum.DZ_GROUP.getType()) {

            model.refundCoupon(tradeNo, couponCode, refundPayBean, new RefundCallback() {
                @Override
                public void onSuccess(RefundResultBean resultBean) {
                    collectResult(resultBean, null, callback);
                }

                @Override
                public void onError(ErrorType errorType, RefundResultBean resultBean) {
                    collectResult(resultBean, errorType, callback);
                }
            });

        } else {
            SdkLog.error(TAG, MessageFormat.format("requestRefundSeparate 不支持的退款类型 type：{0}", type));
        }
    }

    /**
     * 收集结果，判断是否全部执行完成了，完了就调用总的退款回调
     */
    private synchronized void collectResult(RefundResultBean resultBean, ErrorType errorType, BatchRefundCallback callback) {
        // releasePermit comes first, so it runs once for every collected result, whatever the
        // outcome.
        executor.releasePermit();
        results.add(resultBean);
        if (errorType != null) {
            lastErrorType = errorType;
        }
        // Either failure status marks the whole batch as failed. The errorType passed on is the
        // last non-null one collected.
        if (resultBean.getRefundStatus() == RefundStatusEnum.REVERSIBLE.getStatus() || resultBean.getRefundStatus() == RefundStatusEnum.IRREVERSIBLE.getStatus()) {
            hasFailure = true;
        }
        // Worked example: with totalCount 3 and results SUCCESS, REVERSIBLE, SUCCESS, hasFailure
        // is set on the second result. The third call reaches the count and sends onError with the
        // NETWORK type and all three beans.
        this.completedCount++;
        if (completedCount == totalCount) {
            SdkLog.error(TAG, MessageFormat.format("退单返回列表：{0}", results.toString()));
            if (hasFailure) {
                callback.onError(lastErrorType, results);
            } else {
                callback.onSuccess(results);
            }
            // Only completedCount is reset; results, hasFailure and lastErrorType keep their
            // values, so a further round on this instance would also report the earlier items.
            completedCount = 0;
        }
    }
}
