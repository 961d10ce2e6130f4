/*
 * Checks printer discovery in Robolectric. The USB test registers two devices with the shadow
 * UsbManager and collects the USB search's results as a list. The Bluetooth test subscribes to the
 * Bluetooth search, then sends found broadcasts followed by a discovery-finished broadcast. Each
 * test sets up devices or permissions before PrinterProxy.init, and tearDown releases the proxy
 * after each test.
 */
package com.sankuai.erp.cashier.print.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrinterWidthEnum;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.cashier.print.util.PrinterUtils;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.SearchPrintTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import io.reactivex.subscribers.TestSubscriber;

/**
 * Printer search as the add-printer screen runs it for USB (PrinterSearchFactory's USB search on the
 * app's printer environment): a printer-class device plugged in is found under its puid
 * (/vendor/product/0000/bus/device), a device of another class (a keyboard) is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class PrinterSearchTest {

    /**
     * Releasing after each test keeps the singleton's state out of the next test.
     */
    @After
    public void tearDown() {
        PrinterProxy.getInstance().release();
    }

    @Test
    public void usbSearchFindsThePrinterOnly() {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        // The two devices differ in interface class: the printer class here, HID for the second
        // device.
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/002", 0x0483, 0x5720, UsbConstants.USB_CLASS_PRINTER), true);
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/003", 0x046d, 0xc31c, UsbConstants.USB_CLASS_HID), true);
        // init runs after both devices are added, so the search sees both.
        PrinterProxy.getInstance().init(RuntimeEnvironment.getApplication());

        // toList waits for the search to complete and gathers every result.
        List<SearchPrintTO> found = PrinterSearchFactory.getSearch(PrinterTypeEnum.USB).search().toList().blockingGet();
        assertEquals(1, found.size());
        // The puid is the vendor and product ids as four hex digits, then 0000, then the bus and
        // device numbers from the device name: bus 001 stays 001, and device 002 becomes 0002.
        assertEquals("/0483/5720/0000/001/0002", found.get(0).getPuid());
        assertEquals(DriverType.USB.getType(), found.get(0).getType());
    }

    /**
     * Bluetooth search as the add-printer screen runs it: discovery on the device's adapter; a device
     * named as a printer is offered (58 mm, under its MAC), a phone is not.
     */
    @Test
    public void bluetoothSearchFindsNamedPrintersOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both location permissions and the scan and connect permissions that newer Android
        // versions require for Bluetooth discovery.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrinterProxy.getInstance().init(app);

        // test() subscribes before any broadcast is sent, so the receivers are in place when the
        // devices are reported.
        TestSubscriber<SearchPrintTO> found = PrinterSearchFactory.getSearch(PrinterTypeEnum.BLUETOOTH).search().test();
        for (BluetoothDevice device : new BluetoothDevice[] {bluetooth("00:11:22:33:44:55", "BT-Printer58", 0x0680),
                bluetooth("66:77:88:99:AA:BB", "Li's phone", 0x0200)}) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        // The discovery-finished broadcast is what lets the search complete.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        // Idling delivers the queued broadcasts in the order they were sent.
        shadowOf(Looper.getMainLooper()).idle();

        found.assertComplete();
        assertEquals(1, found.values().size());
        assertEquals("BT-Printer58", found.values().get(0).getBrand());
        // The expected puid goes through the app's own addBluetoothPrefix, so the test follows
        // whatever prefix rule that method applies.
        assertEquals(PrinterUtils.addBluetoothPrefix("00:11:22:33:44:55"), found.values().get(0).getPuid());
        assertEquals(PrinterWidthEnum.WIDTH_58.getWidth(), found.values().get(0).getWidth());
    }

    /**
     * ReflectionHelpers calls BluetoothClass's constructor directly, building it from the raw
     * class int.
     */
    private static BluetoothDevice bluetooth(String mac, String name, int deviceClass) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    /**
     * Builds one configuration holding a single interface of the given class; the serial is
     * derived from the product id, both in the builder and in the reader stub.
     */
    private static UsbDevice device(String name, int vendor, int product, int interfaceClass) {
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0, 50);
        configuration.setInterfaces(new Parcelable[] {new UsbInterface(0, 0, "if0", interfaceClass, 0, 0)});
        return new UsbDevice.Builder(name, vendor, product, 0, 0, 0, "maker", "device", "1.0",
                new UsbConfiguration[] {configuration}, "SN-" + product, false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN-" + product;
                    }
                });
    }
}
