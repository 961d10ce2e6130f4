/*
 * Sorts the device into brand groups by its model string, mostly by looking the model up in
 * DriverModel and comparing its brand. One group uses a fixed model list instead, and some checks
 * read the manufacturer or brand from Build. Callers use these answers to pick how to open the
 * cash drawer or the built-in printer. getSystemProperty reads Android system properties through
 * reflection.
 */
package com.sankuai.erp.print.utils;

import android.os.Build;

import com.sankuai.erp.core.bean.DriverBrand;
import com.sankuai.erp.core.bean.DriverModel;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * 按设备型号（Build.MODEL）判断一体机的品牌，决定钱箱与内置打印机的打开方式
 */
public final class DeviceModelUtils {

    /**
     * 天波一体机（含美团定制的 618A / 619A）
     */
    private static final List<String> TELPO_MODELS = Arrays.asList("TPS618A", "TPS619A", "TPS650", "TPS650mt1",
            "MTDP-618A", "MTDP-619A");

    private DeviceModelUtils() {
    }

    /**
     * When the model is not known to DriverModel, the brand is null and every brand check below
     * returns false.
     */
    private static DriverBrand brandOf(String model) {
        DriverModel driverModel = DriverModel.fromModel(model);
        return driverModel == null ? null : driverModel.getBrand();
    }

    /**
     * 带钱箱 SDK 的自有品牌一体机
     */
    public static boolean isMtCashBoxModel(String model) {
        DriverBrand brand = brandOf(model);
        // True for either of the two brands that have the cash drawer SDK.
        return brand == DriverBrand.MTS4S || brand == DriverBrand.MT_PRINTER_SERVICE;
    }

    public static boolean isTelpoModel(String model) {
        // Exact, case-sensitive match against the model list, so "tps650" does not match.
        return model != null && TELPO_MODELS.contains(model);
    }

    public static boolean isSunmiModel(String model) {
        return brandOf(model) == DriverBrand.Sunmi;
    }

    public static boolean isSaoBaoModel(String model) {
        return brandOf(model) == DriverBrand.SaBao;
    }

    /**
     * 型号不在列表中的商宝设备，按厂商判断
     */
    public static boolean isSaoBaoDevice() {
        // Case-insensitive, and it matches if either the manufacturer or the brand string matches.
        return "SaBao".equalsIgnoreCase(Build.MANUFACTURER) || "SaBao".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 钱箱由打印口脉冲打开的一体机
     */
    public static boolean isPulseDrawerModel(String model) {
        DriverBrand brand = brandOf(model);
        return brand == DriverBrand.Centerm || brand == DriverBrand.ACR;
    }

    public static boolean isLandiModel(String model) {
        return brandOf(model) == DriverBrand.LanDi;
    }

    /**
     * 钱箱接在 GPIO（neostra_gpioctl 节点）上的一体机
     */
    public static boolean isGpioDrawerModel(String model) {
        return "neostra".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 读系统属性，读不到时返回默认值
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; a
            // missing class or method, or a failed call, returns defaultValue.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
