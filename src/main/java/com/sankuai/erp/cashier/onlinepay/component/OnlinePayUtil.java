/*
 * Sends order requests to the online pay center group. buildRequest makes each one, with the
 * action name as path and the order number as body. Static helpers create the pay record fragment
 * and push a pay record with no callback. The instance methods refund, start a scan refund with a
 * formatter, and query status, passing on the caller's callback. A lazily created shared instance
 * serves the instance methods.
 */
package com.sankuai.erp.cashier.onlinepay.component;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.ComponentCenter;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;

public class OnlinePayUtil {
    public static final String GROUP_NAME = "online_paycenter";
    public static final String INIT_ACTION = "paycenter_init";
    public static final String REFUND_ACTION = "refund";
    public static final String SCAN_ACTION = "scan";
    public static final String PAY_STATUS_ACTION = "paystatus";
    /**
     * Fragment path; getPayRecordFragment sends it with no body.
     */
    public static final String PAY_RECORD_FRAGMENT = "PayRecordFragment";
    public static final String PAY_RECORD_PUSH_ACTION = "payrecord_push";
    private static final String TAG = "OnlinePayUtil";
    private static OnlinePayUtil instance;

    public static synchronized OnlinePayUtil getInstance() {
        if (instance == null) {
            instance = new OnlinePayUtil();
        }
        return instance;
    }

    public static Fragment getPayRecordFragment() {
        CcpData ccpData = new CcpData.CcpDataBuilder()
                .setComponentGroup(GROUP_NAME)
                .setPath(PAY_RECORD_FRAGMENT)
                .build();

        return ComponentCenter.createV4Fragment(ccpData);
    }

    public static void pushPayRecord(String orderNo) {
        // Uses the application context, so callers need no Context; the null callback means no
        // result comes back.
        OnlinePayUtil.sendAction(BaseApplication.getInstance().getApplicationContext(), orderNo, PAY_RECORD_PUSH_ACTION, null);
    }

    /**
     * 订单号退款
     */
    public void refund(Context context, String orderNo, ResultCallback resultCallback) {
        Logger2.trace(TAG, "refund：" + orderNo);
        sendAction(context, orderNo, REFUND_ACTION, resultCallback);
    }

    /**
     * Unlike refund, this sends path scan and hands the formatter to the component center along
     * with the callback.
     */
    public void refundByScan(Context context, String orderNo, ResultCallback resultCallback, Formatter2 formatter) {
        Logger2.trace(TAG, "refund：" + orderNo);
        CcpData ccpData = buildRequest(orderNo, SCAN_ACTION);
        ComponentCenter.call(context, ccpData, resultCallback, formatter);
    }

    /**
     * 查询支付状态
     */
    public void queryRefundStatus(Context context, String orderNo, ResultCallback resultCallback) {
        Logger2.trace(TAG, "refund：" + orderNo);
        // The status query sends path paystatus with the order number as body.
        CcpData ccpData = buildRequest(orderNo, PAY_STATUS_ACTION);
        ComponentCenter.call(context, ccpData, resultCallback);
    }

    private static void sendAction(Context context, String orderNo, String action, ResultCallback resultCallback) {
        ComponentCenter.call(context, buildRequest(orderNo, action), resultCallback);
    }

    /**
     * For example, buildRequest("A1", "refund") gives group online_paycenter, path refund and body
     * "A1".
     */
    private static CcpData buildRequest(String orderNo, String action) {
        return new CcpData.CcpDataBuilder()
                .setComponentGroup(GROUP_NAME)
                .setPath(action)
                .setBody(orderNo)
                .build();
    }
}
