/*
 * Keeps the process-wide registry of drivers keyed by puid, the DriverStore set at init, and the
 * driver status listeners. putDriver installs a driver, destroys any different driver it replaces,
 * and connects the shared STATUS_LISTENER and INFO_LISTENER to it. STATUS_LISTENER passes each
 * DriverStatusInfo on to every registered DriverStatusListener. release tears down the drivers and
 * listeners but leaves the store as it was set.
 */
package com.sankuai.erp.core;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.bean.DriverStatus;
import com.sankuai.erp.core.bean.DriverStatusInfo;
import com.sankuai.erp.core.bean.ExtraParam;
import com.sankuai.erp.core.bean.PrintType;
import com.sankuai.erp.core.monitor.MonitorRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 已创建的驱动（按 puid）与驱动状态监听
 */
public class DriverManager {

    /**
     * ConcurrentHashMap rejects null keys, so a driver with a null puid cannot be stored.
     * getDriver handles the lookup side by returning null for a null puid.
     */
    private static final Map<String, Driver> DRIVERS = new ConcurrentHashMap<>();
    private static final List<DriverStatusListener> LISTENERS = new CopyOnWriteArrayList<>();
    /**
     * Set from PrinterSdk.init. getStore throws NOT_INIT while it is still null, including when
     * the environment supplied no store.
     */
    private static DriverStore store;

    /**
     * 每个驱动的状态都转给驱动状态监听
     */
    static final StatusListener STATUS_LISTENER = new StatusListener() {
        @Override
        public void onStatus(String puid, DriverStatus status) {
        }

        @Override
        public void onStatusInfo(DriverStatusInfo statusInfo) {
            // CopyOnWriteArrayList iterates over a snapshot, so a listener can register or
            // unregister from inside its own callback without a ConcurrentModificationException.
            for (DriverStatusListener listener : LISTENERS) {
                listener.onDriverStatusChanged(statusInfo.getPuid(), statusInfo.getDriverStatus());
            }
        }
    };

    /**
     * 驱动只在有信息监听时保存硬件信息，PrinterSdk.getDriverHardWareInfo 从驱动读取
     */
    static final InfoListener INFO_LISTENER = new InfoListener() {
        @Override
        public void onHardWareInfo(String puid, DriverHardWareInfo info) {
        }
    };

    static void setStore(DriverStore driverStore) {
        store = driverStore;
    }

    static DriverStore getStore() throws PrinterException {
        if (store == null) {
            throw new PrinterException(PrinterException.ErrorCode.NOT_INIT);
        }
        return store;
    }

    public static List<Driver> getDrivers() {
        // Returns a copy, so callers can iterate while drivers are being added or replaced.
        return new ArrayList<>(DRIVERS.values());
    }

    public static Driver getDriver(String puid) {
        return puid == null ? null : DRIVERS.get(puid);
    }

    /**
     * 替换同 puid 的旧驱动，旧驱动被销毁
     */
    static void putDriver(Driver driver) {
        Driver old = DRIVERS.put(driver.getPuid(), driver);
        // The identity check stops a driver that is put twice from being destroyed and removed
        // from monitoring while it is still the live entry.
        if (old != null && old != driver) {
            old.destroy();
            MonitorRegistry.unregisterDriver(old);
        }
        driver.setStatusListener(STATUS_LISTENER);
        driver.setInfoListener(INFO_LISTENER);
        MonitorRegistry.registerDriver(driver);
    }

    static void register(DriverStatusListener listener) {
        // Null and duplicate listeners are skipped, so each listener is notified once per status
        // change.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    static void unRegister(DriverStatusListener listener) {
        LISTENERS.remove(listener);
    }

    static void release() {
        for (Driver driver : DRIVERS.values()) {
            driver.destroy();
            MonitorRegistry.unregisterDriver(driver);
        }
        // Drivers are destroyed and removed from monitoring before the map is cleared. The store
        // reference stays until a later init replaces it.
        DRIVERS.clear();
        LISTENERS.clear();
    }

    /**
     * 平台的驱动管理：创建驱动并列出本机可用的打印机
     */
    public interface DriverStore {

        void createAndConnectDriver(String uid, String brand, String model, PrintType printType, ExtraParam extraParam)
                throws PrinterException;

        List<String> listUsbPrinters();

        List<String> listSerialPrinters();

        List<String> listBluetoothPrinters();

        List<String> listLocalPrinters();

        List<String> listNetworkPrinters();
    }
}
