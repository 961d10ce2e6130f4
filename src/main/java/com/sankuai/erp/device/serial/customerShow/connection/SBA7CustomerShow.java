/*
 * Runs the Newsmy S16 customer display over a USB serial device obtained from DeviceFactory. It
 * reuses AbstractCustomerShow's task flow but opens the device lazily. connect returns a
 * DataSender whose write queues a job on the shared executor. That job looks up and configures the
 * device when none is held, then writes synchronously with a one-second timeout. isConnected
 * always reports true, so display never takes the pending or reconnect path.
 */
package com.sankuai.erp.device.serial.customerShow.connection;

import com.felhr.usbserial.UsbSerialInterface;
import com.sankuai.erp.device.ConfigurableDevice;
import com.sankuai.erp.device.DeviceFactory;
import com.sankuai.erp.device.DeviceType;
import com.sankuai.erp.device.UsbSerialDevice;
import com.sankuai.erp.device.log.DEVLog;

import java.io.IOException;

/**
 * 萨宝A7客显
 */

public class SBA7CustomerShow extends AbstractCustomerShow {
    /**
     * Volatile because it is set inside executor jobs and read by disconnect on the thread that
     * calls release.
     */
    private volatile UsbSerialInterface serialPort = null;

    private volatile ConfigurableDevice device = null;

    private static final int TIMEOUT_MS = 1000;

    private static final int BAUD_RATE = 2400;

    private static final int DATA_BITS = 8;

    private static final int STOP_BITS = 1;

    private static final int NO_PARITY = -1;

    public SBA7CustomerShow() {
        super(CustomerShowTypeEnum.SA_BAO_A7_CUSTOMER_SHOW);
        DEVLog.i("CustomerShowHelper", "SBA7CustomerShow init");
    }

    /**
     * 不存在断线重连，因此使用单独逻辑：每次发数据时候检查连接是否可用
     */
    @Override
    protected DataSender connect() throws IOException {
        // A null port is passed because the overridden write never touches the base class's
        // stream.
        DataSender dataSender = new DataSender(null) {
            @Override
            protected void write(final byte[] data) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The lookup is repeated on every write until both a device and its port
                        // are held; a failed lookup is not cached.
                        if (serialPort == null || device == null) {
                            //仅在发数据时候连接
                            device = DeviceFactory.getInstance().getDevice(DeviceType.KEXIAN_DEVICE);
                            // Only a UsbSerialDevice supplies a port. Any other device leaves
                            // serialPort null, so this write is dropped and the next write looks
                            // up the device again.
                            if (device != null && device instanceof UsbSerialDevice) {
                                // Sets 2400 baud, 8 data bits and 1 stop bit.
                                device.configure(BAUD_RATE, DATA_BITS, STOP_BITS, NO_PARITY, -1);
                                serialPort = ((UsbSerialDevice) device).getUsbSerial();
                            }
                        }
                        if (serialPort == null || device == null) {
                            return; //上面都没连上
                        }
                        try {
                            // Errors are printed, not rethrown, so the executor keeps running and
                            // the next write tries the same port again.
                            serialPort.syncWrite(data, TIMEOUT_MS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
        return dataSender;
    }

    /**
     * 释放串口与设备
     */
    @Override
    protected void disconnect() {
        // Closes the port and then the device, each only if it was obtained.
        if (serialPort != null) {
            serialPort.syncClose();
        }
        if (device != null) {
            device.close();
        }
    }

    @Override
    protected boolean isConnected() {
        return true;
    }
}
