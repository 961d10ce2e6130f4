/*
 * Sends one command's string payload as a permission-protected broadcast whose action is the
 * registry name for the command id, after rejecting payloads over the size limit.
 */
package com.sankuai.dualscreen.echocom;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.dualscreen.echocom.exception.DatasOverException;

class BroadcastSender implements Sender {

    static final String PERMISSION = "com.sankuai.broadcast.permissions.dualscreen";

    /**
     * 250 * 1024 = 256000 bytes, compared against the payload encoded in the platform default
     * charset. Null or empty payloads skip the check and are still sent.
     */
    private static final int MAX_DATA_BYTES = 250 * 1024;

    private Context context;

    private ActionRegistry actionRegistry;

    BroadcastSender(Context context) {

        this.context = context;
        actionRegistry = ActionRegistry.getInstance();
    }

    @Override
    public void send(int action, String data) {

        if (!TextUtils.isEmpty(data)) {
            if (data.getBytes().length > MAX_DATA_BYTES) {
                throw new DatasOverException("发送的数据大于250k!!!");
            }
        }

        if (context == null) {
            throw new NullPointerException("context = null！！！");
        }

        // Registering before the lookup makes getAction return a name even for ids never
        // registered, or since removed by the receiving side.
        actionRegistry.registerAction(action);
        Intent intent = new Intent();
        intent.setAction(actionRegistry.getAction(action));
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra(EchoExtras.DATAS_KEY, data);
        // Only receivers holding PERMISSION get the intent, and FLAG_INCLUDE_STOPPED_PACKAGES lets
        // it also reach apps in the stopped state.
        context.sendBroadcast(intent, PERMISSION);
    }
}
