/*
 * Submits one online payment for an OnlinePaySdkParam and writes the outcome back into that same
 * object. handle marks the param as paying, builds either a quick-pay or a scan-code request body
 * through OnlinePayHelper, and sends it via PayService on the ScanCodeHttpManager client, waiting
 * for the PayStatus reply. A paid or failed reply is stored directly and any other reply goes on
 * to the inherited PayCmd handling. A null reply or an ApiException becomes an error code and
 * reason.
 */
package com.sankuai.paycenter.scancode.cmd;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.paycenter.scancode.contants.ApiStatus;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.http.ScanCodeHttpManager;
import com.sankuai.paycenter.scancode.intf.PayService;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;
import com.sankuai.paycenter.scancode.param.PayBody;
import com.sankuai.paycenter.scancode.param.PayQuickPayBody;
import com.sankuai.erp.domain.pay.PayStatus;
import com.sankuai.paycenter.scancode.util.OnlinePayHelper;

import java.io.IOException;

/**
 * 扫码支付的命令实现。
 */
public class OnlinePayCommand extends PayCmd {
    /**
     * The given PayCmd is handed to the PayCmd constructor, which decides what to do with it.
     */
    public OnlinePayCommand(PayCmd payCmd) {
        super(payCmd);
    }

    @Override
    public OnlinePaySdkParam handle(OnlinePaySdkParam param) throws IOException {
        // Status is set to PAYING (1) before any request, so a null reply or an ApiException
        // leaves it at PAYING unless OnlinePayHelper.markDegradeFailure changes it.
        param.setStatus(OnlinePayStatusEnum.PAYING.getPayStatus());
        if (param.isQuickPay()) { //快捷支付
            // Declared final so the anonymous CallCreator below can capture it.
            final PayQuickPayBody quickPayBody = OnlinePayHelper.toQuickPayBody(param);
            try {
                PayStatus payStatus = new ApiRequest<PayService, PayStatus>()
                        .setApiClass(PayService.class)
                        .setCallFunction(new CallCreator<PayService, PayStatus>() {
                            @Override
                            public Call<ApiResponse<PayStatus>> createCall(PayService io) {
                                return io.quickPayOnline(quickPayBody);
                            }
                        })
                        .executeSync(ScanCodeHttpManager.getInstance().getClient());
                // A null reply is treated as a network failure: errorCode becomes
                // ERROR_NETWORK_DISABLE's code -100 and failReason becomes its message.
                if (payStatus != null) {
                    int status = payStatus.getPayStatus();
                    // Only PAID (2) and FAILED (3) count as settled here and are copied together
                    // with the pay type. A reply of 1 (PAYING) or 0 (HOLD), for example, goes to
                    // super.handle. Its return value is ignored, so its effect reaches the caller
                    // only through changes to param.
                    if (status == OnlinePayStatusEnum.PAID.getPayStatus()
                            || status == OnlinePayStatusEnum.FAILED.getPayStatus()) {
                        param.setStatus(status);
                        param.setPayTypeId(payStatus.getPayType());
                    } else {
                        super.handle(param);
                    }
                } else {
                    param.setErrorCode(ApiStatus.ERROR_NETWORK_DISABLE.getCode());
                    param.setFailReason(ApiStatus.ERROR_NETWORK_DISABLE.getMsg());
                }
            } catch (ApiException e) {
                // markDegradeFailure gets the server error code before errorCode and failReason
                // are overwritten from the exception. Only ApiException is caught, so other
                // exceptions leave handle.
                OnlinePayHelper.markDegradeFailure(param, e.getErrorCode());
                param.setErrorCode(e.getErrorCode());
                param.setFailReason(e.getErrorMsg());
            }
        } else { //扫码支付
            final PayBody payBody = OnlinePayHelper.toPayBody(param);
            try {
                PayStatus payStatus = new ApiRequest<PayService, PayStatus>()
                        .setApiClass(PayService.class)
                        .setCallFunction(new CallCreator<PayService, PayStatus>() {
                            @Override
                            public Call<ApiResponse<PayStatus>> createCall(PayService io) {
                                return io.payOnline(payBody);
                            }
                        })
                        .executeSync(ScanCodeHttpManager.getInstance().getClient());
                // Same reply handling as the quick-pay branch, with the pay-body request instead.
                if (payStatus != null) {
                    int status = payStatus.getPayStatus();
                    if (status == OnlinePayStatusEnum.PAID.getPayStatus()
                            || status == OnlinePayStatusEnum.FAILED.getPayStatus()) {
                        param.setPayTypeId(payStatus.getPayType());
                        param.setStatus(status);
                    } else {
                        super.handle(param);
                    }
                } else {
                    param.setErrorCode(ApiStatus.ERROR_NETWORK_DISABLE.getCode());
                    param.setFailReason(ApiStatus.ERROR_NETWORK_DISABLE.getMsg());
                }
            } catch (ApiException e) {
                OnlinePayHelper.markDegradeFailure(param, e.getErrorCode());
                param.setErrorCode(e.getErrorCode());
                param.setFailReason(e.getErrorMsg());
            }
        }
        return param;
    }
}
