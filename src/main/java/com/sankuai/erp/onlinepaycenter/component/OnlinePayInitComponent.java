/*
 * Routed init component that sets up ApiInitializer and then AppInitializer with the caller's
 * context; the callback is never invoked.
 */
package com.sankuai.erp.onlinepaycenter.component;

import android.content.Context;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.module.onlineorder.util.AppInitializer;
import com.sankuai.erp.onlinepay.util.ApiInitializer;

@Route(group = "online_paycenter", name = "paycenter_init")
public class OnlinePayInitComponent extends OnlinePayBaseComponent {
    @Override
    protected void execute(Context context, String code, ResultCallback cb, Formatter2 formatter) {
        ApiInitializer.initialize(context);
        AppInitializer.init(context);
    }

    @Override
    protected boolean isAsync() {
        return false;
    }
}
