/*
 * Sends one online refund request per call and turns its outcome into a RefundResultBean for a
 * RefundCallback. cancel, refundDiscount and refundCoupon each build an ApiRequest against
 * PayService and run it asynchronously on the ScanCodeHttpManager client. Each handled response
 * ends in notifySuccess or notifyError, so the callback gets a bean carrying the trade number, the
 * order pay id and the original RefundPayBean. The class keeps no state between calls, so one
 * instance can serve any number of requests.
 */
package com.sankuai.paycenter.scancode.cmd;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.paycenter.scancode.contants.RefundStatusEnum;
import com.sankuai.paycenter.scancode.http.ScanCodeHttpManager;
import com.sankuai.paycenter.scancode.intf.PayService;
import com.sankuai.paycenter.scancode.intf.RefundCallback;
import com.sankuai.paycenter.scancode.param.CouponRefundResultBean;
import com.sankuai.paycenter.scancode.param.DiscountRefundResultBean;
import com.sankuai.paycenter.scancode.param.RefundPayBean;
import com.sankuai.paycenter.scancode.param.RefundResultBean;

import java.text.MessageFormat;

/**
 * 线上退款请求数据model层
 */

public class OnLineRefundModel {

    private static final String TAG = "OnLineRefundModel";

    /**
     * These are compared against ApiException.getErrorCode(): the discount code only in
     * refundDiscount and the coupon code only in refundCoupon. So 16910 coming back from a
     * discount refund is still reported through notifyError.
     */
    public static final int DISCOUNT_ALREADY_REFUNDED_CODE = 16906;     //闪惠已退款，这里处理为成功的情况
    public static final int COUPON_ALREADY_REFUNDED_CODE = 16910;       //卡券已退款，这里处理为成功的情况

    /**
     * 取消订单
     */
    public void cancel(final String tradeNo, final RefundPayBean refundPayBean, final RefundCallback callback) {

        // Cancels the whole payment by trade number. The Boolean in the response body is not read:
        // any response the ApiCallback reports as success becomes SUCCESS with the fixed
        // description. Every ApiException goes to notifyError, with no special error codes.
        ApiRequest<PayService, Boolean> apiRequest = new ApiRequest<>();
        apiRequest.setApiClass(PayService.class)
                .setCallFunction(new CallCreator<PayService, Boolean>() {
                    @Override
                    public Call<ApiResponse<Boolean>> createCall(PayService service) {
                        return service.cancelPay(tradeNo);
                    }
                })
                .setCallback(new ApiCallback<Boolean>() {
                    @Override
                    protected void onError(ApiException e) {
                        notifyError(e.getErrorType(), e.getErrorMsg(), tradeNo, refundPayBean, callback);
                    }

                    @Override
                    protected void onSuccess(Boolean result) {
                        notifySuccess(tradeNo, refundPayBean, callback, "退款成功");
                    }
                })
                .execute(ScanCodeHttpManager.getInstance().getClient());
    }


    /**
     * 门店立减
     */
    public void refundDiscount(final String tradeNo, final String couponCode, final RefundPayBean refundPayBean, final RefundCallback callback) {

        ApiRequest<PayService, DiscountRefundResultBean> apiRequest = new ApiRequest<>();
        apiRequest
                .setApiClass(PayService.class)
                .setCallFunction(new CallCreator<PayService, DiscountRefundResultBean>() {
                    @Override
                    public Call<ApiResponse<DiscountRefundResultBean>> createCall(PayService service) {
                        return service.discountRefund(couponCode, tradeNo);
                    }
                })
                .setCallback(new ApiCallback<DiscountRefundResultBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        // The code is logged before the already-refunded check, so replies treated
                        // as success still leave a trace.
                        SdkLog.error(TAG, MessageFormat.format("闪惠撤销：{0},{1}", e.getErrorCode(), e.getErrorMsg()));
                        if (e.getErrorCode() == DISCOUNT_ALREADY_REFUNDED_CODE) {
                            notifySuccess(tradeNo, refundPayBean, callback, "闪惠已经撤销过");
                            return;
                        }
                        notifyError(e.getErrorType(), e.getErrorMsg(), tradeNo, refundPayBean, callback);
                    }

                    @Override
                    protected void onSuccess(DiscountRefundResultBean result) {
                        // The server's refundStatus string becomes the description, while the
                        // bean's status is SUCCESS whatever that string says.
                        notifySuccess(tradeNo, refundPayBean, callback, result.getRefundStatus());
                    }
                })
                .execute(ScanCodeHttpManager.getInstance().getClient());
    }

    /**
     * 卡券
     */
    public void refundCoupon(final String tradeNo, final String couponCode, final RefundPayBean refundPayBean, final RefundCallback callback) {

        ApiRequest<PayService, CouponRefundResultBean> apiRequest = new ApiRequest<>();
        apiRequest.setApiClass(PayService.class)
                .setCallFunction(new CallCreator<PayService, CouponRefundResultBean>() {
                    @Override
                    public Call<ApiResponse<CouponRefundResultBean>> createCall(PayService service) {
                        return service.couponRefund(couponCode, tradeNo);
                    }
                })
                .setCallback(new ApiCallback<CouponRefundResultBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        SdkLog.error(TAG, MessageFormat.format("团购撤销：{0},{1}", e.getErrorCode(), e.getErrorMsg()));
                        if (e.getErrorCode() == COUPON_ALREADY_REFUNDED_CODE) {
                            notifySuccess(tradeNo, refundPayBean, callback, "团购已经撤销过");
                            return;
                        }
                        notifyError(e.getErrorType(), e.getErrorMsg(), tradeNo, refundPayBean, callback);
                    }

                    @Override
                    protected void onSuccess(CouponRefundResultBean result) {
                        notifySuccess(tradeNo, refundPayBean, callback, result.getRefundStatus());
                    }
                })
                .execute(ScanCodeHttpManager.getInstance().getClient());
    }


    /**
     * 退款成功处理
     */
    private void notifySuccess(final String tradeNo, final RefundPayBean refundPayBean, final RefundCallback callback, String desc) {
        // refundPayBean must be non-null, since its order pay id is read unconditionally. The
        // callback runs before the log line, so an exception thrown from the callback skips the
        // log.
        RefundResultBean resultBean = new RefundResultBean();
        resultBean.setTradeNo(tradeNo);
        resultBean.setRefundStatus(RefundStatusEnum.SUCCESS.getStatus());
        resultBean.setRefundDescription(desc);
        resultBean.setOrderPayId(refundPayBean.getOrderPayId());
        resultBean.setRefundPayBean(refundPayBean);
        callback.onSuccess(resultBean);
        SdkLog.error(TAG, MessageFormat.format("processUiSuccess 成功结果数据：{0}", resultBean.toString()));
    }


    /**
     * 退款失败处理
     *
     * @param errorType     错误类型
     * @param errorMsg      错误信息
     * @param tradeNo       流水号
     * @param refundPayBean 退款参数
     * @param callback      回调函数
     */
    private void notifyError(ErrorType errorType, String errorMsg, String tradeNo, RefundPayBean refundPayBean, RefundCallback callback) {
        // refundPayBean.toString() is called while logging, so a null bean fails here before any
        // callback is made.
        SdkLog.error(TAG, MessageFormat.format("processUiError ：{0},{1},{2}", errorType, errorMsg, refundPayBean.toString()));
        RefundResultBean resultBean = new RefundResultBean();
        resultBean.setTradeNo(tradeNo);
        resultBean.setOrderPayId(refundPayBean.getOrderPayId());
        resultBean.setRefundDescription(errorMsg);
        resultBean.setRefundPayBean(refundPayBean);

        // Network errors become REVERSIBLE, and their description is replaced by the NETWORK
        // type's own message, dropping errorMsg. Every other ErrorType becomes IRREVERSIBLE and
        // keeps the server's errorMsg. OnlineAsyncRefundPresenter counts both statuses as a batch
        // failure.
        if (errorType == ErrorType.NETWORK) {
            resultBean.setRefundStatus(RefundStatusEnum.REVERSIBLE.getStatus());
            resultBean.setRefundDescription(ErrorType.NETWORK.getErrorMsg());
            callback.onError(errorType, resultBean);
            SdkLog.error(TAG, MessageFormat.format("processUiError ：可逆失败：{0}", resultBean.toString()));
        } else {
            resultBean.setRefundStatus(RefundStatusEnum.IRREVERSIBLE.getStatus());
            callback.onError(errorType, resultBean);
            SdkLog.error(TAG, MessageFormat.format("processUiError ：不可逆失败：{0}", resultBean.toString()));
        }
    }

}
