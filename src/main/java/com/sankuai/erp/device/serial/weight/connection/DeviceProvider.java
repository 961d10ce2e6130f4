/*
 * Static helper that finds, counts and releases scale devices, taking USB ones from DeviceManager
 * and serial ones from SerialManager. sDevice holds the device most recently chosen by
 * getDeviceWrapper, and lastConnectType the channel last used in auto mode. needAutoChange reads
 * sDevice to decide whether auto mode switches between serial and USB on the next call. These
 * statics are shared by all callers and this class does no locking around them.
 */
package com.sankuai.erp.device.serial.weight.connection;

import android.support.annotation.Keep;

import com.sankuai.erp.device.DeviceManager;
import com.sankuai.erp.device.DeviceType;
import com.sankuai.erp.device.DeviceWrapper;
import com.sankuai.erp.device.UsbDeviceWrapper;
import com.sankuai.erp.device.serial.weight.ConnectTypeEnum;
import com.sankuai.erp.device.util.CommonUtil;

import java.util.List;

@Keep
public class DeviceProvider {
    private static DeviceWrapper sDevice;
    private static ConnectTypeEnum lastConnectType = ConnectTypeEnum.SERIAL_TYPE;

    /**
     * Fetched once, when the class loads.
     */
    private static final List<SerialDeviceWrapper2> DEVICE_LIST = SerialManager.getAllWrappers();

    /**
     * Overload that excludes no device names.
     */
    public static DeviceWrapper getDeviceWrapper(ConnectTypeEnum connectType) {
        return getDeviceWrapper(connectType,null);
    }

    public static DeviceWrapper getDeviceWrapper(ConnectTypeEnum connectType,List<String> deviceNameList) {
        // Auto mode flips channel only when the last pick found nothing; e.g. last SERIAL with
        // sDevice null gives USB now, while a non-null sDevice keeps SERIAL.
        if (connectType == ConnectTypeEnum.AUTO_CONNECT_TYPE) {
            if (!needAutoChange()) {
                connectType = lastConnectType;
            } else if (lastConnectType == ConnectTypeEnum.SERIAL_TYPE) {
                connectType = ConnectTypeEnum.USB_TYPE;
            } else {
                connectType = ConnectTypeEnum.SERIAL_TYPE;
            }
            lastConnectType = connectType;
        }
        // deviceNameList names devices already tried; both the USB and the serial branches skip
        // them.
        if(connectType == ConnectTypeEnum.USB_TYPE){
            sDevice = DeviceManager.getInstance().acquireDevice(DeviceType.ESCALE_DEVICE, deviceNameList,"");
        }else if (DEVICE_LIST != null) {
            sDevice = null;
            for(SerialDeviceWrapper2 wrapper : DEVICE_LIST) {
                if (wrapper != null) {
                    if(deviceNameList != null && deviceNameList.contains(wrapper.getName())) {
                        continue;
                    }
                    sDevice = wrapper;
                    break;
                }
            }
        } else {
            sDevice = null;
            SerialDeviceWrapper2 wrapper = SerialManager.getDefaultWrapper();
            if(wrapper!= null){
                if(deviceNameList == null || !deviceNameList.contains(wrapper.getName())){
                    sDevice = wrapper;
                }
            }
        }
        // The chosen device gets fixed communication parameters; when nothing matched, sDevice
        // stays null, which makes the next auto call switch channel.
        if (sDevice != null) {
            //设置波特率等参数
            sDevice.setParams(9600, 8, 1, 0, 0, 2048, 1024);
        }
        return sDevice;
    }

    /**
     * 根据连接类型获取设备总数
     * @return 设备总数
     */
    public static int getSuspectedDeviceCount(ConnectTypeEnum connectType) {
        switch (connectType) {
            case SERIAL_TYPE:
                return getSerialCount();
            case USB_TYPE:
                return getU2SDeviceCount();
            // Any other connect type, such as auto, counts serial and USB devices together.
            default:
                return getSerialCount() + getU2SDeviceCount();
        }

    }

    /**
     * 获取连接的USB数量
     * @return U2S设备数量
     */
    private static int getU2SDeviceCount() {
        String[] u2sDevice = DeviceManager.getInstance().getDeviceNames();
        // A null name array counts as one device, not zero.
        return u2sDevice != null ? u2sDevice.length : 1;
    }

    private static int getSerialCount() {
        // Every wrapper in the list counts, plus one for the default wrapper if there is one.
        return (SerialManager.getAllWrappers() != null ? SerialManager.getAllWrappers().size() : 0) + (SerialManager.getDefaultWrapper() != null ? 1 : 0);
    }

    /**
     * 根据设备名获取指定设备
     * @param connectType 连接类型
     * @param deviceName 设备名称
     * @return 匹配的设备，未找到返回null
     */
    public static DeviceWrapper getDeviceByName(ConnectTypeEnum connectType, String deviceName) {
        // Serial checks only the default wrapper's name and USB asks DeviceManager; any other type
        // tries USB first and then the default serial wrapper. No match gives null.
        if(connectType == ConnectTypeEnum.SERIAL_TYPE){
            SerialDeviceWrapper2 wrapper = SerialManager.getDefaultWrapper();
            if (wrapper == null) {
                return null;
            }
            return !CommonUtil.equalsSafe(wrapper.getName(), deviceName) ? null : wrapper;
        }else if(connectType == ConnectTypeEnum.USB_TYPE) {
            return DeviceManager.getInstance().getDeviceByName(DeviceType.ESCALE_DEVICE, deviceName);
        }
        DeviceWrapper device = DeviceManager.getInstance().getDeviceByName(DeviceType.ESCALE_DEVICE, deviceName);
        if (device != null){
            return device;
        }
        SerialDeviceWrapper2 wrapper = SerialManager.getDefaultWrapper();
        if (wrapper == null) {
            return null;
        }
        return !CommonUtil.equalsSafe(wrapper.getName(), deviceName) ? null : wrapper;
    }

    /**
     * 返回设备缓存池
     */
    public static void releaseDevice(DeviceWrapper device) {
        // Devices of any other class, and null, are ignored.
        if (device instanceof UsbDeviceWrapper) {
            DeviceManager.getInstance().releaseDevice(device);
        }
        if (device instanceof SerialDeviceWrapper2) {
            SerialManager.release(device);
        }
    }

    /**
     * 当前没有可用设备时需要切换连接通道
     */
    public static boolean needAutoChange() {
        // True whenever the last getDeviceWrapper call found nothing.
        return sDevice == null;
    }

    public static List<String> getDeviceList() {
        return null;
    }
}
