/*
 * Checks that the connectivity broadcast triggers a time sync only when a network is connected.
 * The test swaps in a LogAdapter that records messages under one tag and sets the active network
 * through the ConnectivityManager shadow. It then broadcasts CONNECTIVITY_ACTION and counts exact
 * log lines. The disconnected case runs first so that its change line is number 1 and the
 * connected case's is number 2. @After restores the adapter read through reflection.
 */
package com.sankuai.erp.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sankuai.erp.sdk.logger.LogDispatcher;
import com.sankuai.erp.sdk.logger.adapter.LogAdapter;
import com.sankuai.erp.sdk.logger.adapter.LogPriority;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connectivity broadcast, as the manifest registers NetBroadcastReceiver for it: a change to a
 * connected network asks for the server time (TimeSync), a change to no network does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetBroadcastReceiverTest {
    /**
     * Only messages under this tag are recorded; everything else is dropped.
     */
    private static final String TAG = "SyncTime|NetBroadcastReceiver";

    /**
     * Written from the logging thread while the test reads it, hence a copy-on-write list.
     */
    private final List<String> logged = new CopyOnWriteArrayList<>();
    /**
     * The adapter that was in place before the test; it is restored after.
     */
    private LogAdapter before;

    @After
    public void restoreAdapter() {
        LogDispatcher.setAdapter(before);
    }

    @Test
    public void connectedNetworkSyncsTheTimeAndNoNetworkDoesNot() throws Exception {
        // getAdapter is private, so it is read by reflection to keep the previous adapter.
        Method adapter = LogDispatcher.class.getDeclaredMethod("getAdapter");
        adapter.setAccessible(true);
        before = (LogAdapter) adapter.invoke(null);
        LogDispatcher.setAdapter(new LogAdapter() {
            @Override
            public void log(LogPriority priority, String tag, String msg, Throwable throwable) {
                if (TAG.equals(tag)) {
                    logged.add(msg);
                }
            }

            @Override
            public boolean isLoggable(LogPriority priority, String tag) {
                // Returning true for every priority lets each message reach log(), where the tag
                // filter applies.
                return true;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The network is disconnected first: the receiver must log the change but no "sync time".
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        changed(app, 1);
        assertFalse(logged.toString(), count("sync time") > 0);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // n is 2 because the counts accumulate: this waits for the second change line, not the
        // first.
        changed(app, 2);
        assertTrue(logged.toString(), count("sync time") > 0);
    }

    /**
     * Counts messages that equal the line after trimming; a longer message containing it does not
     * count.
     */
    private long count(String line) {
        return logged.stream().filter(message -> message.trim().equals(line)).count();
    }

    /** Sends the broadcast and waits for the receiver's log of it (the n-th "network status change"). */
    private void changed(Application app, int n) throws InterruptedException {
        // The broadcast is queued on the main looper, so the looper is idled to deliver it to the
        // receiver.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Polls up to 500 times at 10 ms, about 5 s, until at least n change lines are logged.
        for (int i = 0; i < 500 && count("network status change") < n; i++) {
            Thread.sleep(10);
        }
        // the sync line follows the change line on the same single log thread
        Thread.sleep(50);
        // Fails with the full log if the receiver never logged the n-th change.
        assertTrue(logged.toString(), count("network status change") >= n);
    }
}
