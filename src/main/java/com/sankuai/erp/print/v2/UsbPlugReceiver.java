/*
 * Broadcast receiver kept as one static instance. register installs it for USB-attached broadcasts
 * and unregister removes it; both are synchronized on the class, so the static field matches what
 * is registered. On each attach, only devices with a printer-class interface are reported to
 * PrinterSdk as a USB printer in INIT status, with the puid from UsbUtils.getUid.
 */
package com.sankuai.erp.print.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.sankuai.erp.core.PrinterSdk;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.print.log.Logger2;
import com.sankuai.print.log.LoggerFactory2;

/**
 * USB 打印机即插即用：插入打印类设备时通知打印 SDK 的即插即用监听
 */
final class UsbPlugReceiver extends BroadcastReceiver {

    private static final Logger2 LOG = LoggerFactory2.getLogger("UsbPlugReceiver");

    /**
     * Non-null exactly while a receiver registered through register is active; it also guards
     * against registering twice.
     */
    private static UsbPlugReceiver registered;

    static synchronized void register(Context context) {
        if (registered != null) {
            return;
        }
        registered = new UsbPlugReceiver();
        // Only attach events are received; removing a printer is not reported here.
        context.registerReceiver(registered, new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED));
    }

    static synchronized void unregister(Context context) {
        if (registered == null) {
            return;
        }
        try {
            // Android throws IllegalArgumentException for a receiver not registered on this
            // Context; it is logged and the field is still cleared.
            context.unregisterReceiver(registered);
        } catch (IllegalArgumentException e) {
            LOG.error("unregister() -> {}", e.getMessage());
        }
        registered = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        // Devices without a printer interface, such as keyboards or storage, are ignored.
        if (device == null || UsbUtils.findPrinterInterface(device) == null) {
            return;
        }
        SearchPrintTO printTO = new SearchPrintTO();
        // findDevice matches against the same getUid format, so this puid can locate the device
        // again.
        printTO.setPuid(UsbUtils.getUid(device));
        printTO.setType(DriverType.USB.getType());
        printTO.setStatus(DriverStatus.INIT.getCode());
        LOG.info("onReceive() -> usb printer attached: {}", printTO.getPuid());
        PrinterSdk.notifyPlugAndPlay(printTO);
    }
}
