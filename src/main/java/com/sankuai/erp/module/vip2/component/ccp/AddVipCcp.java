/*
 * Component-center entry, routed by the vip2 group and the add-vip name, that opens AddVipDialog.
 * onCall posts to the main thread, where a VipAddRecharge body and the caller's callback are
 * handed to the dialog.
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
import com.sankuai.erp.module.vip2.client.addvip.dialog.AddVipDialog;
import com.sankuai.erp.module.vip2.component.ComponentConstants;

/**
 * des:添加会员组件
 */
@Route(group = ComponentConstants.VIP2_COMPONENT_PACKAGE, name = ComponentConstants.ADD_VIP_CCP)
public class AddVipCcp implements CallableComponent {

    /**
     * One handler per instance, bound to the main looper so the dialog is built on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCall(final Context context, final CcpData ccpData, final ResultCallback callback, Formatter2 formatter2) {
        // A null context posts nothing, and the callback is never invoked.
        if(context != null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A body of any other type, null included, shows no dialog and leaves the
                    // callback uncalled.
                    if (ccpData.getBody() instanceof VipAddRecharge) {
                        AddVipDialog dialog = new AddVipDialog(context, (VipAddRecharge) ccpData.getBody(), callback);
                        dialog.show();
                    }
                }
            });
        }
    }
}
