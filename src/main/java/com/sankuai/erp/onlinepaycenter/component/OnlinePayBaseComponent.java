/*
 * Base for callable components that checks the call and then runs the subclass's execute. onCall
 * stops with a trace log when context or ccpData is null; otherwise it hands the work to
 * callSafely, either on ThreadPool or on the caller's thread as isAsync decides. callSafely logs
 * any Exception from execute as an error instead of letting it reach the caller, and passes the
 * ResultCallback and formatter through unchanged.
 */
package com.sankuai.erp.onlinepaycenter.component;

import com.sankuai.erp.sdk.smartthreadpoll.ThreadPool;
import android.content.Context;

import com.sankuai.erp.componentcenter.api.CallableComponent;
import com.sankuai.erp.componentcenter.api.Formatter2;
import com.sankuai.erp.componentcenter.api.ResultCallback;
import com.sankuai.erp.componentcenter.api.bean.CcpData;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.http2.util.TagUtils;

public abstract class OnlinePayBaseComponent implements CallableComponent {

    private static final String TAG = "OnlinePayBaseCCP";

    @Override
    public void onCall(final Context context, final CcpData ccpData, final ResultCallback resultCallback, final Formatter2 formatter) {
        // Both null checks return without calling resultCallback, so a caller waiting on it gets
        // no reply.
        if (context == null) {
            Logger2.trace(TagUtils.onlineKey(TAG), "context is null");
            return;
        }
        if (ccpData == null) {
            Logger2.trace(TagUtils.onlineKey(TAG), "ccpdata is null");
            return;
        }
        // Subclasses choose the thread: async work goes to ThreadPool, otherwise it
        // runs inline before onCall returns.
        if (isAsync()) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    callSafely(context, ccpData, resultCallback, formatter);
                }
            });
        } else {
            callSafely(context, ccpData, resultCallback, formatter);
        }
    }

    private void callSafely(Context context, CcpData ccpData, ResultCallback resultCallback, Formatter2 paramFormatter) {
        // Only Exception is caught; an Error thrown by execute still propagates.
        try {
            String methodId = null;
            execute(context, methodId, resultCallback, paramFormatter);
        } catch (Exception e) {
            Logger2.error(TagUtils.onlineKey(TAG), "call error", e);
        }
    }

    /**
     * 是否异步，这个决定了execute在哪个线程执行
     */
    protected abstract boolean isAsync();

    /**
     * 实际执行操作
     */
    protected abstract void execute(Context context, String methodID, ResultCallback callback, Formatter2 formatter);
}
