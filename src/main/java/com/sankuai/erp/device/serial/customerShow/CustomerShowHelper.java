/*
 * Process-wide entry point that holds at most one CustomerShow connection. Every init variant goes
 * through connect, which releases any previous connection before asking the factory for a new one
 * and starting it. displayData trims the text to its digits before passing it on. Display, release
 * and the swap inside connect all lock on the helper, so none of them acts on a connection while
 * another replaces it. Callers must initialise first; until then displayData only logs a warning.
 */
package com.sankuai.erp.device.serial.customerShow;

import com.sankuai.erp.device.DeviceComponents;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.customerShow.connection.CustomerShow;
import com.sankuai.erp.device.serial.customerShow.connection.CustomerShowTypeEnum;
import com.sankuai.erp.device.serial.customerShow.util.NumericStringUtil;
import com.sankuai.erp.device.serial.driver.DeviceConfigBean;
import com.sankuai.peripheral.annotation.NonNull2;
import com.sankuai.peripheral.manage.Device;
import com.sankuai.peripheral.manage.DeviceManager;
import com.sankuai.peripheral.util.Preconditions;
import com.sankuai.peripheral.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客显Helper类，用于提供客显相关的连接和显示功能
 */

public class CustomerShowHelper {

    private static final String TAG = "CustomerShowHelper";

    /**
     * 允许显示的最大字符数
     */
    private static final int MAX_DATA_LENGTH = 8;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed helper.
     */
    private static volatile CustomerShowHelper instance;

    /**
     * Guarded by the helper's monitor and null until the first connect.
     */
    private CustomerShow customerShow;

    public static CustomerShowHelper getInstance() {
        if (instance == null) {
            synchronized (CustomerShowHelper.class) {
                if (instance == null) {
                    instance = new CustomerShowHelper();
                }
            }
        }
        return instance;
    }

    private CustomerShowHelper() {
    }

    /**
     * 初始化默认客显设备
     */
    public synchronized void init() {
        DEVLog.i(TAG, "init");
        // Null type and null serial leave the factory to decide both the display kind and its
        // port.
        connect(null, null);
    }

    /**
     * 初始化客显设备
     *
     * @param serial 配置中的设备
     * @return 是否允许初始化客显设备
     */
    public boolean initWithSerial(@NonNull2 DeviceConfigBean.Serial serial) {
        DEVLog.i(TAG, "init whit " + serial);
        // Despite the NonNull2 annotation, a null serial is reported by returning false rather
        // than by throwing.
        if (serial == null) {
            DEVLog.e(TAG, "[changeCustomerShow] customerShowSerial is null");
            return false;
        }
        connect(null, serial);
        return true;
    }

    /**
     * 初始化指定型号的客显设备
     *
     * @param customerShowType 客显设备的型号枚举
     * @param serial           配置中的串口设备，交由客显实现来应用它
     */
    public void initCustomerShow(CustomerShowTypeEnum customerShowType, DeviceConfigBean.Serial serial) {
        DEVLog.i(TAG, "init " + customerShowType + " custom show whit " + serial);
        // Unlike initWithSerial, null arguments here are rejected by Preconditions.checkNotNull
        // instead of producing a false result.
        Preconditions.checkNotNull(customerShowType, "CustomerShowTypeEnum is null.");
        Preconditions.checkNotNull(serial, "Serial is null.");

        connect(customerShowType, serial);
    }

    private void connect(CustomerShowTypeEnum customerShowType, DeviceConfigBean.Serial serial) {
        //将串口SDK的日志转交DEVLog输出
        DeviceManager.setLogger(new DeviceLoggerAdapter());
        synchronized (this) {
            // The old connection is released before the replacement is created, so its port and
            // threads are let go before a new connection may open the same port.
            if (customerShow != null) {
                DEVLog.i(TAG, "Disconnect old customer show -> " + customerShow);
                customerShow.release();
            }

            customerShow = DeviceComponents.getCustomerShowFactory().createCustomerShow(customerShowType, serial);
            // Called while the lock is held. AbstractCustomerShow subclasses only queue a connect
            // task here, but GPCustomerShow opens its port synchronously.
            customerShow.start();
        }
    }

    /**
     * 以指定的方式展示数据
     *
     * @param displayDataType 展示的方式
     * @param data            展示的数据
     *                        注意：data不能为null或空，否则将抛出[{@link NullPointerException }]异常
     */
    public void displayData(DisplayDataTypeEnum displayDataType, String data) {
        DEVLog.i(TAG, "displayData -> type = " + displayDataType + ", data = " + data);
        Preconditions.checkNotNull(displayDataType, "displayDataType is null.");
        if (StringUtils.isEmpty(data)) {
            // An empty string is reported as a NullPointerException, matching the javadoc, not as
            // an illegal argument.
            throw new NullPointerException("data is empty.");
        }
        // 提取出待显示的数字部分
        String contentToShow = NumericStringUtil.truncateDigits(data, MAX_DATA_LENGTH);
        // A null result from truncateDigits, limited to MAX_DATA_LENGTH characters, means nothing
        // displayable was found, so the call returns quietly.
        if (contentToShow == null) {
            DEVLog.e(TAG, "Content to display do not contain the valid data!");
            return;
        }

        synchronized (this) {
            if (customerShow == null) {
                DEVLog.w(TAG, "CustomerShow has not been initialized!");
                return;
            }
            // AbstractCustomerShow subclasses queue the work and return at once, while
            // GPCustomerShow writes on the caller's thread.
            customerShow.display(displayDataType, contentToShow);
        }
    }

    public void release() {
        DEVLog.i(TAG, "release");
        synchronized (this) {
            // The field keeps the released object, so a later displayData is still passed to it;
            // call an init method again to get a working connection.
            if (customerShow != null) {
                customerShow.release();
            }
        }
    }

    /**
     * 列出所有可用的串口设备名称
     *
     * @return 可用串口设备名称列表
     */
    public List<String> getSerialDeviceNames() {
        List<Device> devices = DeviceManager.getInstance().listDevices();
        List<String> serialDeviceNames = new ArrayList<>(devices.size());
        for (Device device : devices) {
            // Only SERIAL and U2S devices are kept. The list is presized to the total device
            // count, so it may have spare capacity.
            if (device.type != Device.Type.SERIAL && device.type != Device.Type.U2S) {
                continue;
            }
            serialDeviceNames.add(device.deviceName);
        }
        return serialDeviceNames;
    }
}
