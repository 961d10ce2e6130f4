package com.sankuai.erp.module.onlineorder.component;

import android.content.Context;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.module.onlineorder.client.dialog.VerifyMaitonDialog;
import com.sankuai.erp.module.onlineorder.component.config.bean.onlinepay.PayBeanArgs;

/**
 * Registered as "discount" in group "online_paycenter". The body must be a PayBeanArgs, or the
 * cast throws and the base class logs it.
 */
@Route(group = "online_paycenter", name = "discount")
public class DiscountVerifyComponent extends OnlinePayBaseComponent {

    @Override
    protected void handleCall(Context context, Object data, ResultCallback callBack, Formatter2 formatter) {
        new VerifyMaitonDialog(context, (PayBeanArgs) data, callBack)
                .show();
    }

    /**
     * Returning true makes the base class post handleCall to the main thread instead of running
     * it on the calling thread.
     */
    @Override
    protected boolean isAsync() {
        return true;
    }
}
