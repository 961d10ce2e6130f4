/*
 * Public entry point that owns one sender delegate and one receiver delegate, both built on the
 * application context. Each send and each receive-registration call is wrapped so that any
 * exception goes to the optional ErrorListener rather than to the caller. With no listener set,
 * failures are dropped silently. The listener passed to setListener is the one callback for all
 * registered commands.
 */
package com.sankuai.dualscreen.echocom;

import android.content.Context;

import com.sankuai.dualscreen.echocom.exception.DatasOverException;

/**
 * Echo的管理类, 使用单例模式，处理外部的数据发送和接收的注册
 */
public class EchoManager implements ListenerAware {

    private static final String TAG = "Echo";

    public static volatile EchoManager instance;

    private SenderDelegate sender;

    private ReceiverDelegate receiver;

    private ErrorListener errorListener;

    /**
     * Double-checked locking on the volatile field creates the instance once. The context argument
     * is used only on that first call, and a null context there throws NullPointerException to the
     * caller.
     */
    public static EchoManager  getInstance(Context context) {

        if (instance == null) {
            synchronized (EchoManager.class) {
                if (instance == null) {

                    context = context.getApplicationContext();
                    instance = new EchoManager(context);
                }
            }
        }
        return instance;
    }

    private EchoManager(Context context) {

        sender = new SenderDelegate(context);
        receiver = new ReceiverDelegate(context);
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    private void reportError(Exception exception) {

        if (exception == null) {
            return;
        }

        if (errorListener != null) {
            errorListener.onError(TAG, exception);
        }

    }

    /**
     * 发送指定指令的数据
     */
    public void send(int action, String data) {

        // All three handlers do the same thing: they pass the exception to reportError, which tags
        // it "Echo". Both the size-limit error and the null-context error from BroadcastSender end
        // up here.
        try {
            sender.send(action, data);
        } catch (NullPointerException e) {
            reportError(e);
        } catch (DatasOverException e) {
            reportError(e);
        } catch (Exception e) {
            reportError(e);
        }
    }

    @Override
    public void setListener(EchoListener listener) {
        receiver.setListener(listener);
    }

    /**
     * 注册指定指令的接收
     */
    public void register(int action) {

        try {
            receiver.register(action);
        } catch (Exception e) {
           reportError(e);
        }
    }

    /**
     * 注册多个指令的接收
     */
    public void registerAll(int... actions) {

        try {
            receiver.registerAll(actions);
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * 取消注册指定的指令
     */
    public void unregister(int action) {

        try {
            receiver.unregister(action);
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * 取消全部指令
     */
    public void unregisterAll() {

        try {
            receiver.unregisterAll();
        } catch (Exception e) {
            reportError(e);
        }
    }

    /**
     * Drops every broadcast receiver and clears the singleton, so the next getInstance builds a
     * fresh manager with new delegates. Action names stay in ActionRegistry.
     */
    public void release() {
        unregisterAll();
        instance = null;
    }
}
