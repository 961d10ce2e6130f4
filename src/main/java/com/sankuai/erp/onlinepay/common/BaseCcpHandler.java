/*
 * Entry base for component-center calls. onCall drops calls with a null context or null body
 * without touching the callback. Otherwise it logs the body and hands its string form to the
 * subclass's handleCall, either on the ThreadPool or on the calling thread, depending on isAsync.
 * Any exception from handleCall is logged and swallowed in dispatchCall, so the caller never sees
 * it and the callback is not invoked by this class on failure.
 */
package com.sankuai.erp.onlinepay.common;

import android.content.Context;

import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;

/**
 * ccp外部接入基类
 */
public abstract class BaseCcpHandler implements CallableComponent {
    private static final String TAG = "OnlinePayBaseCCP";

    @Override
    public void onCall(final Context context, final CcpData ccpData, final ResultCallback callback, final Formatter2 formatter) {
        if (context == null) {
            Logger2.info(TAG, "context is null");
            return;
        }
        if (ccpData == null || ccpData.getBody() == null) {
            Logger2.info(TagUtils.onlineKey(TAG), "ccpdata is null");
            return;
        }
        Logger2.info(TagUtils.onlineKey(TAG),
                MessageFormat.format(" CCPInterface data: {0}", ccpData.getBody()));
        // isAsync decides whether handleCall runs through ThreadPool or on the calling thread.
        if (isAsync()) {
            // In async mode onCall returns at once, and handleCall later runs on a pool thread, so
            // subclasses must not touch UI from it directly.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    dispatchCall(context, ccpData, callback, formatter);
                }
            });
        } else {
            dispatchCall(context, ccpData, callback, formatter);
        }
    }

    private void dispatchCall(Context context, CcpData ccpData, ResultCallback callback, Formatter2 formatter) {
        try {
            // The body object reaches subclasses only as its toString result.
            handleCall(context, ccpData.getBody().toString(), callback, formatter);
        } catch (Exception e) {
            Logger2.error(TagUtils.onlineKey(TAG), "call error", e);
        }
    }

    protected abstract void handleCall(Context context, String bizData, final ResultCallback callback, Formatter2 formatter);

    protected abstract boolean isAsync();

}
