/*
 * Opens the cash drawer when the component center calls this route, which is registered under the
 * print package group with the drawer service name. onCall ignores the context, payload and
 * formatter, logs one line and hands off to the PrinterProxy singleton; it never calls
 * resultCallback.
 */
package com.sankuai.erp.cashier.print.service;

import android.content.Context;

import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.logger.SdkLog;

@Route(
        group = PrintServiceNames.PACKAGE_NAME,
        name = PrintServiceNames.DRAWER_SERVICE
)
public class DrawerService implements CallableComponent {

    private final String serviceName = "DrawerService";

    @Override
    public void onCall(Context context, CcpData data, ResultCallback resultCallback, Formatter2 formatter2) {
        SdkLog.info(serviceName, "drawer on call success!");
        PrinterProxy.getInstance().openDrawer();
    }
}
