/*
 * Static facade for member payment operations. Most entry points log the request and run
 * checkNetworkAndPermission, which reports any failure to the callback. They then delegate to a
 * new manager or API object, whose asynchronous result reaches that same callback. The show
 * methods also pass a click throttle first. cancelPay differs: it runs no check and takes no
 * callback.
 */
package com.sankuai.erp.vippay.component;

import android.content.Context;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.vippay.bean.erp.request.VipCouonListRequest;
import com.sankuai.erp.component.vippay.bean.erp.request.VipRefundBody;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackForm;
import com.sankuai.erp.component.vippay.constant.ErrorCodeEnum;
import com.sankuai.erp.component.vippay.model.vipinfo.VipInfoApiImpl;
import com.sankuai.erp.component.vippay.util.ClickThrottle;
import com.sankuai.erp.component.vippay.util.NetworkUtils;
import com.sankuai.erp.component.vippay.util.VipPayInitializer;
import com.sankuai.erp.component.vippay.util.VipPermissionHelper;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.vippay.bean.component.VipCampaignRequest;
import com.sankuai.erp.vippay.component.manager.CampaignManager;
import com.sankuai.erp.vippay.component.manager.RefundManager;
import com.sankuai.erp.vippay.component.manager.VipPayBackManager;

import java.util.List;

/**
 * 类描述：会员支付中心
 */
public class VipPayCenter {
    private static final String logTag = "VipPayCenter";

    /**
     * 检查网络和权限
     */
    public static boolean checkNetworkAndPermission(Context context, ResultCallback callback) {
        // The network counts as missing if either the given context or the app context held by
        // VipPayInitializer reports no connection, and a null context is skipped. For example, a
        // null context with a disconnected app context fails; if both are null, the check passes.
        boolean isNoNetwork = (context != null && !NetworkUtils.isNetworkConnected(context)) ||
                (VipPayInitializer.getAppContext() != null && !NetworkUtils.isNetworkConnected(VipPayInitializer.getAppContext()));
        if (isNoNetwork) {
            callback.onFailure(ErrorCodeEnum.ERROR_POS_VIPPAYAY_NO_NET.code(), ErrorCodeEnum.ERROR_POS_VIPPAYAY_NO_NET.desc());
            return false;
        }
        // Permission is checked only after the network passes, so an offline device without
        // permission reports only the network error. The callback must be non-null whenever a
        // check fails.
        if (!VipPermissionHelper.getInstance().hasCashPermission()) {
            callback.onFailure(ErrorCodeEnum.ERROR_POS_VIPPAY_NO_PERMISSION.code(), ErrorCodeEnum.ERROR_POS_VIPPAY_NO_PERMISSION.desc());
            return false;
        }
        return true;
    }

    /**
     * 重置会员权限
     */
    public static void resetPermission() {
        // Refreshes the same VipPermissionHelper singleton that checkNetworkAndPermission reads
        // through hasCashPermission.
        VipPermissionHelper.getInstance().refreshPermissions();
    }

    /**
     * 反结账
     */
    public static void refundForAntiCheckout(Context context, VipRefundBody refundBody, ResultCallback callback) {
        SdkLog.info(logTag, "antiCheckout " + refundBody);
        if (!checkNetworkAndPermission(context, callback)) {
            return;
        }
        // The result arrives later from RefundManager, as an empty-string success or as a failure.
        new RefundManager().antiCheckout(context, refundBody, callback);
    }

    /**
     * 退款
     */
    public static void refundForChargeBack(Context context, VipRefundBody refundBody, ResultCallback callback) {
        SdkLog.info(logTag, "refound " + refundBody);
        if (!checkNetworkAndPermission(context, callback)) {
            return;
        }
        new RefundManager().refund(context, refundBody, callback);

    }

    /**
     * 取消支付
     */
    public static void cancelPay(Context context, VipPayBackForm form) {
        // No network or permission check runs here and there is no callback, so the caller learns
        // nothing about the outcome.
        SdkLog.info(logTag, "cancelPay " + form);
        new VipPayBackManager().cancelPayBack(context, form);
    }

    /**
     * 获取会员信息
     */
    public static void gatherVipInfo(Context context, long customerId,
                                     ResultCallback callback) {
        SdkLog.info(logTag, "gather " + customerId);
        if (!checkNetworkAndPermission(context, callback)) {
            return;
        }
        // Adapts ApiCallback to ResultCallback: the ApiException's code and message go to
        // onFailure, and the detail object goes to onSuccess.
        new VipInfoApiImpl().gatherVipInfo(customerId, new ApiCallback<ResultVipPayDetail>() {
            @Override
            protected void onError(ApiException e) {
                callback.onFailure(e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            protected void onSuccess(ResultVipPayDetail result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 批量查询优惠券
     */
    public static void batchQueryCoupon(Context context, VipCouonListRequest request,
                                        ResultCallback callback) {
        SdkLog.info(logTag, "batchQueryCoupon " + request);
        if (!checkNetworkAndPermission(context, callback)) {
            return;
        }
        // Same adaptation as gatherVipInfo, but the success value is a List, which a
        // ResultDispatcher routes to onUnknown.
        new VipInfoApiImpl().batchQueryCoupon(request, new ApiCallback<List<ResultVipPayDetail.ResultCoupon>>() {
            @Override
            protected void onError(ApiException e) {
                callback.onFailure(e.getErrorCode(), e.getErrorMsg());
            }

            @Override
            protected void onSuccess(List<ResultVipPayDetail.ResultCoupon> result) {
                callback.onSuccess(result);
            }
        });
    }

    /**
     * 显示会员营销界面【优惠】
     *
     * @param request    必填
     */
    public static void showVipCampaign(Context context, VipCampaignRequest request, ResultCallback callback,
                                       PayCalculator calculator) {
        SdkLog.info(logTag, "showVipCampaign " + request);
        // A refused throttle returns without calling the callback; only a failed network or
        // permission check reports an error.
        if (!ClickThrottle.allowClick() || !checkNetworkAndPermission(context, callback)) {
            return;
        }
        // The calculator is passed through unchanged for CampaignManager to use.
        new CampaignManager().showVipCampaign(context, request, callback, calculator);
    }

    /**
     * 显示会员营销界面【储值】
     *
     * @param request    必填
     */
    public static void showVipAsset(Context context, VipCampaignRequest request, ResultCallback callback,
                                    PayCalculator calculator) {
        SdkLog.info(logTag, "showVipAsset " + request);
        if (!ClickThrottle.allowClick() || !checkNetworkAndPermission(context, callback)) {
            return;
        }
        new CampaignManager().showVipAsset(context, request, callback, calculator);

    }

}
