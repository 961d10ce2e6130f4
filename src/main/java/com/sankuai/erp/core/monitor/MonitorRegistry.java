/*
 * Static registry for printer monitoring, with all state held in static collections that last for
 * the whole process. For each puid it writes driver and hardware attributes into MonitorAttributes
 * and tracks which puids are registered. Per job id it adds up transmitted byte counts and lets
 * them be read and reset. It also marks cash-box jobs and keeps a map of MonitorCacheInfo entries
 * by key. Registration writes the driver fields and blanks the hardware fields; setHardwareInfo
 * and setProductInfo later fill them, resetHardwareInfo blanks them again, and unregisterDriver
 * removes every attribute of the puid.
 */
package com.sankuai.erp.core.monitor;

import com.sankuai.erp.core.bean.DriverHardWareInfo;
import com.sankuai.erp.core.Driver;
import com.sankuai.erp.core.utils.StringUtils2;
import com.sankuai.erp.peripheral.monitor.MonitorAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MonitorRegistry {

    /**
     * One entry per MonitorCacheInfo.getKey(); putting an entry with an existing key replaces the
     * older one.
     */
    private static final HashMap<String, MonitorCacheInfo> cacheInfos = new HashMap<>();
    /**
     * A set, so registering the same puid twice keeps it once.
     */
    private static final Set<String> registeredPuids = new HashSet<>();

    public static void registerDriver(Driver driver) {
        if (driver == null || StringUtils2.isEmpty(driver.getPuid())) {
            return;
        }
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.DRIVER_PUID, driver.getPuid());
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.DRIVER_TYPE, driver.getDriverType().getType());
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.DRIVER_SELECT_BRAND, driver.getBrand().getBrand());
        // A driver without a model stores null here, while driver type and brand are read
        // directly.
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.DRIVER_SELECT_MODEL,
                driver.getModel() == null ? null : driver.getModel().getModel());
        // Hardware fields start blank until setHardwareInfo or setProductInfo supplies real
        // values.
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.HARDWARE_BRAND, "");
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.HARDWARE_MODEL, "");
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.HARDWARE_PRODUCT, "");
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.HARDWARE_MANUFACTURER, "");
        MonitorAttributes.setAttribute(driver.getPuid(), MonitorKeys.HARDWARE_FIRMWARE_VERSION, "");
        registeredPuids.add(driver.getPuid());
    }

    public static void setProductInfo(String puid, String product, String manufacturer) {
        if (StringUtils2.isEmpty(puid)) {
            return;
        }
        MonitorAttributes.setAttribute(puid, MonitorKeys.HARDWARE_PRODUCT, product);
        MonitorAttributes.setAttribute(puid, MonitorKeys.HARDWARE_MANUFACTURER, manufacturer);
    }

    public static void setHardwareInfo(DriverHardWareInfo driverHardWareInfo) {
        if (driverHardWareInfo == null || StringUtils2.isEmpty(driverHardWareInfo.getPuid())) {
            return;
        }
        MonitorAttributes.setAttribute(driverHardWareInfo.getPuid(), MonitorKeys.HARDWARE_BRAND, driverHardWareInfo.getBrandName());
        MonitorAttributes.setAttribute(driverHardWareInfo.getPuid(), MonitorKeys.HARDWARE_FIRMWARE_VERSION, driverHardWareInfo.getModelVersion());
    }

    public static void resetHardwareInfo(String puid) {
        if (StringUtils2.isEmpty(puid)) {
            return;
        }
        MonitorAttributes.setAttribute(puid, MonitorKeys.HARDWARE_BRAND, "");
        MonitorAttributes.setAttribute(puid, MonitorKeys.HARDWARE_FIRMWARE_VERSION, "");
    }

    public static void unregisterDriver(Driver driver) {
        if (driver == null || StringUtils2.isEmpty(driver.getPuid())) {
            return;
        }
        MonitorAttributes.removeAll(driver.getPuid(), true);
        registeredPuids.remove(driver.getPuid());
    }

    public static void markCashBoxJob(String jobs) {
        if (StringUtils2.isEmpty(jobs)) {
            return;
        }
        // The argument is both the owner key and the stored value, so hasCashBoxJob(x) is true
        // after markCashBoxJob(x); for example, marking "p1" makes hasCashBoxJob("p1") true.
        MonitorAttributes.setAttribute(jobs, MonitorKeys.CASH_BOX_JOB, jobs);
    }

    public static boolean hasCashBoxJob(String raw) {
        return StringUtils2.isEqual(raw, MonitorAttributes.getAttribute(raw, MonitorKeys.CASH_BOX_JOB));
    }

    public static void clearCashBoxJob(String puid) {
        if (StringUtils2.isEmpty(puid)) {
            return;
        }
        MonitorAttributes.removeAttribute(puid, MonitorKeys.CASH_BOX_JOB);
    }

    public static void addTransmitDataSize(String jobId, int dataSize) {
        // A negative stored value counts as 0; for example, a stored -1 plus 200 gives 200, and
        // then adding 300 gives 500.
        int original = MonitorAttributes.getIntAttribute(jobId, MonitorKeys.JOB_TRANSMIT_DATA_SIZE);
        original = original < 0 ? 0 : original;
        MonitorAttributes.setAttribute(jobId, MonitorKeys.JOB_TRANSMIT_DATA_SIZE, original + dataSize);
    }

    /**
     * Reads the total and then sets it to 0; with 500 stored it returns 500, and a second call
     * returns 0.
     */
    static int takeTransmitDataSize(String jobId) {
        int original = MonitorAttributes.getIntAttribute(jobId, MonitorKeys.JOB_TRANSMIT_DATA_SIZE);
        int result = original < 0 ? 0 : original;
        MonitorAttributes.setAttribute(jobId, MonitorKeys.JOB_TRANSMIT_DATA_SIZE, 0);
        return result;
    }

    static MonitorCacheInfo getCacheInfo(String key) {
        return cacheInfos.get(key);
    }

    static void putCacheInfo(MonitorCacheInfo cacheInfo) {
        if (cacheInfo == null) {
            return;
        }
        cacheInfos.put(cacheInfo.getKey(), cacheInfo);
    }

    static List<MonitorCacheInfo> getCacheInfos() {
        // Returns a snapshot copy, so later puts or removes do not change a list the caller is
        // iterating.
        List<MonitorCacheInfo> newCacheInfos = new ArrayList<>(cacheInfos.size());
        newCacheInfos.addAll(cacheInfos.values());
        return newCacheInfos;
    }

    static void removeCacheInfo(String key) {
        // An empty key is ignored, so an entry stored under "" is removed only by clearCacheInfos.
        if (StringUtils2.isEmpty(key)) {
            return;
        }
        cacheInfos.remove(key);
    }

    static void clearCacheInfos() {
        cacheInfos.clear();
    }

    static List<String> getRegisteredPuids() {
        // A copy of the set, in no particular order, so callers cannot change registration through
        // it.
        List<String> result = new ArrayList<>(registeredPuids.size());
        result.addAll(registeredPuids);
        return result;
    }

}
