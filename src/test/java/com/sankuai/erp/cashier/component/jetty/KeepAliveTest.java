/*
 * Checks the two paths a boot broadcast can take. Each test empties the started-service queue,
 * sends ACTION_BOOT_COMPLETED, idles the main looper so the manifest's receiver runs, and then
 * reads the JettyAliveService intent it started. The first test also runs that service and waits
 * for the container start it asks for. The second first saves a bound, non-master state and checks
 * only the close flag.
 */
package com.sankuai.erp.cashier.component.jetty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sankuai.erp.bind.BindSdk;
import com.sankuai.erp.cashier.SignedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Local server link, keep-alive: the boot receiver of the manifest refreshes the local server's
 * container through JettyAliveService, which starts the container while it is not running; a bound
 * device that is not the master closes it instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class KeepAliveTest {

    @Test
    public void bootStartsTheKeepAliveServiceWhichStartsTheContainer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this, an intent the application queued while starting would be read below
        // instead of the receiver's.
        drainStartedServices(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent keepAlive = shadowOf(app).getNextStartedService();
        assertEquals(JettyAliveService.class.getName(), keepAlive.getComponent().getClassName());
        assertFalse(keepAlive.getBooleanExtra(JettyAliveService.CLOSE_JETTY_EXTRA, false));

        // startCommand(0, 1) hands the boot intent to onStartCommand with no flags and start id 1.
        ServiceController<JettyAliveService> service = Robolectric.buildService(JettyAliveService.class, keepAlive)
                .create().startCommand(0, 1);
        Intent container = null;
        // Polls up to 300 times at 10 ms, about three seconds, sleeping without idling the looper,
        // until the container intent shows up in the started-service queue.
        for (int i = 0; i < 300 && container == null; i++) {
            Thread.sleep(10);
            container = shadowOf(app).getNextStartedService();
        }
        // Destroyed before the assertions, so a failed assertion leaves no running service behind.
        service.destroy();
        assertEquals(JettyAliveService.CONTAINER_PACKAGE, container.getPackage());
        assertEquals(JettyAliveService.SERVICE_ACTION, container.getAction());
    }

    @Test
    public void boundSlaveDeviceClosesTheContainer() {
        Application app = RuntimeEnvironment.getApplication();
        // A shop id of 2 and a tenant id of 1 in the binding's preferences, together with
        // is_master_pos false below, make the device a bound slave, which is the case that sets
        // the close flag.
        BindSdk.getInstance().getPreferences().edit().putInt("current_poi_id", 2).putInt("current_tenant_id", 1).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_master_pos", false).commit();
        drainStartedServices(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent keepAlive = shadowOf(app).getNextStartedService();
        assertEquals(JettyAliveService.class.getName(), keepAlive.getComponent().getClassName());
        assertTrue(keepAlive.getBooleanExtra(JettyAliveService.CLOSE_JETTY_EXTRA, false));
    }

    private static void drainStartedServices(Application app) {
        // getNextStartedService removes the intent it returns, so the loop ends once the queue is
        // empty.
        while (shadowOf(app).getNextStartedService() != null) {
            // services the start asked for before the test
        }
    }
}
