/*
 * Receives calls through CallableComponent.onCall, checks that a context and a body are present,
 * logs the body and hands it to the subclass's handleCall. isAsync decides whether that hand-off
 * runs on the calling thread or is posted to the main looper. Either way it goes through
 * callSafely, so an exception thrown by a subclass is logged rather than propagated to the caller.
 */
package com.sankuai.erp.module.onlineorder.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.erp.platform.component.log.Logger2;

import java.text.MessageFormat;

/**
 * 在线支付Component抽象类
 */

public abstract class OnlinePayBaseComponent implements CallableComponent {
    private static final String TAG = "OnlinePayBaseCCP";

    @Override
    public void onCall(final Context context, final CcpData ccpData, final ResultCallback callback, final Formatter2 formatter) {
        // A missing context or body ends the call after a trace log; the callback is not invoked
        // on these paths, so the caller receives no result.
        if (context == null) {
            Logger2.trace(TagUtils.onlineKey(TAG), "context is null");
            return;
        }

        if (ccpData == null || ccpData.getBody() == null) {
            Logger2.trace(TagUtils.onlineKey(TAG), "ccpdata is null");
            return;
        }

        Logger2.trace(TagUtils.onlineKey(TAG), MessageFormat.format(" CCPInterface data: {0}", ccpData.getBody()));

        // Each subclass chooses the thread. When async, onCall posts the work to the main thread,
        // where the verify dialogs can be shown, and returns at once.
        if (isAsync()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callSafely(context, ccpData, callback, formatter);
                }
            });
        } else {
            callSafely(context, ccpData, callback, formatter);
        }
    }

    private void callSafely(Context context, CcpData ccpData, ResultCallback callback, Formatter2 formatter) {
        try {
            // Only the body reaches the subclass, as a plain Object; the subclasses cast it to
            // PayBeanArgs, so a body of another type throws ClassCastException, which the catch
            // below logs.
            handleCall(context, ccpData.getBody(), callback, formatter);
        } catch (Exception e) {
            // Only Exception is caught here, and after logging the callback is not called.
            Logger2.error(TagUtils.onlineKey(TAG), "call error", e);
        }
    }

    protected abstract void handleCall(Context context, Object data, ResultCallback result, Formatter2 formatter);

    protected abstract boolean isAsync();
}
