/*
 * Static USB printer helpers. They get UsbManager through AndroidEnvironment's context, keep only
 * attached devices that have a printer-class interface, and build or match each device's string
 * id. findDevice relies on getUid producing the same string for the same attached device every
 * time.
 */
package com.sankuai.erp.print.v2;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * USB 打印机：打印类设备的 puid 形如 /04b8/0e15/0000/001/0002（厂商号/产品号/0000/总线号/设备号），以 USB 驱动类型的前缀 "/" 开头
 */
final class UsbUtils {

    private UsbUtils() {
    }

    static UsbManager getUsbManager() {
        Context context = AndroidEnvironment.getContext();
        // Null when no context is set; callers then see no devices.
        return context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * 接在本机上的 USB 打印类设备
     */
    static List<UsbDevice> getUsbDevices() {
        List<UsbDevice> printers = new ArrayList<>();
        UsbManager usbManager = getUsbManager();
        // Returns an empty list, never null, when no manager or device list is available.
        if (usbManager == null || usbManager.getDeviceList() == null) {
            return printers;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (findPrinterInterface(device) != null) {
                printers.add(device);
            }
        }
        return printers;
    }

    static String getUid(UsbDevice device) {
        // 设备路径为 /dev/bus/usb/<总线号>/<设备号>
        String[] path = device.getDeviceName() == null ? new String[0] : device.getDeviceName().split("/");
        // The bus is the second-to-last path segment, e.g. /dev/bus/usb/001/002 splits into ["",
        // dev, bus, usb, 001, 002] and gives 001; with fewer than two segments it falls back to
        // 000.
        String bus = path.length >= 2 ? path[path.length - 2] : "000";
        // The fallback device number is the device id mod 1000, which keeps it to at most three
        // digits.
        int number = device.getDeviceId() % 1000;
        if (path.length >= 1) {
            try {
                // Parsing drops leading zeros and %04d pads them back, so 002 becomes 0002.
                number = Integer.parseInt(path[path.length - 1]);
            } catch (NumberFormatException ignored) {
                // 不是数字时用设备 id
            }
        }
        // Vendor and product become four-digit lower-case hex, e.g. vendor 0x04B8, product 0x0E15
        // and path /dev/bus/usb/001/002 give /04b8/0e15/0000/001/0002.
        return String.format(Locale.US, "/%04x/%04x/0000/%s/%04d", device.getVendorId(), device.getProductId(), bus,
                number);
    }

    static UsbDevice findDevice(String uid) {
        for (UsbDevice device : getUsbDevices()) {
            // Exact string match, so a printer moved to another bus or port gets a different id
            // and is not found.
            if (getUid(device).equals(uid)) {
                return device;
            }
        }
        return null;
    }

    static UsbInterface findPrinterInterface(UsbDevice device) {
        // The first printer-class interface wins when a device has several.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return usbInterface;
            }
        }
        return null;
    }
}
