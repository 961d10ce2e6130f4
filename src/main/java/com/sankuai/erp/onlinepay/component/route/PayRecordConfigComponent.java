/*
 * Registers a route named payrecord_config in the online_paycenter group that, when called,
 * initializes the API layer with the caller's context.
 */
package com.sankuai.erp.onlinepay.component.route;

import android.content.Context;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.onlinepay.common.BaseCcpHandler;
import com.sankuai.erp.onlinepay.util.ApiInitializer;

/**
 * 配置初始化 Component
 *
 */
@Route(group = "online_paycenter",
        name = "payrecord_config")
public class PayRecordConfigComponent extends BaseCcpHandler {

    @Override
    protected void handleCall(final Context context, final String callId, final ResultCallback cb,
                              final Formatter2 formatter) {
        // Neither cb nor formatter is used here. Only the initialization runs.
        ApiInitializer.initialize(context);
    }

    /**
     * Tells BaseCcpHandler that this call is not asynchronous.
     */
    @Override
    protected boolean isAsync() {
        return false;
    }
}
