/*
 * Handles component-center calls routed under the waimai group and the printer-jump name by
 * posting a LauncherEvent on the shared event bus, with tab 0 in its bundle. The context, CcpData,
 * callback and formatter are ignored, and no result is ever sent back.
 */
package com.sankuai.erp.cashier.waimai.component;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

/**
 * 打印机配置跳转"首页-第一Tab"处理
 */
@Route(group = WaimaiComponentNames.WAIMAI_COMPONENT_PACKAGE,
        name = WaimaiComponentNames.BUSINESS_JUMP_TO_PRINTER)
public class PrinterJumpHandler implements CallableComponent {
    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback iCallback, Formatter2 formatter) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", 0);
        LauncherEvent launcherEvent = new LauncherEvent(8, -1,bundle);
        EventBusHelper.getBus().post(launcherEvent);
    }
}
