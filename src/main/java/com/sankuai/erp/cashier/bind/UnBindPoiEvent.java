/*
 * Handles the POI unbind-success event. It clears login and binding state, logs the user out and
 * exits. It then finishes every tracked Activity, restarts from the welcome screen and shows a
 * success toast. The event argument is ignored.
 */
package com.sankuai.erp.cashier.bind;

import android.support.annotation.Keep;

import com.sankuai.erp.bind.MasterSlaveHelper;
import com.sankuai.erp.bind.login.LoginHelper;
import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.cashier.WelComeActivity;
import com.sankuai.erp.cashier.util.ActivityTracker;
import com.sankuai.erp.component.posruntime.UserCenter;
import com.sankuai.erp.componentcenter.api.CCPEvent;
import com.sankuai.erp.platform.util.ToastUtils;

@Keep
public class UnBindPoiEvent extends CCPEvent {
    public UnBindPoiEvent() {
        super("group_component_binding", "com.sankuai.erp.binding.unbind_poi_success");
    }

    @Override
    protected void handle(String name, Object args) {
        // Login and binding data are cleared before logout so nothing bound is left once the app
        // restarts.
        LoginHelper.clear();
        //清理绑定信息
        MasterSlaveHelper.clearBind();
        UserCenter.INSTANCE.onLogout();
        PosApplication.getInstance().exitApp();
        //清理所有Activity
        ActivityTracker tracker = ((PosApplication) PosApplication.getInstance()).getActivityTracker();
        // The tracker can be null, in which case the restart goes ahead without finishing tracked
        // activities.
        if (tracker != null) {
            tracker.finishAll();
        }
        WelComeActivity.restartApp();
        ToastUtils.show("解绑成功");
    }
}
