/*
 * Wraps one DeviceWrapper behind the Channel interface, with every method synchronized on the
 * channel so reads, device swaps and close do not overlap. attachDevice opens the device it is
 * given, while reads and packet exchanges return -1 or null when no device is attached.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.sankuai.erp.device.DataPacket;
import com.sankuai.erp.device.DeviceWrapper;
import com.sankuai.erp.device.util.CommonUtil;

public class CommonChannel implements Channel {
    public static final String TAG = "CommonChannel";

    private DeviceWrapper device;

    @Override
    public synchronized void attachDevice(DeviceWrapper device) {
        this.device = device;
        if (this.device == null) {
            return;
        }
        this.device.open();
    }

    /**
     * Only the new device is opened here; the previous one is not closed by this method.
     */
    @Override
    public synchronized void replaceDevice(DeviceWrapper device) {
        attachDevice(device);
    }


    @Override
    public synchronized int readBytes(byte[] buffer, int offset, int length, int timeout) {
        if (device == null) {
            // Sleeping for the full timeout keeps a caller that loops on reads without a device
            // from spinning.
            CommonUtil.quietSleep(timeout);
            return -1;
        }
        return device.readWithTimeout(buffer, offset, length, timeout);
    }

    @Override
    public synchronized void close() {
        if (device != null) {
            device.close();
        }
    }

    @Override
    public synchronized DataPacket readPacketWithTimeout(byte[] buffer, int offset, int len,
                                                           int readTimeout, int writeTimeout) {
        if (device == null) {
            return null;
        }
        // Hands the slice and both timeouts to the device's writeAndRead together with fixed
        // values and returns its packet.
        return device.writeAndRead(buffer, offset, len, readTimeout, writeTimeout, 30, 22);
    }
    @Override
    public synchronized DataPacket readPacket(byte[] buffer, int readTimeout, int writeTimeout) {
        // A null command gives null without touching the device; otherwise the whole array is
        // sent.
        if (buffer == null) {
            return null;
        }
        return readPacketWithTimeout(buffer, 0, buffer.length, readTimeout, writeTimeout);
    }
}
