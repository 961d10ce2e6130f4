/*
 * Component-center entry registered under the ActionPushCCP route that receives delivery push
 * payloads, acknowledges them to the caller, and forwards WmPushMessage bodies to
 * WaimaiMessageDispatcher.onPush once the app context and the API client's HTTP client both exist.
 */
package com.sankuai.erp.businesscenter.component;

import android.content.Context;

import com.sankuai.erp.businesscenter.autoaccept.WaimaiMessageDispatcher;
import com.sankuai.erp.component.bean.waimai.WmPushMessage;
import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.waimai.platform.api.WmApiClient;
import com.sankuai.erp.waimai.platform.util.AppContextHolder;
import com.sankuai.erp.waimai.platform.util.LogEntryBuilder;

/**
 * Desc
 * 具体的ccp实现
 */
@Route(group = "com.sankuai.erp.component.waimai", name = "ActionPushCCP")
public class WaimaiPushHandler implements CallableComponent {

    private static final String LOG_TAG = "ActionPushCCP";

    @Override
    public void onCall(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 formatter) {
        try {
            if (ccpData == null) {
                Logger2.trace(LOG_TAG, "ccpData is null and return.");
                // A null payload returns before resultCallback is called, so the caller gets no
                // answer at all.
                return;
            }
            LogEntryBuilder.obtain()
                    .setTag(LOG_TAG)
                    .setMethodName("\u5916\u5356\u7ec4\u4ef6 \u6536\u5230\u5916\u5356 Push \u6d88\u606f onCall")
                    .putParam("ccpData", ccpData)
                    .log();

            // Success is reported with the body before the readiness and type checks, so the
            // caller is acknowledged even when the push is dropped below.
            resultCallback.onSuccess(ccpData.getBody());

            // 初始化未完成时不处理 push 消息
            if (AppContextHolder.getAppContext() == null || WmApiClient.getInstance().getHttpClient() == null) {
                Logger2.trace(LOG_TAG, "\u56e0\u521d\u59cb\u5316\u672a\u5b8c\u6210\u5bfc\u81f4\u7684\u672a\u5904\u7406 push \u6d88\u606f");
                return;
            }

            // Bodies of any other type, including null, are only logged.
            if (ccpData.getBody() instanceof WmPushMessage) {
                Logger2.trace(LOG_TAG, "ccpData.getBody() is WmPushMessage.class");
                WaimaiMessageDispatcher.getInstance().onPush((WmPushMessage) ccpData.getBody());
            } else {
                Logger2.trace(LOG_TAG, "ccpData.getBody() is not WmPushMessage.class");
            }

        } catch (Exception ex) {
            Logger2.error(LOG_TAG, " onCall error", ex);
        }
    }

}
