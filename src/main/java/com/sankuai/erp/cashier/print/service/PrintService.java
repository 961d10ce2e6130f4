/*
 * Handles component-center calls for member-related printing: it checks that the call body is a
 * VipPrint, maps its type to a print action and hands it to PrintDispatcher with a stage label for
 * the log. It returns without calling resultCallback on every path, including a successful
 * dispatch.
 */
package com.sankuai.erp.cashier.print.service;

import android.content.Context;

import com.sankuai.erp.cashier.print.constant.PrintActionEnum;
import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.logger.SdkLog;

/**
 * 会员相关打印Service
 */
@Route(
        group = PrintServiceNames.PACKAGE_NAME,
        name = PrintServiceNames.VIP_PRINT_SERVICE
)
public class PrintService implements CallableComponent {

    @Override
    public void onCall(Context context, CcpData data, ResultCallback resultCallback, Formatter2 formatter2) {
        SdkLog.info("PTR", "会员相关打印开始");
        Object object = data.getBody();
        // A null body also fails instanceof, so it is logged as "null" instead of throwing.
        if (!(object instanceof VipPrint)) {
            SdkLog.info("PTR", "会员相关打印数据类型错误 >>> " + (object==null?null:object.getClass().toString()));
            return;
        }

        VipPrint vipPrint = (VipPrint)data.getBody();

        // Type 0 maps to PRINT_ACTION_VIP_CARD, 1 to PRINT_ACTION_VIP_INFO and 2 to
        // PRINT_ACTION_VIP_STORE; any other type is neither printed nor logged.
        switch (vipPrint.getType()){
            case 0:
                PrintDispatcher.printVipWithLog("会员开卡打印:", vipPrint, PrintActionEnum.PRINT_ACTION_VIP_CARD);
                break;
            case 1:
                PrintDispatcher.printVipWithLog("会员消费打印:", vipPrint, PrintActionEnum.PRINT_ACTION_VIP_INFO);
                break;
            case 2:
                PrintDispatcher.printVipWithLog("会员储值打印:", vipPrint, PrintActionEnum.PRINT_ACTION_VIP_STORE);
                break;
        }
    }
}
