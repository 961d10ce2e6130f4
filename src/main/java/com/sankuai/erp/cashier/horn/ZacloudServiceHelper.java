/*
 * Starts a background service by an explicit intent, with the action set to SYSTEM_MANAGER_ACTION
 * and the package pinned to ZACLOUD_PACKAGE. A null context is ignored, and any exception from
 * startService is caught and logged, so a missing or refusing service never reaches the caller.
 */
package com.sankuai.erp.cashier.horn;

import android.content.Context;
import android.content.Intent;

import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 拉起 zacloud 系统更新服务
 */

public class ZacloudServiceHelper
{
    /**
     * tag
     */
    private static final String TAG = "CheckServiceHelper";
    /**
     * zacloud应用包名
     */
    private static final String ZACLOUD_PACKAGE = "com.landicorp.zacloud.service";
    /**
     * action zacloud系统更新action
     */
    private static final String SYSTEM_MANAGER_ACTION = "com.landicorp.zacloud.service.SYSTEM_MANAGER";

    public static void startUpdateService(Context context)
    {
        if (context == null)
        {
            return;
        }
        Logger2.debug(TAG, "检测更新服务拉活");
        try
        {
            Intent intent = new Intent(SYSTEM_MANAGER_ACTION);
            intent.setPackage(ZACLOUD_PACKAGE);
            context.startService(intent);
        }
        catch (Exception e)
        {
            Logger2.error(TAG, "pos更新服务启动异常");
        }
    }
}
