package com.sankuai.peripheral.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.peripheral.manage.DeviceConnection;
import com.sankuai.peripheral.manage.DeviceManager;
import com.sankuai.peripheral.manage.Exclusive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The peripheral registry as the customer display uses it: devices listed and claimed through
 * DeviceManager, settings read through ConfigCenter2 by priority with their listeners told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeripheralConfigTest {
    private final List<String> told = new ArrayList<>();
    private final ValueListener listener = (key, value) -> told.add(value);

    /** Default, then an override (told); a lower-priority value is not told but a tie is, and the best value wins. */
    @Test
    public void configResolvesByPriorityAndTellsItsListener() {
        assertEquals("9600", ConfigCenter2.registerListener("show.baud", "9600", listener));
        ConfigCenter2.setConfig("show.baud", "115200");
        assertEquals("115200", ConfigCenter2.getConfig("show.baud"));
        ConfigCenter2.setConfigWithPriority("show.baud", ConfigCenter2.PRIORITY_FILE, "4800");
        ConfigCenter2.setConfigWithPriority("show.baud", ConfigCenter2.PRIORITY_OVERRIDE, "19200");
        assertEquals("[115200, 19200]", told.toString());
        assertEquals("19200", ConfigCenter2.getConfig("show.baud"));
    }

    /** Without device support no device is listed; a claim is held once, and a connection that can't open gives it back. */
    @Test
    public void deviceClaimsAreExclusive() {
        DeviceManager manager = DeviceManager.getInstance();
        assertTrue(manager.listDevices().isEmpty());
        Exclusive show = new Exclusive(Exclusive.CUSTOMER_SHOW, "GP", "CustomerShowHelper");
        assertTrue(manager.acquireExclusive("/dev/ttyS1", show));
        assertFalse(manager.acquireExclusive("/dev/ttyS1", new Exclusive(Exclusive.SCALE, "DH", "Scale")));
        manager.releaseExclusive("/dev/ttyS1");
        DeviceConnection connection = manager.openConnection("/dev/ttyS1", show);
        assertFalse(connection.open());
        assertFalse(manager.isDeviceExclusive("/dev/ttyS1"));
    }
}
