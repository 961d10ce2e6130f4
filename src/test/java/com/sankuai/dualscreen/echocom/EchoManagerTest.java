/*
 * Each test takes the application's EchoManager, sets a data listener and registers action
 * numbers. It then sends or broadcasts and idles the main looper so queued broadcasts reach the
 * listeners before the lists are checked. The received list holds action:data strings, and errors
 * holds what the error listener got; tearDown releases the manager after each test.
 */
package com.sankuai.dualscreen.echocom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.sankuai.dualscreen.echocom.exception.DatasOverException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Dual-screen messaging: data sent on an action number goes out as a broadcast and reaches the
 * listener of the side that registered that action.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EchoManagerTest {
    private final List<String> received = new ArrayList<>();
    private final List<Exception> errors = new ArrayList<>();

    @After
    public void tearDown() {
        EchoManager.getInstance(RuntimeEnvironment.getApplication()).release();
    }

    /** Only registered actions are received; data over 250k is refused and told to the error listener. */
    @Test
    public void registeredActionReceivesTheSentData() {
        Application app = RuntimeEnvironment.getApplication();
        // The app itself is given the dual-screen permission here, unlike the other package in the
        // second test.
        shadowOf(app).grantPermissions("com.sankuai.broadcast.permissions.dualscreen");
        EchoManager echo = EchoManager.getInstance(app);
        echo.setListener((action, data) -> received.add(action + ":" + data));
        echo.setErrorListener((tag, e) -> errors.add(e));
        echo.registerAll(7, 9);

        echo.send(7, "{\"total\":1200}");
        echo.send(8, "not registered");
        // 250 * 1024 + 1 = 256001 characters, one past the limit, so this send to action 9 fails.
        char[] big = new char[250 * 1024 + 1];
        Arrays.fill(big, 'x');
        echo.send(9, new String(big));
        echo.unregister(7);
        echo.send(7, "after unregister");
        // Without this idle the broadcasts stay queued and received would still be empty.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the first send arrives: 8 was never registered, 9 was too large, and 7 was
        // unregistered before its second send.
        assertEquals(Arrays.asList("7:{\"total\":1200}"), received);
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof DatasOverException);
    }

    /** A registered action broadcast by another installed app that lacks the dual-screen permission is not received. */
    @Test
    public void broadcastFromAnAppWithoutThePermissionIsNotReceived() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // The other package is installed without being granted the dual-screen permission.
        shadowOf(app.getPackageManager()).installPackage(other);
        EchoManager echo = EchoManager.getInstance(app);
        echo.setListener((action, data) -> received.add(action + ":" + data));
        echo.register(7);

        // The broadcast is sent from the other package's context, so it comes from an app without
        // the permission.
        app.createPackageContext(other.packageName, 0).sendBroadcast(
                new Intent("com.sankuai.dualscreen.action.7").putExtra(EchoExtras.DATAS_KEY, "{\"total\":1200}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(received.isEmpty());
    }
}
