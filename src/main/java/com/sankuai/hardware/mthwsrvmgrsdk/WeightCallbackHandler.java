/*
 * Moves weight and error callbacks off the calling thread onto a single background thread shared
 * by every instance. onWeight and onError wrap their arguments, together with the receiving
 * instance, in a message and post it to a static Handler. On that thread the handler's callback
 * unwraps the message and calls onWeightReceived or onErrorReceived on the owning instance. The
 * first constructor call creates the handler and its thread, so messages run one at a time, in
 * posting order.
 */
package com.sankuai.hardware.mthwsrvmgrsdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;

import android.support.annotation.NonNull;

public abstract class WeightCallbackHandler extends WeightListener.Stub {
    /**
     * These equal the literals 16 and 17 used by onWeight, onError and handleMessage; all of them
     * must stay in step.
     */
    private static final int MSG_WEIGHT = 16;
    private static final int MSG_ERROR = 17;
    private static Handler handler;
    private static Object lock = new Object();
    // dispatches binder callbacks onto the shared handler thread
    private static Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (16 == message.what) {
                WeightMessage wMsg = (WeightMessage) message.obj;
                if (wMsg != null && wMsg.owner != null) {
                    wMsg.owner.onWeightReceived(wMsg.info);
                }
            } else if (17 == message.what) {
                ErrorMessage eMsg = (ErrorMessage) message.obj;
                if (eMsg != null && eMsg.owner != null) {
                    eMsg.owner.onErrorReceived(eMsg.code, eMsg.message);
                }
            }

            // Returning false lets Handler also run its own handleMessage, which does nothing for
            // a plain Handler.
            return false;
        }
    };

    private static Handler ensureHandler() {
        synchronized (lock) {
            if (null == handler) {
                HandlerThread thread = new HandlerThread("ScaleWeightHandler");
                thread.start();
                handler = new Handler(thread.getLooper(), callback);
            }

            return handler;
        }
    }

    public WeightCallbackHandler() {
        ensureHandler();
    }

    public abstract void onWeightReceived(WeightInfo info);

    /**
     * The default body does nothing, so a subclass that does not override it drops errors.
     */
    public void onErrorReceived(int code, String failure) {
    }

    @Override
    public void onWeight(final WeightInfo info) throws RemoteException {
        // Relies on the handler created in the constructor; the static field is shared, so each
        // instance posts to the same thread.
        handler.sendMessage(handler.obtainMessage(16, new WeightMessage(this, info)));
    }

    @Override
    public void onError(final int code, final String message) throws RemoteException {
        handler.sendMessage(handler.obtainMessage(17, new ErrorMessage(this, code, message)));
    }

    private class ErrorMessage {
        WeightCallbackHandler owner;
        int code;
        String message;

        public ErrorMessage(WeightCallbackHandler owner, int code, String message) {
            this.owner = owner;
            this.code = code;
            this.message = message;
        }
    }

    private class WeightMessage {
        WeightCallbackHandler owner;
        WeightInfo info;

        public WeightMessage(WeightCallbackHandler owner, WeightInfo info) {
            this.owner = owner;
            this.info = info;
        }
    }
}
