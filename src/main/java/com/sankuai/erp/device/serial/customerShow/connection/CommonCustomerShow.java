/*
 * Opens a plain serial port for the generic customer display at 2400 baud and wraps it in a
 * DataSender for AbstractCustomerShow. The port comes either straight from the caller or, when
 * built from brand and model, from the first loaded config that names a customer-display serial.
 * If none does, the config matched for this brand, model and firmware is used. isConnected only
 * reports whether a port object is held, and disconnect releases and clears it.
 */
package com.sankuai.erp.device.serial.customerShow.connection;

import android.support.annotation.NonNull;

import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.DeviceConfigFactory;
import com.sankuai.erp.device.serial.assist.SerialPortFinder;
import com.sankuai.erp.device.serial.driver.DeviceConfigBean;
import com.sankuai.erp.device.serial.driver.SerialDevice;
import com.sankuai.erp.device.serial.driver.SerialPort;
import com.sankuai.erp.device.serial.driver.SerialPort2;
import com.sankuai.erp.device.util.ContextHolder;
import com.sankuai.erp.device.util.ValidateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用客显实现
 * 可以根据设备配置实现客显设备自适配
 */

public class CommonCustomerShow extends AbstractCustomerShow {
    private static final String TAG = "CommonCustomerShow";
    private SerialPort2 serialPort;

    private DeviceConfigBean.Serial deviceSerial;
    private SerialPortFinder serialAssist = new SerialPortFinder();

    public CommonCustomerShow(String brand, String model) {
        super(CustomerShowTypeEnum.COMMON_CUSTOMER_SHOW);
        String firmware = ContextHolder.getSystemProperty("ro.product.firmware", null);
        DeviceConfigBean deviceConfigBean = DeviceConfigFactory.getConfig2(brand, model, firmware);
        // The config lists are scanned twice here. The brand/model/firmware config is used only
        // when no loaded config names a display port, and deviceSerial stays null if neither
        // supplies one.
        if (findCustomerShowConfig() != null) {
            deviceSerial = findCustomerShowConfig().getCustomerShowSerial();
        } else if (deviceConfigBean != null) {
            deviceSerial = deviceConfigBean.getCustomerShowSerial();
        }

        DEVLog.i(TAG, "mDeviceSerial: " + deviceSerial);
    }

    /**
     * Returns the first config whose customer-display serial is non-null, or null for an empty
     * list or no match. getConfigs must not return null.
     */
    public DeviceConfigBean findCustomerShowConfig() {
        List<DeviceConfigBean> configBeans = DeviceConfigFactory.getConfigs();
        if (!configBeans.isEmpty()) {
            for (DeviceConfigBean deviceConfigBean : configBeans) {
                // 客显设备配置优先
                if (deviceConfigBean.getCustomerShowSerial() != null) {
                    return deviceConfigBean;
                }
            }
        }
        return null;
    }

    public CommonCustomerShow(@NonNull DeviceConfigBean.Serial serial) {
        super(CustomerShowTypeEnum.COMMON_CUSTOMER_SHOW);

        deviceSerial = serial;
        DEVLog.i(TAG, "mDeviceSerial: " + deviceSerial);
    }

    @Override
    protected DataSender connect() throws IOException {
        if (deviceSerial == null) {//自适配且根据配置中还是找不到客显的串口，肯定无法建立连接
            // Returning null rather than throwing ends the connect task without a retry. Because
            // isConnected stays false, the next display starts another attempt.
            return null;
        }

        SerialDevice device = null;
        // A valid name is used directly with the configured port. Otherwise SerialPortFinder
        // searches that single port number, passing the name through as it is.
        if (ValidateUtil.isValid(deviceSerial.getName())) {
            device = new SerialDevice(deviceSerial.getName(), deviceSerial.getPort());
        } else {
            ArrayList<SerialDevice> devices = serialAssist.findDevices(new int[]{deviceSerial.getPort()}, deviceSerial.getName());
            //取第一个就好
            if (devices != null && devices.size() > 0) {
                device = devices.get(0);
            }
        }
        if (null == device) {
            return null;
        }
        try {
            DEVLog.w(TAG, "device = " + device);
            serialPort = new SerialPort();
            // The baud rate is fixed at 2400 whatever the config says.
            serialPort.init(device.deviceFile, SerialDevice.BaudRate.B_2400.getBaudRate());
        } catch (IOException e) {
            DEVLog.e(TAG, "serial port connectWithMode failed", e);
            // The half-opened port is released and cleared so that isConnected reports false. The
            // IOException is then rethrown so the caller's retry loop takes over.
            serialPort.release();
            serialPort = null;
            throw e;
        }
        return new DataSender(serialPort);
    }

    @Override
    protected void disconnect() {
        if (serialPort != null) {
            serialPort.release();
            serialPort = null;
        }
    }

    @Override
    protected boolean isConnected() {
        // True as soon as a port object exists; it does not check that the device responds.
        return serialPort != null;
    }
}
