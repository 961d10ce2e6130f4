// Stand-in for the maker's push service SDK (com.dianping.base.push.pushservice), written from its
// callers. The app's messages come by pulling (see the ng push module), which needs no push
// service, so it counts as available.
package com.dianping.base.push.pushservice;

import android.content.Context;

public final class PushServiceHelper {

    private PushServiceHelper() {
    }

    public static boolean isAvailable(Context context) {
        return context != null;
    }
}
