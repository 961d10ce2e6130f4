/*
 * Broadcasts intents with MESSENGER_ACTION carrying a message type and optional text, but only
 * when this device is the master POS; otherwise it just logs. The four public helpers all end in
 * sendMessage and differ only in type (1 primary, 2 secondary) and in whether text is passed.
 */
package com.sankuai.erp.cashier.component.jetty;

import android.content.Context;
import android.content.Intent;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 向Jetty发送广播消息
 */

public class JettyMsgSender {
    private static final String MESSENGER_ACTION = "com.sankuai.erp.cashier.messenger";

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_MSG = "key_msg";

    /**
     * Values stored under KEY_TYPE so receivers can tell primary from secondary messages.
     */
    private static final int TYPE_PRIMARY = 1;
    private static final int TYPE_SECONDARY = 2;

    public static void sendSecondaryMessage(Context context) {
        // Passes null text, so the broadcast carries a null KEY_MSG extra; for example
        // sendPrimaryMessage(ctx) sends type 1 with no text.
        sendSecondaryMessageText(context, null);
    }

    public static void sendPrimaryMessage(Context context) {
        sendPrimaryMessageText(context, null);
    }

    public static void sendSecondaryMessageText(Context context, String string) {
        sendMessage(context, TYPE_SECONDARY, string);
    }

    public static void sendPrimaryMessageText(Context context, String string) {
        sendMessage(context, TYPE_PRIMARY, string);
    }

    public static void sendMessage(Context context, int type, String string) {
        // The master check reads preferences from the application instance, not from the context
        // argument, which is used only to send.
        if (PosPreferences.isMasterPos(PosApplication.getInstance())) {
            Logger2.trace("JettyMsgSender", "[sendMsg] type:" + type + ", msg:" + string);
            Intent intent = new Intent();
            intent.setAction(MESSENGER_ACTION);
            intent.putExtra(KEY_TYPE, type);
            intent.putExtra(KEY_MSG, string);
            context.sendBroadcast(intent);
        } else {
            Logger2.trace("JettyMsgSender: sendMsg ,no master pos");
        }
    }
}
