/*
 * Blocks the calling thread while a scheduled task polls the pay-status API for one trade, until
 * the trade is paid or failed, an error occurs, polling is cancelled or the attempts run out.
 * handle stores the param, starts schedulePoll and waits on lock. Each tick calls queryStatus,
 * which writes status, pay type or error fields into that same payParam and calls finish on a
 * final outcome. finish wakes the waiting handle and cancels the schedule, and handle then returns
 * the updated param. cancel asks the server to cancel the payment and raises a static flag that
 * stops further polling.
 */
package com.sankuai.paycenter.scancode.cmd;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.paycenter.scancode.contants.ApiStatus;
import com.sankuai.paycenter.scancode.contants.OnlinePayStatusEnum;
import com.sankuai.paycenter.scancode.http.ScanCodeHttpManager;
import com.sankuai.paycenter.scancode.intf.PayService;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;
import com.sankuai.erp.domain.pay.PayStatus;
import com.sankuai.paycenter.scancode.util.OnlinePayHelper;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 异步轮询支付状态的命令
 */
public class OnlinePayStatusPollCmd extends PayCmd {
    private static final String TAG = "OnlinePayStatusAsynCmd";
    /**
     * The first poll runs at time zero, so 30 polls span 0 to 58 seconds. The run at 60 seconds
     * finds pollCount at 30 and ends the wait with the status still PAYING.
     */
    private static int MAX_POLL_COUNT = 30;
    private static int POLL_INTERVAL_SECONDS = 2;
    /**
     * This is static, so a cancel on any instance also stops polling in every other instance until
     * the next handle resets it to 0.
     */
    private static volatile int cancelRequested = 0;
    private final byte[] lock = new byte[0];
    private final int STATE_IDLE = 0;
    private final int STATE_PENDING = 1;
    /**
     * waitState is WAITING while handle may block and FINISHED once finish has run. handle checks
     * it under lock, so a finish that happened before the wait is not missed.
     */
    private static final int WAITING = 1;
    private static final int FINISHED = 100;
    private int pollCount = 0;
    private int waitState;
    private OnlinePaySdkParam payParam;
    private ScheduledFuture pollFuture;

    public OnlinePayStatusPollCmd(PayCmd next) {
        super(next);
        waitState = WAITING;
    }

    @Override
    public OnlinePaySdkParam handle(OnlinePaySdkParam onlinePayParam) throws IOException {
        // The polling task changes payParam in place, and the same object is returned to the
        // caller.
        payParam = onlinePayParam;
        // The cancel flag and waitState are reset so that the instance can be reused for another
        // trade.
        cancelRequested = 0;
        payParam.setStatus(OnlinePayStatusEnum.PAYING.getPayStatus());
        waitState = WAITING;
        schedulePoll();

        synchronized (lock) {
            if (waitState == WAITING) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    SdkLog.error(TAG, e.getMessage());
                }
            }
        }
        // Unlike PayCmd.handle, this does not call the next command; the caller gets this param
        // back.
        return payParam;
    }

    private void schedulePoll() {
        // Fixed-rate schedule with no initial delay: the first query runs at once, then every
        // POLL_INTERVAL_SECONDS. Assigned under the lock, so a first query that finishes at once
        // finds pollFuture set.
        synchronized (lock) {
            pollFuture = ThreadPool.schedule(new Runnable() {
                @Override
                public void run() {
                    // Once cancel has raised the flag or the attempts are used up, the task stops
                    // querying and posts finish to the main looper instead.
                    if (cancelRequested == 0 && pollCount < MAX_POLL_COUNT) {
                        pollCount++;
                        try {
                            queryStatus();
                        } catch (Throwable e) {
                            // Any failure not handled inside queryStatus, including the
                            // IOException it declares, is recorded by OnlinePayHelper.handleError
                            // and ends the wait.
                            OnlinePayHelper.handleError(payParam, e);
                            finish();
                        }
                    } else {
                        final Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                }
            }, 0L, POLL_INTERVAL_SECONDS, TimeUnit.SECONDS);
        }
    }

    private void queryStatus() throws IOException {
        try {
            PayStatus payStatus = new ApiRequest<PayService, PayStatus>()
                    .setApiClass(PayService.class)
                    .setCallFunction(new CallCreator<PayService, PayStatus>() {
                        @Override
                        public Call<ApiResponse<PayStatus>> createCall(PayService service) {
                            return service.getPayStatus(payParam.getTradeNo());
                        }
                    })
                    .executeSync(ScanCodeHttpManager.getInstance().getClient());
            // A null body is treated as no network: the error fields are set and polling ends.
            if (payStatus != null) {
                int statusCode = payStatus.getPayStatus();
                int payTypeId = payStatus.getPayType();
                //撤销中撤销失败，撤销成功的虚拟为支付失败的状态
                if (statusCode == OnlinePayStatusEnum.UNDO.getPayStatus()
                        || statusCode == OnlinePayStatusEnum.CANCELED.getPayStatus()
                        || statusCode == OnlinePayStatusEnum.CANCEL_FAILED.getPayStatus()) {
                    statusCode = OnlinePayStatusEnum.FAILED.getPayStatus();
                }

                // PAID or FAILED is final: the status and pay type are stored and the wait ends.
                // Any other code is stored as PAYING, so the next tick queries again.
                if (statusCode == OnlinePayStatusEnum.PAID.getPayStatus()
                        || statusCode == OnlinePayStatusEnum.FAILED.getPayStatus()) {
                    payParam.setStatus(statusCode);
                    payParam.setPayTypeId(payTypeId);
                    finish();
                } else {
                    payParam.setStatus(OnlinePayStatusEnum.PAYING.getPayStatus());
                    payParam.setPayTypeId(payTypeId);
                }
            } else {
                payParam.setErrorCode(ApiStatus.ERROR_NETWORK_DISABLE.getCode());
                payParam.setFailReason(ApiStatus.ERROR_NETWORK_DISABLE.getMsg());
                finish();
            }
        } catch (ApiException e) {
            // An API error ends polling at once with the server's code and message, and
            // OnlinePayHelper.markDegradeFailure is also given that code.
            OnlinePayHelper.markDegradeFailure(payParam, e.getErrorCode());
            payParam.setErrorCode(e.getErrorCode());
            payParam.setFailReason(e.getErrorMsg());
            finish();
        }
    }

    public void cancel(final OnlinePaySdkParam param) throws IOException {
        // The flag is raised before the request, so polling stops on its next tick even if the
        // cancel call fails. finish is not called here, so the waiting handle ends through that
        // tick on the main looper, up to POLL_INTERVAL_SECONDS later.
        cancelRequested = 1;
        try {
            Boolean suc = new ApiRequest<PayService, Boolean>()
                    .setApiClass(PayService.class)
                    .setCallFunction(new CallCreator<PayService, Boolean>() {
                        @Override
                        public Call<ApiResponse<Boolean>> createCall(PayService service) {
                            return service.cancelPay(param.getTradeNo());
                        }
                    })
                    .executeSync(ScanCodeHttpManager.getInstance().getClient());
            // true maps to CANCELED, false to CANCEL_FAILED and null to the network-disabled
            // error. Results are written into param, not payParam.
            if (suc != null) {
                if (suc) {
                    param.setStatus(OnlinePayStatusEnum.CANCELED.getPayStatus());
                } else {
                    param.setStatus(OnlinePayStatusEnum.CANCEL_FAILED.getPayStatus());
                }
            } else {
                param.setErrorCode(ApiStatus.ERROR_NETWORK_DISABLE.getCode());
                param.setFailReason(ApiStatus.ERROR_NETWORK_DISABLE.getMsg());
            }
        } catch (ApiException e) {
            param.setErrorCode(e.getErrorCode());
            param.setFailReason(e.getErrorMsg());
        }
    }

    private void finish() {
        // waitState is set before the lock is taken, so a handle that gets the lock afterwards
        // sees FINISHED and skips the wait. cancel(true) may interrupt the polling task if finish
        // is called from inside a running poll.
        waitState = FINISHED;
        synchronized (lock) {
            lock.notify();
            pollFuture.cancel(true);
        }
        // pollCount is reset so the next handle gets a full set of attempts.
        pollCount = 0;
    }

}
