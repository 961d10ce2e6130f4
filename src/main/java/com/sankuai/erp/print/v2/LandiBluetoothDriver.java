/*
 * Bluetooth printer driver that keeps everything from BluetoothDriver except how the target
 * address is chosen: it scans bonded devices instead.
 */
package com.sankuai.erp.print.v2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.sankuai.erp.core.bean.DriverInstructionSet;
import com.sankuai.erp.core.bean.DriverParams;
import com.sankuai.erp.core.bean.DriverType;
import com.sankuai.erp.core.driver.DriverConfig2;
import com.sankuai.erp.print.driver.bluetooth.BluetoothDriver;

/**
 * 没有联迪打印服务的联迪机器：经蓝牙连接已配对的联迪打印机
 */
public class LandiBluetoothDriver extends BluetoothDriver {

    public LandiBluetoothDriver(String puid, DriverParams params, DriverConfig2 config, DriverType driverType,
                                DriverInstructionSet driverInstructionSet) {
        super(puid, params, config, driverType, driverInstructionSet);
    }

    /**
     * puid 中没有地址，取名字含 Landi 的已配对设备；没有时返回 null，连接失败
     */
    @Override
    protected String getMacAddress() {
        // getDefaultAdapter returns null on devices without Bluetooth hardware, so no address can
        // be found.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        try {
            // The first bonded device whose name matches is returned, so with two paired Landi
            // printers the choice follows the set's iteration order.
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                // Upper-casing makes the match case-insensitive, e.g. "Landi-P1" matches; devices
                // without a name are skipped.
                if (device.getName() != null && device.getName().toUpperCase().contains("LANDI")) {
                    return device.getAddress();
                }
            }
        } catch (SecurityException e) {
            // Missing Bluetooth permission is treated the same as finding no matching device.
            return null;
        }
        return null;
    }
}
