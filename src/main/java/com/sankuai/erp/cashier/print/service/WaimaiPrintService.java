/*
 * Handles component-center calls that print takeout receipts. It checks that the body is a
 * WmPrintMessage, makes a separate copy by round-tripping it through Gson, sets the order's poi
 * name from UserCenter on that copy, and passes the copy to PrintDispatcher. The caller's object
 * is not modified, and resultCallback receives the original body only after a dispatch.
 */
package com.sankuai.erp.cashier.print.service;

import android.content.Context;

import com.sankuai.erp.component.bean.waimai.WmPrintMessage;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * 外卖打印小票service
 */
@Route(group = PrintServiceNames.PACKAGE_NAME,
        name = "WaimaiPrintService")
public class WaimaiPrintService implements CallableComponent {
    private static final String SERVICE_NAME = "WaimaiPrintService";

    /**
     * Compared against the order's business type only to add an extra log line; orders with other
     * types are still printed.
     */
    private static final int BUSINESS_TYPE_MEITUAN = 3;
    private static final int BUSINESS_TYPE_BUCKET = 4;


    @Override
    public void onCall(Context context, CcpData data, ResultCallback resultCallback, Formatter2 formatter2) {
        SdkLog.info("PTR", "onCall");
        Object object = data.getBody();
        if (!(object instanceof WmPrintMessage)) {
            SdkLog.error("PTR", "外卖相关打印数据类型错误 >>> " + (object==null?null:object.getClass().toString()));
            return;
        }
        WmPrintMessage message = null;
        try {
            // Serialising and parsing back yields a new object, so setting the poi name below does
            // not touch the body the caller passed in.
            message = GsonUtils.fromJson(GsonUtils.toJson(object), WmPrintMessage.class);
            if (message == null) {
                SdkLog.error("PTR", "外卖订单数据为空");
                return;
            }
            if (message.getWmorder() == null) {
                SdkLog.error("PTR", "外卖订单数据丢失,WMOrder");
                return;
            }
            message.getWmorder().getOrder().setPoiName(UserCenter.INSTANCE.getCurrentPoiName());
            // For business type 3 or 4 the original object's toString is logged before dispatch.
            if (message.getWmorder().getOrder().getBusinessType() == BUSINESS_TYPE_MEITUAN) {
                SdkLog.info(SERVICE_NAME,"PrintCommand MEITUAN ->" + object.toString());
            }
            if (message.getWmorder().getOrder().getBusinessType() == BUSINESS_TYPE_BUCKET) {
                SdkLog.info(SERVICE_NAME,"PrintCommand BUCKET ->" + object.toString());
            }
            PrintDispatcher.printTakeOutWithLog(message);
        } catch (Exception e) {
            SdkLog.error(SERVICE_NAME,"PrintCommand(E)", e);
            return;
        }
        // Reached only after a dispatch, not after a caught exception or the early returns above.
        resultCallback.onSuccess(data.getBody());
    }
}
