/*
 * Receives pushed buffet instructions through the component router and hands them to the message
 * dispatcher. The caller is acknowledged before any work is done. A body of type
 * BuffetMNSInstruction is then dispatched and its outcome is only logged; any other body is
 * ignored.
 */
package com.sankuai.erp.module.buffet.component.ccp;

import android.content.Context;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.bean.buffet.BuffetMNSInstruction;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.module.buffet.MessageDispatchAdapter;
import com.sankuai.erp.module.buffet.component.BuffetComponent;
import com.sankuai.erp.module.buffet.dispatcher.event.BuffetMessageResultEvent;
import com.sankuai.erp.module.buffet.platform.ApiCallback;
import com.sankuai.erp.sdk.logger.SdkLog;

@Route(group = BuffetComponent.GROUP, name = ActionPushHandler.actionName)
public class ActionPushHandler implements CallableComponent {
    public static final String actionName = "ActionPushCCP";
    private static final String logTag = BuffetComponent.getLogTag(actionName);

    @Override
    public void onCall(Context context, final CcpData ccpData, ResultCallback callback, Formatter2 formatter) {
        // Success is reported up front, so the caller never learns whether the dispatch later
        // succeeds, fails or throws.
        callback.onSuccess(null);
        SdkLog.debug(logTag, " onCall");
        try {
            // instanceof is false for a null body, so a null body or any other type falls through
            // without a log line.
            if (ccpData.getBody() instanceof BuffetMNSInstruction) {
                MessageDispatchAdapter.getInstance().dispatchInstruction((BuffetMNSInstruction) ccpData.getBody(), new ApiCallback<BuffetMessageResultEvent>() {

                    @Override
                    public void onSuccess(BuffetMessageResultEvent data) {
                        SdkLog.info(logTag, " dispatchMNS success");
                    }

                    @Override
                    public void onError(ApiException e) {
                        SdkLog.error(logTag, " dispatchMNS error", e);
                    }
                });
            }

        } catch (Exception e) {
            // Catches exceptions thrown synchronously by dispatchInstruction; failures it reports
            // go to onError instead.
            SdkLog.error(logTag, " onCall error", e);
        }
    }
}
