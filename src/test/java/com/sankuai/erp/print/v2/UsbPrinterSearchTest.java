package com.sankuai.erp.print.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.search.PrinterSearchFactory;
import com.sankuai.erp.core.PrinterSdk;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.SearchPrintTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Printer search for USB printers, as the print settings page runs it (PrinterSearchFactory's USB
 * search -> PrinterSdk -> the Android environment's driver store): a printer-class device plugged
 * into the till is found under its vendor/product/bus/device puid; a device of another class is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbPrinterSearchTest {

    @Test
    public void pluggedPrinterIsFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidEnvironment.INSTANCE.init(app);
        PrinterSdk.init(AndroidEnvironment.INSTANCE);
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/002", 0x04b8, 0x0e15, UsbConstants.USB_CLASS_PRINTER), true);
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/003", 0x046d, 0xc31c, UsbConstants.USB_CLASS_HID), true);

        List<SearchPrintTO> found = PrinterSearchFactory.getSearch(PrinterTypeEnum.USB).search().toList().blockingGet();
        assertEquals(1, found.size());
        assertEquals("/04b8/0e15/0000/001/0002", found.get(0).getPuid());
        assertEquals(DriverType.USB.getType(), found.get(0).getType());
    }

    /** A device with one interface of the given class, as the USB host lists it. */
    private static UsbDevice device(String name, int vendor, int product, int interfaceClass) {
        UsbInterface usbInterface = new UsbInterface(0, 0, null, interfaceClass, 1, 2);
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(new UsbInterface[] {usbInterface});
        return new UsbDevice.Builder(name, vendor, product, 0, 0, 0, "maker", "model", "1.0",
                new UsbConfiguration[] {configuration}, "SN", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "SN";
                    }
                });
    }
}
