/*
 * A lazily created singleton that wires up the push library. init stores the callback, builds the
 * push and Xmd configurations, and hands both to the library's own PushManager. A background task
 * then opens the push channel and notifies the callback. The other methods forward directly to the
 * library singleton, and PushServiceConfig reads the stored callback back through getCallback.
 */
package com.sankuai.erp.message;

import android.content.Context;
import android.os.AsyncTask;

import com.dianping.base.push.pushservice.PushServiceHelper;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.ng.common.utils.AppContextHolder;
import com.sankuai.ng.common.xmd.XmdOptions;

public class PushManager {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile PushManager instance;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returned by getCallback, which PushServiceConfig uses as both pull handler and push
     * listener.
     */
    private MessageCallback callback;

    public void init(Context context, boolean isDebug, final MessageCallback callback) {
        // The application context is stored globally in AppContextHolder; using it instead of the
        // given context avoids keeping an Activity alive.
        context = context.getApplicationContext();
        AppContextHolder.setContext(context);
        // The callback is assigned before the library init below, so getCallback already returns
        // it if the library queries the config during init.
        this.callback = callback;

        PushServiceConfig oldPushConfig = new PushServiceConfig(isDebug);
        XmdOptions xmdConfig = new XmdOptions(context, isDebug ? new DebugXmdConfig() : new ReleaseXmdConfig());

        com.sankuai.ng.common.push.PushManager.getInstance().init(oldPushConfig, xmdConfig);
        // The work runs on AsyncTask's shared pool so that init returns without waiting. onReady
        // therefore runs on a pool thread, and only if the service is available after the channel
        // is initialised.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The tick covers channel setup and the availability check, and is logged after
                // onReady returns.
                long tick = System.currentTimeMillis();
                initPushChannel();
                if (PushServiceHelper.isAvailable(AppContextHolder.getContext())) {
                    if (callback != null) {
                        callback.onReady();
                        Logger2.debug("LaunchTime", "Step time, registerMsgHandler " + (System.currentTimeMillis() - tick));
                    }
                }
            }
        });
    }

    public MessageCallback getCallback() {
        return callback;
    }

    public void connect() {
        com.sankuai.ng.common.push.PushManager.getInstance().connect();
    }

    public void disconnect() {
        com.sankuai.ng.common.push.PushManager.getInstance().disconnect();
    }

    public void onForeground() {
        com.sankuai.ng.common.push.PushManager.getInstance().onForeground();
    }

    public void onBackground() {
        com.sankuai.ng.common.push.PushManager.getInstance().onBackground();
    }

    public void initPushChannel() {
        com.sankuai.ng.common.push.PushManager.getInstance().initPushChannel();
    }

    public void reconnect() {
        com.sankuai.ng.common.push.PushManager.getInstance().reconnect();
    }

}
