/*
 * Receives push data routed as payrecord_push in the online_paycenter group and forwards its body
 * text to PushMessageHelper. Calls with no data or no body are logged and dropped. If no app
 * context is stored yet, AppContextHolder is filled from the incoming context first, because
 * TaiKaNoticeHelper reads that holder and returns early while it is null.
 */
package com.sankuai.erp.onlinepay.component.route;

import android.content.Context;

import com.sankuai.erp.componentcenter.annotation.Route;
import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.onlinepay.common.AppContextHolder;
import com.sankuai.erp.onlinepay.module.taika.PushMessageHelper;
import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;

/**
 * 接收推送数据并转交处理
 *
 */
@Route(group = "online_paycenter", name = "payrecord_push")
public class PayRecordPushCCP implements CallableComponent {

    private static final String LOG_TAG = "OnlinePayBaseCCP";


    @Override
    public void onCall(final Context context, final CcpData ccpData, final ResultCallback resultCallback,
                       final Formatter2 formatter) {
        if (ccpData == null || ccpData.getBody() == null) {
            Logger2.trace(TagUtils.onlineKey(LOG_TAG), MessageFormat.format("ccpData: {0}", ccpData));
            return;
        }

        // The application context is stored rather than the given one, so the static holder does
        // not keep a shorter-lived context alive.
        if (AppContextHolder.getAppContext() == null && context != null) {
            AppContextHolder.setAppContext(context.getApplicationContext());
        }

        // The body object is passed on as its toString text.
        PushMessageHelper.handlePushMessage(ccpData.getBody().toString());

    }


}
