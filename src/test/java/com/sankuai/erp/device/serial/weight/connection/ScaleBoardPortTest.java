package com.sankuai.erp.device.serial.weight.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.sankuai.erp.device.DeviceWrapper;
import com.sankuai.erp.device.serial.weight.ConnectTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The serial scale's port, as the scale connection asks for it (DeviceProvider, serial): a till
 * without a mainboard port file or peripheral port settings takes the default entry of the board
 * file the app ships (SerialConfig.json), /dev/ttyS1. This machine has no such port, so it does
 * not open. A sandbox of its own: the provider and the port config are cached statically.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.device.serial.weight.connection.sandbox")
public class ScaleBoardPortTest {

    @Test
    public void defaultBoardEntryGivesTheScalePort() {
        DeviceWrapper port = DeviceProvider.getDeviceWrapper(ConnectTypeEnum.SERIAL_TYPE);
        try {
            assertEquals("/dev/ttyS1", port.getName());
            assertFalse(port.open());
        } finally {
            DeviceProvider.releaseDevice(port);
        }
    }
}
