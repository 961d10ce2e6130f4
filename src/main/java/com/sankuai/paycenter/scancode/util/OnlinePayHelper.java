/*
 * Converts the pay SDK's parameter object into the two request bodies used for aggregated pay,
 * writes failure details back onto that same parameter object, and exposes one shared thread pool.
 * handleError and markDegradeFailure change the passed OnlinePaySdkParam in place and return
 * nothing, so callers read the outcome from the param afterwards. markDegradeFailure touches the
 * param only for a fixed set of degrade and QR-code error codes.
 */
package com.sankuai.paycenter.scancode.util;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.paycenter.scancode.contants.OnlinePayErrorCodeEnum;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;
import com.sankuai.paycenter.scancode.param.PayBody;
import com.sankuai.paycenter.scancode.param.PayQuickPayBody;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OnlinePayHelper {
    private static final String TAG = "OnlinePaySdkManager";
    private static int corePoolSize = 1;
    private static int cpuCount = Runtime.getRuntime().availableProcessors();
    private static TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private static BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    /**
     * With the unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads only up to the core
     * size cpuCount and queues every further task, so the cpuCount * 2 maximum is not reached; the
     * value 1 held in corePoolSize is used here as the keep-alive time, meaning one second with
     * keepAliveUnit.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(cpuCount, cpuCount * 2, corePoolSize,
            keepAliveUnit, workQueue);

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * 转为聚合点付QuickPayBody
     * @param param
     * @return
     */
    public static PayQuickPayBody toQuickPayBody(OnlinePaySdkParam param) {
        // Copies the same six fields as toPayBody: payNo becomes the auth code, payed the total
        // fee, and the order id fills both orderNo and localId.
        PayQuickPayBody payBody = new PayQuickPayBody();
        payBody.setAuthCode(param.getPayNo());
        payBody.setTotalFee(param.getPayed());
        payBody.setTradeNo(param.getTradeNo());
        payBody.setOrderNo(param.getOrderId());
        payBody.setLocalId(param.getOrderId());
        payBody.setSource(param.getSource());
        return payBody;
    }

    /**
     * 转为聚合点付PayBody
     * @param param
     * @return
     */
    public static PayBody toPayBody(OnlinePaySdkParam param) {
        PayBody payBody = new PayBody();
        payBody.setAuthCode(param.getPayNo());
        payBody.setTotalFee(param.getPayed());
        payBody.setTradeNo(param.getTradeNo());
        payBody.setOrderNo(param.getOrderId());
        payBody.setLocalId(param.getOrderId());
        payBody.setSource(param.getSource());
        return payBody;
    }

    /**
     * 错误处理，封装云SDK处理
     * @param param
     * @param error
     */
    public static void handleError(OnlinePaySdkParam param, Throwable error) {
        // The failure reason and error code come from the ApiException built by ExceptionCenter,
        // while the log line uses the raw throwable's message.
        ApiException apiException = ExceptionCenter.handleException(error);
        param.setFailReason(apiException.getErrorMsg());
        param.setErrorCode(apiException.getErrorCode());
        SdkLog.error(TAG, error.getMessage());
    }

    /**
     * 标记降级失败
     * @param param
     * @param errorCode
     */
    public static void markDegradeFailure(OnlinePaySdkParam param, int errorCode) {
        // Any code outside these seven returns without touching param, so its existing status and
        // error code stay as they were.
        if (errorCode == OnlinePayErrorCodeEnum.DEGRADE_SELF_PAY_WX.getErrorCode() ||
                errorCode == OnlinePayErrorCodeEnum.DEGRADE_SELF_PAY_JR.getErrorCode() ||
                errorCode == OnlinePayErrorCodeEnum.DEGRADE_SELF_PAY_ALI.getErrorCode() ||
                errorCode == OnlinePayErrorCodeEnum.DEGRADE_PAY_ALI.getErrorCode() ||
                errorCode == OnlinePayErrorCodeEnum.DEGRADE_PAY_JR.getErrorCode() ||
                errorCode == OnlinePayErrorCodeEnum.DEGRADE_PAY_WX.getErrorCode() ||
                errorCode == OnlinePayErrorCodeEnum.JR_PAY_QRCODE_ERROR.getErrorCode()) {
            int payedStatus = OnlinePayStatusEnum.FAILED.getPayStatus();
            param.setErrorCode(errorCode);
            param.setStatus(payedStatus);
        }
    }
}
