/*
 * Forwards each receiving call, and the listener, unchanged to an EchoReceiveBroadcastProxy
 * created on the same context, so EchoManager depends only on the ReceiverControl interface.
 * Exceptions from the proxy pass straight through to EchoManager, which catches them.
 */
package com.sankuai.dualscreen.echocom;

import android.content.Context;

class ReceiverDelegate implements ListenerAware, ReceiverControl {

    private ReceiverControl delegate;

    ReceiverDelegate(Context context) {
        delegate = new EchoReceiveBroadcastProxy(context);
    }

    @Override
    public void register(int action) throws Exception {
        delegate.register(action);
    }

    @Override
    public void unregister(int action) throws Exception {
        delegate.unregister(action);
    }

    @Override
    public void registerAll(int[] actions) throws Exception {
        delegate.registerAll(actions);
    }

    @Override
    public void unregisterAll() throws Exception {
        delegate.unregisterAll();
    }

    @Override
    public void setListener(EchoListener listener) {
      delegate.setListener(listener);
    }
}
