package com.sankuai.erp.device.serial.customerShow;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;

import com.sankuai.erp.device.serial.driver.DeviceConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The serial customer display (CustomerShowHelper -> CommonCustomerShow -> DataSender): the amount
 * shown goes to the display's serial port as its mode command and then its text frame, with
 * everything but the digits and the point dropped. The port is a plain device file here (one
 * under /dev/shm, which the serial code takes as a device path). A sandbox of its own: the helper
 * is a singleton.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.device.serial.customerShow.sandbox")
public class CustomerDisplayTest {

    @Test
    public void totalIsSentToTheDisplaysPort() throws Exception {
        File port = new File("/dev/shm/ttyCustomerShow" + 7);
        port.delete();
        port.createNewFile();
        CustomerShowHelper helper = CustomerShowHelper.getInstance();
        try {
            helper.initWithSerial(new DeviceConfigBean.Serial("/dev/shm/ttyCustomerShow", 7, 0));
            Thread.sleep(300); // the port opens on the display's own thread
            helper.displayData(DisplayDataTypeEnum.TOTAL_PRICE, "¥12.50元");
            byte[] expected = {27, 's', '2', 27, 'Q', 'A', '1', '2', '.', '5', '0', 13};
            for (int i = 0; i < 100 && port.length() < expected.length; i++) {
                Thread.sleep(20); // the display writes on its own thread
            }
            assertArrayEquals(expected, Files.readAllBytes(port.toPath()));
        } finally {
            helper.release();
            port.delete();
        }
    }
}
