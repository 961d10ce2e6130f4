package com.sankuai.erp.cashier.print.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.sankuai.erp.cashier.SignedApplication;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.proxy.PrinterProxy;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.SearchPrintTO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Printer search as the add-printer screen runs it for USB (PrinterSearchFactory's USB search on the
 * app's printer environment): a printer-class device plugged in is found under its puid
 * (/vendor/product/0000/bus/device), a device of another class (a keyboard) is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedApplication.class)
public class PrinterSearchTest {

    @After
    public void tearDown() {
        PrinterProxy.getInstance().release();
    }

    @Test
    public void usbSearchFindsThePrinterOnly() {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/002", 0x0483, 0x5720, UsbConstants.USB_CLASS_PRINTER), true);
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/003", 0x046d, 0xc31c, UsbConstants.USB_CLASS_HID), true);
        PrinterProxy.getInstance().init(RuntimeEnvironment.getApplication());

        List<SearchPrintTO> found = PrinterSearchFactory.getSearch(PrinterTypeEnum.USB).search().toList().blockingGet();
        assertEquals(1, found.size());
        assertEquals("/0483/5720/0000/001/0002", found.get(0).getPuid());
        assertEquals(DriverType.USB.getType(), found.get(0).getType());
    }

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
