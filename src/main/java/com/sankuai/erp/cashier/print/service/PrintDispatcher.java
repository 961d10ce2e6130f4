/*
 * Sends member and takeout print jobs through the PrintServiceClient singleton and logs how they
 * end. Each method subscribes an anonymous Observer to the client's Boolean stream: onError is
 * logged as a failure and onComplete as a success, so the success log depends only on completion,
 * not on the Boolean passed to onNext. Neither method keeps the Disposable from onSubscribe, so
 * nothing here can cancel a job once it is sent.
 */
package com.sankuai.erp.cashier.print.service;

import com.sankuai.erp.cashier.print.constant.PrintActionEnum;
import com.sankuai.erp.cashier.print.net.PrintServiceClient;
import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.component.bean.waimai.WmPrintMessage;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;

/**
 * 打印方法补充Log
 */
public class PrintDispatcher {
    public static void printVipWithLog(String stage, VipPrint vipPrint, PrintActionEnum actionEnum) {

        // The action code is written onto the caller's VipPrint before it is serialised, so both
        // the log line and the request carry it, and the caller's object keeps the new action
        // afterwards.
        vipPrint.setAction(actionEnum.getCode());

        // The log line is the stage label, a space, then the whole VipPrint as JSON, e.g. "会员开卡打印:
        // {...}".
        SdkLog.info("PTR", MessageFormat.format("{0} {1}", stage, GsonUtils.toJson(vipPrint)));

        PrintServiceClient.getInstance().printVip(vipPrint).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                onPrinted(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error("PTR", "会员打印失败", e);
            }

            @Override
            public void onComplete() {
                SdkLog.info("PTR", "会员打印成功");
            }

            public void onPrinted(Boolean aBoolean){}
        });
    }

    /**
     * Unlike printVipWithLog, nothing is logged before dispatch, and the message is sent exactly
     * as given.
     */
    public static void printTakeOutWithLog(WmPrintMessage message) {
        PrintServiceClient.getInstance().printTakeOut(message).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                onPrinted(aBoolean);
            }

            @Override
            public void onError(Throwable e) {
                SdkLog.error("PTR", "外卖订单打印失败", e);
            }

            @Override
            public void onComplete() {
                SdkLog.info("PTR", "外卖订单打印成功");
            }

            public void onPrinted(Boolean aBoolean){}
        });
    }
}
