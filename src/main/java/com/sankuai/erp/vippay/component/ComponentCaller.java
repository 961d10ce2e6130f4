/*
 * Forwards a call to the component center. callComponent first logs the target id and payload. It
 * then builds a request with the fixed component group from ComponentIds, the id as the path and
 * the payload as the body. It passes that request, with the caller's callback, to
 * ComponentCenter.call, so any result reaches the caller only through that callback.
 */
package com.sankuai.erp.vippay.component;

import android.content.Context;

import com.sankuai.erp.component.vippay.util.UiUtils;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.text.MessageFormat;

public class ComponentCaller {

    private static final String logTag = "ComponentCallUtil";

    public static void callComponent(String componentID, Context context, Object data,
                                     com.sankuai.erp.componentcenter.api.ResultCallback callback) {
        logCall(componentID, data);
        sendToComponent(componentID, context, data, callback, ComponentIds.componentPackage);
    }

    private static void sendToComponent(String path, Context context, Object data,
                                        com.sankuai.erp.componentcenter.api.ResultCallback callback, String componentGroup) {
        com.sankuai.erp.componentcenter.api.ComponentCenter
                .call(context, new com.sankuai.erp.componentcenter.api.bean.CcpData.CcpDataBuilder().setComponentGroup(
                        componentGroup).setPath(path).setBody(data).build(), callback);
    }

    /**
     * MessageFormat prints a null argument as "null", so logging a missing payload does not fail.
     */
    private static void logCall(String methodName, Object data) {
        SdkLog.info(UiUtils.formatLogTag(logTag), MessageFormat
                .format("ComponentCallUtil methodName: {0}  : dataBody :{1}", methodName, data));
    }

}
