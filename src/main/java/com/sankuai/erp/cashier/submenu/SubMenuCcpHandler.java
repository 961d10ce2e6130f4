/*
 * Handles component-center calls routed to group submenu, name process. It reads an ActionCode
 * from the request body and switches on its numeric code. Depending on the code it posts a
 * launcher event or an exit event on the shared event bus, opens the cash drawer through the
 * printer proxy, restarts through the self-check screen, or starts a config update. Bodies that
 * are not an ActionCode and unlisted codes are ignored, and the callback and formatter are never
 * used.
 */
package com.sankuai.erp.cashier.submenu;

import android.app.Activity;
import android.content.Context;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.component.check.SelfCheckActivity;
import com.sankuai.erp.cashier.launcher.LauncherEvent;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.message.PushManager;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;
import com.sankuai.erp.platform2.BaseActivity;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.setting.submenu.ActionCode;

@Route(group = "submenu", name = "process")
public class SubMenuCcpHandler implements CallableComponent {
    private static final String TAG = "SubMenuCCPIntf";

    @Override
    public void onCall(Context context, CcpData data, ResultCallback callback, Formatter2 formatter) {
        Object body = data.getBody();
        ActionCode actionCode;
        // A null body also fails instanceof, so it returns here silently without reaching the
        // callback.
        if (body instanceof ActionCode) {
            actionCode = (ActionCode) body;
        } else {
            return;
        }

        switch (actionCode.getCode()) {
            case 16: {
                // Code 16 posts a LauncherEvent built with 6 and false for bus subscribers to
                // handle.
                EventBusHelper.getBus().post(new LauncherEvent(6, false));
                break;
            }
            case 17: {
                // Code 17 only posts the event; whoever subscribes to SubMenuEvent does the
                // exiting.
                EventBusHelper.getBus().post(new SubMenuEvent("exitApp"));
                break;
            }
            case 18: {
                PrinterProxy.getInstance().openDrawer();
                break;
            }
            case 19: {
                restartApp();
                break;
            }
            case 20: {
                SubMenuConfigUpdater.updateConfig();
                break;
            }
            // Any other code, including values below 16 or above 20, does nothing.
            default:
                break;
        }
    }


    /**
     * Returns false and logs when no Activity is current. Otherwise it starts self-check on that
     * Activity, notifies PushManager of going to background, and returns true. The current
     * Activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    public static boolean restartApp() {
        Activity activity = PosApplication.getCurrentActivity();
        if (activity == null) {
            SdkLog.error(TAG, "无法取到当前Activity，SubMenuCCPIntf#restartApp()无法继续");
            return false;
        }
        SelfCheckActivity.startSelfCheck((BaseActivity) activity, true);
        PushManager.getInstance().onBackground();
        return true;
    }
}
