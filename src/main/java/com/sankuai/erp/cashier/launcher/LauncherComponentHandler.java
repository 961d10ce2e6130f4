/*
 * Receives launcher/show calls that the component center routes here and turns each one into a
 * LauncherEvent posted on the shared event bus.
 */
package com.sankuai.erp.cashier.launcher;

import android.content.Context;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.eventbus.EventBusHelper;

@Route(group = LauncherShowHelper.LAUNCHER_MODULE, name = LauncherShowHelper.SHOW_ACTION)
public class LauncherComponentHandler implements CallableComponent {
    @Override
    public void onCall(Context context, CcpData request, ResultCallback callback, Formatter2 formatter) {
        // A body naming this one dialog class posts fragment key 17 with showLauncher false. Any
        // other body, including the one sent by LauncherShowHelper.showLauncher, posts key 0 with
        // showLauncher true.
        if ("com.sankuai.erp.module.waimai.dialog.BindWaimaiAdDialog".equals(request.getBody())) {
            EventBusHelper.getBus().post(new LauncherEvent(17, false));
        } else {
            EventBusHelper.getBus().post(new LauncherEvent(0, true));
        }
    }
}
