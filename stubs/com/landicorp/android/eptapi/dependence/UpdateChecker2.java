// Stand-in for the Landi terminal SDK (com.landicorp.android.eptapi), written from its callers.
package com.landicorp.android.eptapi.dependence;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for terminal component updates. With no terminal service there are none.
 */
public final class UpdateChecker2 {

    private static final UpdateChecker2 INSTANCE = new UpdateChecker2();

    private UpdateChecker2() {
    }

    public static UpdateChecker2 getInstance() {
        return INSTANCE;
    }

    public void check(Context context) {
        // no terminal service to ask
    }

    public List<UpdateInfo> getUpdates() {
        return new ArrayList<>();
    }
}
