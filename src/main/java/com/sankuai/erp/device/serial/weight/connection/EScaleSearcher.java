/*
 * Probes serial ports one at a time for up to 30 seconds to find one that is already sending data,
 * and reports the outcome exactly once through a SearchListener. Each round asks DeviceProvider
 * for a device, passing the names of ports already tried, opens it, makes a single timed read,
 * then closes and releases it whatever happens.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.DeviceWrapper;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.weight.ConnectTypeEnum;
import com.sankuai.erp.device.util.CommonUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 电子秤探测工具
 */
public class EScaleSearcher {
    private static final String TAG = "EScaleSearcher";
    /**
     * 串口探测超时时间 30 s
     */
    private static final int SEARCH_TIMEOUT_MS = 30 * 1000;

    /**
     * 串口探测读取等待时间 500 ms
     */
    private static final int SEARCH_INTERVAL_MS = 500;

    /**
     * 串口探测，用来确认当前安卓设备是否启用了电子秤驱动
     */

    public static void searchEScalePort(SearchListener listener) {
        if (null == listener) {
            DEVLog.e(TAG, "searchEScalePort() -> listener is null");
            return;
        }

        // Names of probed ports, appended before each open so they are passed to the next
        // getDeviceWrapper call.
        List<String> mPorts = new CopyOnWriteArrayList<>();
        long startTime = System.nanoTime();
        while (CommonUtil.elapsedMillis(startTime) <= SEARCH_TIMEOUT_MS) {
            DeviceWrapper weightDevice = DeviceProvider.getDeviceWrapper(ConnectTypeEnum.AUTO_CONNECT_TYPE, mPorts);
            // No candidate left ends the search at once rather than waiting for the timeout.
            if (weightDevice == null) {
                DEVLog.e(TAG, "没有找到电子秤设备");
                listener.onNotFound();
                return;
            }
            DEVLog.d(TAG, "设备名称：" + weightDevice.getName());
            try {
                mPorts.add(weightDevice.getName());
                weightDevice.setParams(9600, 8, 1, 0, 0, 2048, 1024);
                weightDevice.open();
                byte[] data = new byte[64];
                Arrays.fill(data, (byte) 0);
                // One read attempt; with SerialDeviceWrapper2 an idle port costs a 500 ms sleep,
                // and any positive count is taken as a scale.
                int readCount = weightDevice.readWithTimeout(data, 0, data.length, SEARCH_INTERVAL_MS);
                if (readCount <= 0) {
                    DEVLog.i(TAG, "设备：" + weightDevice.getName() + " 不是电子秤");
                    // The finally block still closes and releases this device before the next
                    // round.
                    continue;
                }

                DEVLog.i(TAG, "找到电子秤设备：" + weightDevice.getName());
                listener.onFound(weightDevice.getName());
                return;
            } catch (Exception e) {
                DEVLog.e(TAG, "没有找到电子秤设备 -> e:" + e.getMessage());
                listener.onNotFound();
                return;
            } finally {
                weightDevice.close();
                DeviceProvider.releaseDevice(weightDevice);
            }
        }
        DEVLog.e(TAG, "寻找超时");
        listener.onNotFound();
    }

    public interface SearchListener {
        void onFound(String port);

        void onNotFound();
    }
}
