/*
 * Passes each send straight to a BroadcastSender built on the given context and lets its
 * exceptions propagate to EchoManager.
 */
package com.sankuai.dualscreen.echocom;

import android.content.Context;

class SenderDelegate implements Sender {

    private Sender sender;

    SenderDelegate(Context context) {
        sender = new BroadcastSender(context);
    }

    @Override
    public void send(int action, String data) throws Exception {

        sender.send(action, data);
    }
}
