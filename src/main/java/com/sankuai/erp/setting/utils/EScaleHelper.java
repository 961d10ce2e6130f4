/*
 * Wraps the peripheral SDK's scale manager behind one app-wide instance. init, which runs once
 * until release, copies a legacy weight-type setting into the peripheral_config preferences,
 * starts the SDK, registers a single listener on EScaleManager and connects. connect runs the SDK
 * call on a background HandlerThread and arms an 8-second fallback, while the SDK listener fans
 * weight data and connection-state changes out to app listeners on the main thread. The fields
 * notified, lastConnected and timeoutTask are shared between the SDK callback and the main-thread
 * timeout, so a connect attempt reports its state either on a change or at the timeout.
 */
package com.sankuai.erp.setting.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.erp.print.soloaderadapter.SoLoaderUtil;
import com.sankuai.erp.device.PeripheralSdk;
import com.sankuai.erp.device.serial.assist.SerialDataListener;
import com.sankuai.erp.device.serial.weight.ConnectTypeEnum;
import com.sankuai.erp.device.serial.weight.EScaleManager;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.device.serial.weight.connection.WeightConfigStore;
import com.sankuai.erp.device.serial.weight.domain.DeviceConfig;
import com.sankuai.erp.device.serial.weight.domain.WeightData;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 外设sdk的封装
 */
public class EScaleHelper {
    private static final String TAG = "EScaleSDKHelper";
    private static final String PREFS_NAME = "peripheral_config";
    private static final String KEY_WEIGHT_TYPE = "weight_type";
    private static final int TIMEOUT_MS = 8 * 1000;
    /**
     * Static and volatile so init and release pair up across threads: init does its work only
     * while this is false, and release only while it is true.
     */
    private static volatile boolean sInitialized;
    private Context appContext;
    private WeightTypeEnum weightType;
    private ConnectThread connectThread;
    /**
     * Copy-on-write so the main thread can iterate while other threads add or remove; adding the
     * same listener twice keeps a single entry.
     */
    private final CopyOnWriteArraySet<SerialDataListener<WeightData>> listeners = new CopyOnWriteArraySet<>();
    private Handler mainHandler;
    /**
     * The one listener handed to EScaleManager, kept so release can unregister it.
     */
    private SerialDataListener<WeightData> listener;
    /**
     * Set once the current connect attempt's state has been delivered; the timeout task reports
     * only while it is false.
     */
    private volatile boolean notified;
    private volatile Runnable timeoutTask;
    /**
     * Last stable value delivered to listeners, starting false; notifyIfChanged posts only when
     * the SDK's value differs from it.
     */
    private volatile boolean lastConnected;

    private EScaleHelper() {
    }

    public static EScaleHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        SdkLog.info(TAG, "外设SDK init -> hasInit: " + sInitialized + " -> context: " + context);
        if (context == null) {
            return;
        }
        if (sInitialized) {
            return;
        }
        // Set before the work so a repeated call returns at once; appContext must be set before
        // copyLegacyConfig, which reads preferences through it.
        sInitialized = true;
        appContext = context.getApplicationContext();
        // 旧版本的配置文件拷贝
        copyLegacyConfig();

        // 外设SDK初始化
        PeripheralSdk.getInstance().init(context);
        SoLoaderUtil.initialize(context);

        // Registered before connect so the listener is in place before the first connection is
        // started.
        registerListener();

        // 重新连接
        connect();
    }

    /**
     * 拷贝旧版本的数据
     */
    private void copyLegacyConfig() {
        if (appContext == null) {
            return;
        }
        final SharedPreferences newPrefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // An existing weight_type entry wins; the legacy store is read only when the new
        // preferences lack the key.
        if (newPrefs != null && newPrefs.contains(KEY_WEIGHT_TYPE)) {
            return;
        }
        WeightTypeEnum legacy = WeightConfigStore.readWeightType(appContext);
        if (legacy != null) {
            SdkLog.info(TAG, "拷贝老版本数据");
            setWeightType(legacy);
        }
    }


    private WeightTypeEnum loadWeightType() {
        if (appContext == null) {
            return null;
        }
        final SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs == null) {
            return null;
        }
        // -1 is the absent marker; any other code is mapped by WeightTypeEnum.fromCode.
        int code = prefs.getInt(KEY_WEIGHT_TYPE, -1);
        if (code == -1) {
            return null;
        }
        return WeightTypeEnum.fromCode(code);
    }

    private void saveWeightType(WeightTypeEnum weightType) {
        if (appContext == null) {
            return;
        }
        final SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        // weightType must not be null, since its code is read here.
        prefs.edit().putInt(KEY_WEIGHT_TYPE, weightType.getCode()).apply();
    }

    private static ConnectTypeEnum toConnectType(WeightTypeEnum weightType) {
        // KAIFENG_AB and YOUSHENG_AB use USB; DINGJIAN_OS2CX uses auto-connect only on the MT-A3Sp
        // model and serial on any other; every other type is serial.
        if (WeightTypeEnum.KAIFENG_AB == weightType || WeightTypeEnum.YOUSHENG_AB == weightType) {
            return ConnectTypeEnum.USB_TYPE;
        } else if (WeightTypeEnum.DINGJIAN_OS2CX == weightType && "MT-A3Sp".equals(Build.MODEL)) {
            return ConnectTypeEnum.AUTO_CONNECT_TYPE;
        } else {
            return ConnectTypeEnum.SERIAL_TYPE;
        }
    }

    public void connect() {
        WeightTypeEnum weightType = getWeightType();
        // No saved type means there is nothing to connect to, and no timeout is armed.
        if (weightType == null) {
            return;
        }
        try {
            SdkLog.info(TAG, "连接电子秤 ->  开始 当前连接类型：" + weightType.getType() + " -- " + toConnectType(weightType).getType());
            // Reset and arm the timeout before posting: if no state change arrives within
            // TIMEOUT_MS (8000 ms), the current state is reported anyway.
            notified = false;
            scheduleTimeout();
            // The SDK connect runs on the ConnectThread so the caller is not blocked; the catch
            // covers only this posting, not exceptions thrown inside the runnable.
            getConnectThread().post2(new Runnable() {
                @Override
                public void run() {
                    SdkLog.info(TAG, "EScaleSDK starts to connect");
                    EScaleManager.getInstance().connect(weightType, toConnectType(weightType));
                }
            });
            SdkLog.info(TAG, "连接电子秤 ->  结束");
        } catch (Exception e) {
            SdkLog.error(TAG, "connect error：" + e);
        }
    }

    /**
     * Synchronized so concurrent callers share one thread; a thread that has died is replaced by a
     * new one.
     */
    private synchronized ConnectThread getConnectThread() {
        if (connectThread == null || !connectThread.isAlive()) {
            connectThread = new ConnectThread("ConnectThread");
            connectThread.start();
        }
        return connectThread;
    }

    public WeightTypeEnum getWeightType() {
        // Cached after the first successful load; while no type is stored it stays null and
        // preferences are read again on each call.
        if (weightType == null) {
            weightType = loadWeightType();
        }
        return weightType;
    }

    public void setWeightType(WeightTypeEnum weightType) {
        this.weightType = weightType;
        saveWeightType(weightType);
    }

    /**
     * 是否连接
     */
    public boolean isConnected() {
        boolean isConnected = EScaleManager.getInstance().isConnected();
        SdkLog.info(TAG, "电子秤 -> isConnect " + isConnected);
        return isConnected;
    }

    /**
     * 获取设备状态
     */
    public DeviceConfig getDeviceState() {
        return EScaleManager.getInstance().getWeightData();
    }

    /**
     * 获取连接设备类型
     */
    public WeightTypeEnum getConnectedType() {
        DeviceConfig deviceConfig = EScaleManager.getInstance().getWeightData();
        if (deviceConfig != null && deviceConfig.weightType != null) {
            return deviceConfig.weightType;
        }
        return null;
    }

    public void addDeviceListener(SerialDataListener<WeightData> listener) {
        listeners.add(listener);
    }

    public void removeDeviceListener(SerialDataListener<WeightData> listener) {
        listeners.remove(listener);
    }

    public void release() {
        if (!sInitialized) {
            return;
        }
        // Clearing the flag lets a later init run again; the listeners set is kept, so app
        // listeners are served again after that.
        sInitialized = false;
        try {
            SdkLog.info(TAG, "release start.");
            // Drops the pending timeout and any listener dispatches still queued on the main
            // thread.
            getMainHandler().removeCallbacksAndMessages(null);
            EScaleManager.getInstance().removeDeviceListener(listener);
            EScaleManager.getInstance().disconnect();
            SdkLog.info(TAG, "release ends.");
        } catch (Exception e) {
            SdkLog.error(TAG, "release error：" + e);
        }
    }

    private void registerListener() {
        listener = new SerialDataListener<WeightData>() {
            @Override
            public void onData(final WeightData data) {
                if (data == null) {
                    return;
                }
                // Called for every data packet, even with no app listeners, so a state change seen
                // only through data still cancels the timeout and updates lastConnected.
                notifyIfChanged();
                if (listeners.isEmpty()) {
                    return;
                }
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (SerialDataListener<WeightData> item : listeners) {
                            if (item != null) {
                                item.onData(data);
                            }
                        }
                    }
                });
            }

            @Override
            public void onWeightChanged(final DeviceConfig config) {
                SdkLog.info(TAG, "电子秤状态改变 ->  品牌:" + (config.weightType == null ? null : config.weightType.getType()) + "连接状态：" + config.stable);
                if (listeners.isEmpty()) {
                    return;
                }
                // Events for a weight type other than the selected one are dropped.
                if (!isCurrent(config)) {
                    return;
                }
                // Together with notified below, this stops the timeout from also reporting this
                // attempt, even if its task is already running.
                cancelTimeout();
                lastConnected = config.stable;
                notified = true;
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListeners(config);
                    }
                });
            }
        };
        EScaleManager.getInstance().addDeviceListener(listener);
    }

    private void notifyIfChanged() {
        final DeviceConfig config = EScaleManager.getInstance().getWeightData();
        if (!isCurrent(config)) {
            return;
        }
        // Example: lastConnected is false and the SDK reports stable true, so one notification is
        // posted and lastConnected becomes true; later packets with true post nothing.
        if (lastConnected == config.stable) {
            return;
        }
        cancelTimeout();
        notified = true;
        lastConnected = config.stable;
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(config);
            }
        });
    }

    private void scheduleTimeout() {
        // At most one timeout is pending; a new connect replaces the previous one.
        cancelTimeout();
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after TIMEOUT_MS and reports the current config directly
                // unless a change was already delivered; notified and lastConnected are left as
                // they are.
                if (notified) {
                    return;
                }
                DeviceConfig config = EScaleManager.getInstance().getWeightData();
                if (!isCurrent(config)) {
                    return;
                }
                notifyListeners(config);
            }
        };
        getMainHandler().postDelayed(timeoutTask, TIMEOUT_MS);
    }

    private boolean isCurrent(DeviceConfig config) {
        WeightTypeEnum current = getWeightType();
        // False when any side is null, for example before a weight type is chosen; types match by
        // code.
        return config != null && config.weightType != null && current != null
                && config.weightType.getCode() == current.getCode();
    }

    private void cancelTimeout() {
        if (timeoutTask != null) {
            getMainHandler().removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * Each caller runs this on the main thread, either through a posted runnable or from the
     * timeout on the main handler.
     */
    private void notifyListeners(DeviceConfig config) {
        if (config == null || listeners.isEmpty()) {
            return;
        }
        for (SerialDataListener<WeightData> item : listeners) {
            if (item != null) {
                item.onWeightChanged(config);
            }
        }
    }

    private Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * HandlerThread whose handler is built on the first post; getLooper waits until the thread's
     * looper exists, so post2 is valid only after start.
     */
    private class ConnectThread extends HandlerThread {
        private Handler handler;

        ConnectThread(String name) {
            super(name);
        }

        private Handler getHandler() {
            if (handler == null) {
                handler = new Handler(this.getLooper());
            }
            return handler;
        }

        void post2(Runnable runnable) {
            getHandler().post(runnable);
        }
    }


    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static EScaleHelper instance = new EScaleHelper();
    }
}
