/*
 * Single entry point for scan-code pay and refund. Each pay method runs a command object on an
 * OnlinePaySdkParam and returns a param. When a Throwable occurs, the param goes to
 * OnlinePayHelper.handleError and is still returned rather than the error being rethrown.
 * fetchTradeNo returns what its command produces, while onlinePay, getPayStatus and cancelPay hand
 * back the caller's own object. refundBatch instead reports through a callback.
 */
package com.sankuai.paycenter.scancode.presenter;

import android.content.Context;

import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.paycenter.scancode.cmd.OnlineAsyncRefundPresenter;
import com.sankuai.paycenter.scancode.cmd.OnlinePayCommand;
import com.sankuai.paycenter.scancode.cmd.OnlinePayStatusPollCmd;
import com.sankuai.paycenter.scancode.cmd.PayCmd;
import com.sankuai.paycenter.scancode.cmd.TradeNoCommand;
import com.sankuai.paycenter.scancode.intf.BatchRefundCallback;
import com.sankuai.paycenter.scancode.intf.BatchRefundErrorCallback;
import com.sankuai.paycenter.scancode.param.OnlinePaySdkParam;
import com.sankuai.paycenter.scancode.param.RefundPayBean;
import com.sankuai.paycenter.scancode.param.RefundResultBean;
import com.sankuai.paycenter.scancode.util.OnlinePayHelper;
import com.sankuai.paycenter.scancode.util.SdkEnvInitializer;

import java.text.MessageFormat;
import java.util.List;

/**
 * 对外提供的扫码支付、退款 sdk 统一出口
 */
public class OnlinePaySdkManager {

    private static final String TAG = "OnlinePaySdkManager";

    // 最近一次批量退款的退款指令
    private OnlineAsyncRefundPresenter refundCmd;

    /**
     * Created eagerly when the class loads, so getInstance needs no lock or null check.
     */
    private static OnlinePaySdkManager instance = new OnlinePaySdkManager();

    public static OnlinePaySdkManager getInstance() {
        return instance;
    }

    // 初始化
    public void init(Context context) {
        // 初始化 sdk 的基础环境
        SdkEnvInitializer.init(context);
    }

    // 获取交易号
    public OnlinePaySdkParam fetchTradeNo() {
        PayCmd tradeNoCmd = new TradeNoCommand(null);

        // Preset to an empty param so that the catch block has an object to record the error in
        // and return if handle throws.
        OnlinePaySdkParam param = new OnlinePaySdkParam();
        try {
            // Here the command's return value replaces the local param. onlinePay and getPayStatus
            // instead ignore handle's return value and return the object they were given.
            param = tradeNoCmd.handle(null);

            SdkLog.debug(TAG, MessageFormat.format("getTradeNo: {0}", param.toString()));

            return param;
        } catch (Throwable e) {
            OnlinePayHelper.handleError(param, e);

            SdkLog.debug(TAG, MessageFormat.format("getTradeNo: {0}", param.toString()));

            return param;
        }
    }

    // 支付流程，支付后轮询支付结果
    public OnlinePaySdkParam onlinePay(OnlinePaySdkParam param) {
        // 1、支付命令类(内部带轮询命令)
        PayCmd onlinePayCommand = new OnlinePayCommand(new OnlinePayStatusPollCmd(null));
        // The poll command is passed to the pay command's constructor. Results reach the caller
        // only through changes made to the param passed in.
        try {
            // 2.执行支付
            onlinePayCommand.handle(param);

            // Logs at error level on the success path as well, as getPayStatus and cancelPay do.
            SdkLog.error(TAG, MessageFormat.format("onlinePay: {0}", param.toString()));

            return param;
        } catch (Throwable e) {
            OnlinePayHelper.handleError(param, e);

            SdkLog.error(TAG, MessageFormat.format("onlinePay: {0}", param.toString()));

            return param;
        }
    }

    // 轮询支付结果
    public OnlinePaySdkParam getPayStatus(OnlinePaySdkParam param) {
        PayCmd getPayStatusCommand = new OnlinePayStatusPollCmd(null);
        try {
            // 执行轮询
            getPayStatusCommand.handle(param);

            SdkLog.error(TAG, MessageFormat.format("getPayStatus: {0}", param.toString()));

            return param;
        } catch (Throwable e) {
            OnlinePayHelper.handleError(param, e);

            SdkLog.error(TAG, MessageFormat.format("getPayStatus: {0}", param.toString()));

            return param;
        }
    }

    // 支付期间取消支付
    public OnlinePaySdkParam cancelPay(OnlinePaySdkParam param) {
        // Declared as OnlinePayStatusPollCmd rather than PayCmd because cancel, not handle, is
        // called on it.
        OnlinePayStatusPollCmd cancelPayCommand = new OnlinePayStatusPollCmd(null);
        try {
            // 执行取消支付
            cancelPayCommand.cancel(param);

            SdkLog.error(TAG, MessageFormat.format("cancelPay: {0}", param.toString()));

            return param;
        } catch (Throwable e) {
            OnlinePayHelper.handleError(param, e);

            SdkLog.error(TAG, MessageFormat.format("cancelPay: {0}", param.toString()));

            return param;
        }
    }

    /**
     * 批量退款
     *
     * @param refundPayBeans 退款列表
     * @param callback 退款结果回调，退款异常时也通过 onSuccess 返回结果
     */
    public void refundBatch(List<RefundPayBean> refundPayBeans, BatchRefundErrorCallback callback) {
        // Replaces the previous batch's command, so only the latest batch stays referenced. The
        // list's size is passed in, so a null list throws at this point.
        refundCmd = new OnlineAsyncRefundPresenter(refundPayBeans.size());
        // Both outcomes of the adapter go to the caller's onSuccess. The caller's own callback is
        // also passed to refundAll as a third argument.
        refundCmd.refundAll(refundPayBeans, new BatchRefundCallback() {
            @Override
            public void onSuccess(List<RefundResultBean> list) {
                callback.onSuccess(list);
            }

            // errorType is dropped; only the result list reaches the caller.
            @Override
            public void onError(ErrorType errorType, List<RefundResultBean> list) {
                // 异常也通过 onSuccess 返回退款结果
                callback.onSuccess(list);
            }
        }, callback);
    }

}
