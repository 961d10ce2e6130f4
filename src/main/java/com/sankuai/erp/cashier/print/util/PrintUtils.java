/*
 * Static Bluetooth helpers for the print module: they check whether the device has a Bluetooth
 * adapter, stop any search still running on the shared PrinterProxy before a new one, and decide
 * whether a saved printer config matches a paired Bluetooth device that looks like a printer.
 * Errors are caught and turned into a false result.
 */
package com.sankuai.erp.cashier.print.util;

import com.sankuai.erp.cashier.print.proxy.PrinterProxy;

import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;

import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDeviceInfo;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDriver;
import com.sankuai.erp.print.driver.bluetooth.BluetoothException;

import java.util.List;

/**
 * 打印相关工具方法
 */

public class PrintUtils {
    private static final String TAG = "BluetoothUtil";

    /**
     * 设备是否支持蓝牙
     */
    public static boolean isBluetoothSupported() {
        try {
            // On Android the default adapter is null when the device has no Bluetooth hardware.
            return BluetoothAdapter.getDefaultAdapter() != null;
        } catch (Exception e) {
            Logger2.error(TAG, "判断是否支持蓝牙出错", e);
        }
        // Reached only when the adapter lookup throws.
        return false;
    }

    /**
     * 开始搜索前停止上一次未结束的搜索
     */
    public static void prepareSearch() {
        // Call before starting a new search so two searches never overlap.
        PrinterProxy.getInstance().stopSearch();
    }

    public static boolean isBluetoothOpen() {
        try {
            BluetoothAdapter.getDefaultAdapter();
            return false;
        } catch (Exception e) {
            Logger2.error(TAG, "判断蓝牙是否开启出错", e);
        }
        return false;
    }

    /**
     * 是否是打印机蓝牙
     */
    public static boolean isBluetoothPrinter(PrintConfigTO printConfigTO) {
        // True only for a paired device whose name looks like a printer and whose address equals
        // the puid without the Bluetooth prefix.
        try {
            // A BluetoothException while listing devices is printed, not logged through Logger2,
            // and falls through to false.
            List<BluetoothDeviceInfo> list = BluetoothDriver.getDevices();
            for (BluetoothDeviceInfo deviceInfo : list) {
                // The puid "BLUETOOTH－AA:BB" becomes "AA:BB" before it is compared with the device
                // address.
                if (deviceInfo.isPaired() && isPrinterName(deviceInfo.getName()) && TextUtils.equals(PrinterUtils.removeBluetoothPrefix(printConfigTO.getPuid()), deviceInfo.getAddress())) {
                    return true;
                }
            }
            return false;
        } catch (BluetoothException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 是否是打印机名
     */
    public static boolean isPrinterName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // Lower-cased first, so "rint" matches "Printer", "PRINT" and "BtPrint"; null or empty
        // gives false.
        name = name.toLowerCase();
        return name.contains("rint") || name.contains("打印");
    }
}
