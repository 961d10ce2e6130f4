/*
 * Component-center entry, routed by the vip2 group and the recharge name, that opens
 * RechargePayDialog on the main thread with the caller's callback. Unlike AddVipCcp, it does not
 * check the context and creates a new main-looper Handler on each call.
 */
package com.sankuai.erp.module.vip2.component.ccp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.component.bean.vip.VipAddRecharge;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.vip2.client.recharge.dialog.RechargePayDialog;
import com.sankuai.erp.module.vip2.component.ComponentConstants;

/**
 * des:储值卡充值组件
 */
@Route(group = ComponentConstants.VIP2_COMPONENT_PACKAGE, name = ComponentConstants.RECHARGE_CCP)
public class ReChargeCcp implements CallableComponent {
    @Override
    public void onCall(final Context context, final CcpData ccpData, final ResultCallback callback, Formatter2 formatter2) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only a VipAddRecharge body opens the dialog, with its card number and customer
                // id set before show. Other bodies, null included, leave the callback uncalled.
                if (ccpData.getBody() instanceof VipAddRecharge) {
                    RechargePayDialog rechargePayDialog = new RechargePayDialog(context, callback);
                    VipAddRecharge vipAddRecharge = (VipAddRecharge) ccpData.getBody();
                    rechargePayDialog.setMemberInfo(vipAddRecharge.getCardNumber(), vipAddRecharge.getCustomerId());
                    rechargePayDialog.show();
                }
            }
        });
    }
}
