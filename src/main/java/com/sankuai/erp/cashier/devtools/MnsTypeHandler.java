/*
 * Turns an integer code from the developer screen into PushManager start and stop calls, logging
 * the process id and the code first.
 */
package com.sankuai.erp.cashier.devtools;

import android.os.Process;
import android.util.Log;

import com.sankuai.ng.common.push.PushManager;

class MnsTypeHandler {
    private MnsTypeHandler() {
    }

    // 0: start all, 1: stop pull, 2: stop push, 3: stop all
    static void handleMnsType(int type) {
        Log.d("MnsTypeHandle", Process.myPid() + "::" + type);
        // Codes 1 and 2 stop one channel and also call start on the other. Codes outside 0 to 3
        // match no case and only log.
        switch (type) {
            case 0:
                PushManager.getInstance().startPull();
                PushManager.getInstance().startPush();
                break;
            case 1:
                PushManager.getInstance().startPush();
                PushManager.getInstance().stopPull();
                break;
            case 2:
                PushManager.getInstance().startPull();
                PushManager.getInstance().stopPush();
                break;
            case 3:
                PushManager.getInstance().stopPush();
                PushManager.getInstance().stopPull();
                break;

        }
    }
}
