/*
 * Keeps one process-wide scale connection and passes its events on to registered listeners. A
 * caller connects either by scale type or by data-mode enum. Each path reuses the current
 * WeightDevice when the same selection and connect type are asked for again. Otherwise it
 * disconnects the old device, gets a new one from DeviceManager, records monitor attributes,
 * connects, and reports the connect to DeviceMonitor. The device reports back through one shared
 * WeightCallback, which forwards weights and connection state to every listener. Methods that
 * touch the connection lock the instance, while the listener set is concurrent and needs no lock.
 */
package com.sankuai.erp.device.serial.weight;

import com.sankuai.erp.device.DeviceManager;
import com.sankuai.erp.device.callback.ErrorCallback;
import com.sankuai.erp.device.callback.WeightCallback;
import com.sankuai.erp.device.exception.NonConnectException;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.monitor.DeviceMonitor;
import com.sankuai.erp.device.serial.assist.SerialDataListener;
import com.sankuai.erp.device.serial.weight.connection.EScaleSearcher;
import com.sankuai.erp.device.serial.weight.connection.WeightDevice;
import com.sankuai.erp.device.serial.weight.domain.DeviceConfig;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.peripheral.monitor.MonitorAttributes;
import com.sankuai.erp.peripheral.monitor.PeripheralEventListener;

import java.util.concurrent.CopyOnWriteArraySet;

public class EScaleManager {

    private static final String TAG = "EScaleSDK";

    /**
     * Copy-on-write set: adding the same listener twice keeps one entry. The notify loops walk a
     * snapshot, so listeners may be added or removed during a callback without breaking iteration.
     */
    private final CopyOnWriteArraySet<SerialDataListener<WeightData>> listeners =
            new CopyOnWriteArraySet<>();

    /**
     * The only device, replaced in createConnection. disconnect leaves it non-null, so later calls
     * still reach it.
     */
    private WeightDevice connection;
    /**
     * The last selection. A connect by type fills mWeightType and leaves mWeightModelEnum as it
     * was, while a connect by model clears mWeightType. Together with mConnectType these decide
     * whether the next connect reuses the device.
     */
    private WeightTypeEnum mWeightType;
    private WeightModelEnum mWeightModelEnum;
    /**
     * Defaults to USB before any connect, and createConnection may overwrite it whatever connect
     * type the caller asked for.
     */
    private ConnectTypeEnum mConnectType = ConnectTypeEnum.USB_TYPE;

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile EScaleManager instance;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public static EScaleManager getInstance() {
        if (null == instance) {
            synchronized (EScaleManager.class) {
                if (null == instance) {
                    instance = new EScaleManager();
                }
            }
        }
        return instance;
    }

    private EScaleManager() {

    }

    /**
     * 初始化
     * @param peripheralEventListener 设备事件监听
     */
    public synchronized void init(PeripheralEventListener peripheralEventListener) {
        DEVLog.i(TAG, "init");
        // A null listener returns silently without starting the monitor.
        if (peripheralEventListener == null) {
            return;
        }
        DeviceMonitor.getInstance().start(peripheralEventListener);
    }

    /**
     * 搜索电子秤串口
     *
     * @param searchListener 搜索结果回调
     */
    public synchronized void searchEScalePort(EScaleSearcher.SearchListener searchListener) {
        DEVLog.i(TAG, "searchEScalePort -> " + searchListener);
        if (searchListener == null) {
            return;
        }
        EScaleSearcher.searchEScalePort(searchListener);
    }

    /**
     * 连接串口电子秤
     *
     * @param weightType 电子秤品牌信息 {@link <a href='com.sankuai.erp.device.serial.weight.WeightTypeEnum'>WeightTypeEnum</a>}
     * @param connectType 连接方式 {@link <a href='com.sankuai.erp.device.serial.weight.ConnectTypeEnum'>ConnectTypeEnum</a>}
     */
    public synchronized void connect(WeightTypeEnum weightType, ConnectTypeEnum connectType) {
        connect(weightType, connectType, null);
    }

    /**
     * 连接串口电子秤
     *
     * @param weightType 电子秤品牌信息 {@link <a href='com.sankuai.erp.device.serial.weight.WeightTypeEnum'>WeightTypeEnum</a>}
     * @param connectType 连接方式 {@link <a href='com.sankuai.erp.device.serial.weight.ConnectTypeEnum'>ConnectTypeEnum</a>}
     * @param serialPath 串口地址
     */
    public synchronized void connect(WeightTypeEnum weightType, ConnectTypeEnum connectType, String serialPath) {
        // 参数校验
        if (weightType == null || connectType == null) {
            DEVLog.w(TAG, "WeightType or ConnectTypeEnum can't be null");
            throw new NullPointerException();
        }
        // 打印信息
        DEVLog.i(TAG, "WeightType = " + weightType.getType() + " ConnectTypeEnum= " + connectType.getType() + ", deviceName = " + serialPath);

        // Reuse needs a device plus the same type and connect type. createConnection may have
        // forced mConnectType to USB for KAIFENG_AB. In that case, repeating a request that asked
        // for another connect type does not match, and a new device is built.
        boolean isExistedConnection = connection != null && mWeightType != null && weightType == mWeightType
                && connectType == mConnectType;

        if (isExistedConnection) {
            connection.connectByType(weightType, connectType, serialPath);
            return;
        }

        // 创建新的连接
        this.mConnectType = connectType;
        this.mWeightType = weightType;
        createConnection(weightType);
        // monitor 相关记录
        MonitorAttributes.setAttribute(connection, "selectBrand", weightType.getType());
        MonitorAttributes.setAttribute(connection, "selectModel", weightType.getType());
        MonitorAttributes.setAttribute(connection, "driverType", connectType.getCode());
        MonitorAttributes.setAttribute(connection, "trulyBrand", mWeightType.getType());
        MonitorAttributes.setAttribute(connection, "trulyModel", mWeightType.getType());
        MonitorAttributes.setAttribute(connection, "driverType", mConnectType.getCode());
        MonitorAttributes.setAttribute(connection, "dataModel", 0);
        MonitorAttributes.setAttribute(connection, "sdkVersion", "1.6.6-youth");
        // 连接设备
        connection.connectByType(mWeightType, mConnectType, serialPath);
        // monitor 连接日志
        DeviceMonitor.getInstance().notifyConnect(connection, true, null);
    }

    /**
     * 连接电子秤
     *
     * @param weightModelEnum 电子秤模式 {@link <a href='com.sankuai.erp.device.serial.weight.WeightModelEnum'>WeightModelEnum</a>}
     * @param connectType 连接方式 {@link <a href='com.sankuai.erp.device.serial.weight.ConnectTypeEnum'>ConnectTypeEnum</a>}
     */
    public synchronized void connect(WeightModelEnum weightModelEnum, ConnectTypeEnum connectType) {
        connect(weightModelEnum, connectType, null);
    }

    /**
     * 连接电子秤
     *
     * @param weightModelEnum 电子秤模式 {@link <a href='com.sankuai.erp.device.serial.weight.WeightModelEnum'>WeightModelEnum</a>}
     * @param connectType 连接方式 {@link <a href='com.sankuai.erp.device.serial.weight.ConnectTypeEnum'>ConnectTypeEnum</a>}
     * @param serialPath 串口地址
     */
    public synchronized void connect(WeightModelEnum weightModelEnum, ConnectTypeEnum connectType, String serialPath) {
        // 打印信息
        DEVLog.i(TAG, "WeightModel = " + weightModelEnum + " ConnectTypeEnum= " + connectType + ", deviceName = "
                + serialPath);

        // Unlike the type path, the log line runs before this check, so null values are printed
        // before the exception.
        if (weightModelEnum == null || connectType == null) {
            DEVLog.w(TAG, "weightModelEnum or ConnectTypeEnum can't be null");
            throw new NullPointerException();
        }

        boolean isExistedConnection = connection != null && this.mWeightModelEnum != null
                && weightModelEnum == this.mWeightModelEnum && connectType == this.mConnectType;
        if (isExistedConnection) {
            connection.connectByModel(weightModelEnum, connectType, serialPath);
            return;
        }

        // 创建新的连接
        this.mConnectType = connectType;
        // With mWeightType cleared, needsUsbType returns false on this path, so no USB override
        // happens here.
        this.mWeightType = null;
        this.mWeightModelEnum = weightModelEnum;
        // createConnection may swap mWeightModelEnum to DINGJIAN_OS2CX.RESPONSE_MODE. Passing in
        // ACTIVE_MODE (code 0) then gives dataModel 1, and connectByModel gets RESPONSE_MODE. A
        // repeat call with ACTIVE_MODE then no longer matches the reuse check.
        createConnection(this.mWeightModelEnum);
        // monitor 相关记录
        MonitorAttributes.setAttribute(connection, "selectBrand", weightModelEnum.getBrand());
        MonitorAttributes.setAttribute(connection, "selectModel", weightModelEnum.getBrand());
        MonitorAttributes.setAttribute(connection, "driverType", connectType.getCode());
        MonitorAttributes.setAttribute(connection, "trulyBrand", this.mWeightModelEnum.getBrand());
        MonitorAttributes.setAttribute(connection, "trulyModel", this.mWeightModelEnum.getBrand());
        MonitorAttributes.setAttribute(connection, "driverType", this.mConnectType.getCode());
        MonitorAttributes.setAttribute(connection, "dataModel", this.mWeightModelEnum.getCode());
        MonitorAttributes.setAttribute(connection, "sdkVersion", "1.6.6-youth");
        connection.connectByModel(this.mWeightModelEnum, this.mConnectType, serialPath);
        // monitor 连接日志
        DeviceMonitor.getInstance().notifyConnect(connection, true, null);
    }

    /**
     * Disconnects any previous device before replacing it, then wires connectionListener so the
     * new device's events reach this manager's listeners.
     */
    private void createConnection(WeightTypeEnum weightType) {

        if (needsUsbType()) {
            mConnectType = ConnectTypeEnum.USB_TYPE;
        }
        // 顶尖OS2CX 固定使用应答模式
        if (mWeightModelEnum instanceof WeightModelEnum.DINGJIAN_OS2CX) {
            mWeightModelEnum = WeightModelEnum.DINGJIAN_OS2CX.RESPONSE_MODE;
        }

        if (connection != null) {
            connection.disconnect();
        }

        // Built from mWeightType, which the caller set just before this call.
        connection = DeviceManager.getInstance().createWeightDevice(mWeightType);
        connection.setConnectCallback(connectionListener);
    }

    private void createConnection(WeightModelEnum weightModelEnum) {

        if (needsUsbType()) {
            mConnectType = ConnectTypeEnum.USB_TYPE;
        }
        // 顶尖OS2CX 固定使用应答模式
        if (mWeightModelEnum instanceof WeightModelEnum.DINGJIAN_OS2CX) {
            mWeightModelEnum = WeightModelEnum.DINGJIAN_OS2CX.RESPONSE_MODE;
        }

        if (connection != null) {
            connection.disconnect();
        }

        // Built from the argument rather than the field, so an OS2CX device is created from the
        // caller's mode even when the field was swapped to response mode.
        connection = DeviceManager.getInstance().createWeightDevice(weightModelEnum);
        connection.setConnectCallback(connectionListener);
    }

    /**
     * True only for KAIFENG_AB and YOUSHENG_AB. A null mWeightType gives false.
     */
    private boolean needsUsbType() {
        return WeightTypeEnum.KAIFENG_AB == mWeightType
                || mWeightType == WeightTypeEnum.YOUSHENG_AB;
    }

    /**
     * Returns null when no device was ever created. Otherwise it returns the device's current
     * config, which notifyConnectionStatus hands to listeners.
     */
    public synchronized DeviceConfig getWeightData() {
        if (connection == null) {
            return null;
        }
        return connection.getDeviceInfo();
    }

    /**
     * Keeps the device object, so isConnected then reads the device's own state, and a later
     * connect with the same selection reuses it.
     */
    public synchronized void disconnect() {
        DEVLog.i(TAG, "disconnect");
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * One callback instance is shared by every device this manager creates. It runs on whichever
     * thread the device calls it from.
     */
    private final WeightCallback connectionListener = new WeightCallback() {

        @Override
        public void onConnected() {
            notifyConnectionStatus();
        }

        @Override
        public void onWeightData(WeightData weightData) {
            notifyWeight(weightData);
        }
    };

    private void notifyWeight(final WeightData weightData) {
        // Every listener receives the same WeightData object.
        for (SerialDataListener<WeightData> l : listeners) {
            if (l != null) {
                l.onData(weightData);
            }
        }
    }

    private void notifyConnectionStatus() {
        // Each pass calls the synchronized getWeightData, so a callback thread waits here whenever
        // another thread holds the manager lock, for example inside connect.
        for (SerialDataListener<WeightData> l : listeners) {
            if (l != null) {
                // The state goes to listeners through onWeightChanged, and null is passed when no
                // device exists. The log treats the stable flag as connected.
                DeviceConfig deviceConfig = getWeightData();
                DEVLog.i(TAG, "电子秤" + ((deviceConfig != null && deviceConfig.stable) ? "已连接" : "未连接"));
                l.onWeightChanged(deviceConfig);
            }
        }
    }

    /**
     * 添加电子秤监听回调
     *
     * @param listener 监听器
     */
    public void addDeviceListener(SerialDataListener<WeightData> listener) {
        DEVLog.i(TAG, "addDeviceListener -> " + listener);
        // Not locked on the manager; the concurrent set handles races, and a null listener is
        // ignored.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * 当前电子秤连接状态
     *
     * @return true 表示已连接，否则未连接
     */
    public synchronized boolean isConnected() {
        // False both before any connect and when the device reports that it is not connected.
        return (connection != null) && connection.isConnected();
    }

    /**
     * 删除电子秤监听回调
     *
     * @param listener 监听器
     */
    public void removeDeviceListener(SerialDataListener<WeightData> listener) {
        DEVLog.i(TAG, "removeDeviceListener -> " + listener);
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * 电子秤置零操作，重量归零
     */
    public synchronized void setZero() throws NonConnectException {
        setZero(null);
    }

    /**
     * 电子秤置零操作，重量归零
     *
     * @param errorCallback 置零结果回调，不需要处理回调可传入null
     */
    public synchronized void setZero(ErrorCallback errorCallback) throws NonConnectException {
        DEVLog.i(TAG, "setZero -> " + errorCallback);
        if (connection == null) {
            // Throws only when no device was ever created. After disconnect the device object
            // remains, so the call is still passed on.
            throw new NonConnectException("please connect before setZero");
        }
        connection.setDataCallback(errorCallback);
    }

    /**
     * 去皮操作
     */
    public synchronized void removeTare() throws NonConnectException {
        removeTare(null);
    }

    /**
     * 去皮操作
     *
     * @param errorCallback 去皮操作的结果回调，可传null，不需要处理回调
     */
    public synchronized void removeTare(ErrorCallback errorCallback) throws NonConnectException {
        DEVLog.i(TAG, "removeTare -> " + errorCallback);

        if (connection == null) {
            throw new NonConnectException("please connect before setZero");
        }

        connection.removeDataCallback(errorCallback);
    }
}
