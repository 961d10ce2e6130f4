/*
 * USB channel that adds a verification step in the encrypt hook for supported Lqk devices.
 * isSupport accepts a device only when Build.MODEL exactly matches one of the listed models and
 * the puid starts with one of the listed prefixes.
 */
package com.sankuai.erp.print.v2;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.os.Build;

import com.ixsalia.lqkprint.LqkPrintManager;
import com.sankuai.print.log.Logger;
import com.sankuai.print.log.LoggerFactory;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class LqkEncryptUsbChannel extends AndroidUsbChannel {

    private static final Logger log = LoggerFactory.getLogger("LqkEncryptAndroidUsbChannel");

    private static HashSet<String> supportedModels = new HashSet<>();

    private static HashSet<String> supportedPuidPrefixes = new HashSet<>();

    static {
        supportedModels.add("A7");
        supportedModels.add("LN-A64");
        supportedModels.add("Q10");
        supportedModels.add("Q11");
        supportedModels.add("QUAD-CORE A33 Ococci");
        supportedModels.add("QUAD-CORE A64 p1");
        supportedModels.add("rk312x");
        supportedModels.add("rk3188");
        supportedModels.add("S1");
        supportedModels.add("eagle-pos");
        supportedPuidPrefixes.add("/1305/8213");
        supportedPuidPrefixes.add("/1305/8211");
    }

    /**
     * The model is checked first with a case-sensitive exact match. A puid that passes the model
     * check must be non-null, or startsWith throws a NullPointerException.
     */
    static boolean isSupport(String puid) {
        if (!supportedModels.contains(Build.MODEL)) {
            log.info("isSupport() -> model:{} is not support", Build.MODEL);
            return false;
        }
        for (String temp : supportedPuidPrefixes) {
            if (puid.startsWith(temp)) {
                return true;
            }
        }
        log.info("isSupport() -> puid:{} is not support", puid);
        return false;
    }

    LqkEncryptUsbChannel(String puid, AtomicBoolean cancelled) {
        super(puid, cancelled);
    }

    @Override
    protected void encrypt(UsbDeviceConnection connection, UsbEndpoint usbEpOut) {
        // The verification result is only logged. A false result neither throws nor stops the
        // channel from being used.
        boolean ret = LqkPrintManager.INSTANCE.requireVerify(connection, usbEpOut);
        log.info("encryptUsbDevice() -> puid:{} -> result:{}", puid, ret);
    }

}
