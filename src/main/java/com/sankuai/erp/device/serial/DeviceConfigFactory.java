/*
 * Resolves serial-port settings for the weight scale and customer display, and separately turns
 * peripheral port descriptions into a list of serial configs. The single-config path first reads a
 * mainboard JSON file from private storage. When that yields nothing, it falls back to matching
 * brand, model and extra text against entries in the bundled SerialConfig.json asset. Both public
 * getters keep their result in a volatile static field filled under a class lock. Once a non-null
 * result is stored, later calls return that object whatever arguments they pass.
 */
package com.sankuai.erp.device.serial;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.driver.DeviceConfigBean;
import com.sankuai.erp.device.util.AssetUtil;
import com.sankuai.erp.device.util.CommonUtil;
import com.sankuai.erp.device.util.ContextHolder;
import com.sankuai.peripheral.bean.ConfigBean;
import com.sankuai.peripheral.info.ConnectType;
import com.sankuai.peripheral.util.PeripheralUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备配置加载
 */
public class DeviceConfigFactory {
    private static final String LOG_TAG = "DeviceConfigFactory";

    /**
     * Set only when resolveConfig returns non-null; a null result leaves it empty, so the next
     * call resolves again with its own arguments.
     */
    private static volatile DeviceConfigBean cachedConfig;
    /**
     * loadPeripheralConfigs never returns null, so after the first call this holds even an empty
     * or failed result for good.
     */
    private static volatile List<DeviceConfigBean> cachedConfigs;

    /**
     * The second null check inside the lock stops two threads that both saw null from resolving
     * twice; the arguments matter only for the call that first fills the cache.
     */
    public static DeviceConfigBean getConfig2(String brand, String model, String extra) {
        if (cachedConfig == null) {
            synchronized (DeviceConfigFactory.class) {
                if (cachedConfig == null) {
                    cachedConfig = resolveConfig(brand, model, extra);
                }
            }
        }
        return cachedConfig;
    }

    public static List<DeviceConfigBean> getConfigs() {
        if (cachedConfigs == null) {
            synchronized (DeviceConfigFactory.class) {
                if (cachedConfigs == null) {
                    cachedConfigs = loadPeripheralConfigs();
                }
            }
        }
        return cachedConfigs;
    }

    /** 串口设备路径前缀 */
    private static final String SERIAL_PORT_PREFIX = "/dev/ttyS";

    /* ================================================================
     * 外设配置解析
     * ================================================================ */

    private static List<DeviceConfigBean> parseSerialConfigs(List<ConfigBean> portConfigs) {
        if (portConfigs.isEmpty()) return Collections.emptyList();

        List<DeviceConfigBean> result = new ArrayList<>();
        for (ConfigBean portConfig : portConfigs) {
            // Only SERIAL entries whose address begins with /dev/ttyS are kept; other entries are
            // skipped, and a wrong prefix is also logged.
            if (!portConfig.getConnectType().equals(ConnectType.SERIAL)) continue;
            if (!portConfig.getChannelAddress().startsWith(SERIAL_PORT_PREFIX)) {
                DEVLog.i(LOG_TAG, portConfig.getChannelAddress() + ": 设备名不满足全路径格式");
                continue;
            }
            // The prefix holds no digits, so the first digit run is the port number: /dev/ttyS12
            // gives 12.
            Pattern digitsPattern = Pattern.compile("\\d+");
            Matcher matcher = digitsPattern.matcher(portConfig.getChannelAddress());
            if (!matcher.find()) continue;
            String group = matcher.group(0);
            DeviceConfigBean item = new DeviceConfigBean();
            // Every item gets baud rate 0. DB9 and RJ11 ports fill both the weight and
            // customer-display slots with the same port, and device types not listed here add
            // nothing.
            switch (portConfig.getDeviceType()) {
                case SCALE:
                    item.setWeightSerial(new DeviceConfigBean.Serial(
                            SERIAL_PORT_PREFIX, Integer.parseInt(group), 0));
                    result.add(item);
                    break;
                case CUSTOMER_SHOW:
                    item.setCustomerShowSerial(new DeviceConfigBean.Serial(
                            SERIAL_PORT_PREFIX, Integer.parseInt(group), 0));
                    result.add(item);
                    break;
                case DB9:
                case RJ11:
                    item.setWeightSerial(new DeviceConfigBean.Serial(
                            SERIAL_PORT_PREFIX, Integer.parseInt(group), 0));
                    item.setCustomerShowSerial(new DeviceConfigBean.Serial(
                            SERIAL_PORT_PREFIX, Integer.parseInt(group), 0));
                    result.add(item);
                    break;
            }
        }
        return result;
    }

    private static List<DeviceConfigBean> loadPeripheralConfigs() {
        List<DeviceConfigBean> serialConfigs = new LinkedList<>();
        // Any exception from reading or parsing leaves the empty list, which getConfigs then
        // caches.
        try {
            List<ConfigBean> portConfigs = PeripheralUtil.getPeripheralConfigs();
            DEVLog.i(LOG_TAG, portConfigs.toString());
            serialConfigs = parseSerialConfigs(portConfigs);
        } catch (Exception e) {
            DEVLog.e(LOG_TAG, "getConfigs: ", e);
        }
        return serialConfigs;
    }

    /** 先读取主板配置文件，失败再从 SerialConfig.json 中匹配 */
    private static DeviceConfigBean resolveConfig(String brand, String model, String extra) {
        // An exception from the assets lookup ends in null. A malformed mainboard file is logged
        // and falls through to the assets lookup.
        try {
            DeviceConfigBean cfg = null;
            try {
                cfg = getSabaoConfig(brand, model, extra);
            } catch (Exception e) {
                DEVLog.e(LOG_TAG, "getSabaoConfig() -> ", e);
            }
            // buildConfig returns an object even when both serial slots end up null, so the asset
            // lookup runs only when the file gave no content or parsing threw.
            if (cfg == null) {
                DEVLog.i(LOG_TAG, "Not Sabao's config");
                cfg = getConfigFromAssets(brand, model, extra);
            }
            return cfg;
        } catch (Exception e) {
            DEVLog.e(LOG_TAG, "getConfig() -> ", e);
        }
        return null;
    }

    private static DeviceConfigBean getSabaoConfig(String brand, String model, String extra) {
        String json = readSabaoConfigFile();
        if (CommonUtil.isEmpty(json)) return null;
        DEVLog.i(LOG_TAG, "getSabaoDeviceConfigFromFile -> " + json);
        SaBaoDeviceConfigBean bean = new Gson().fromJson(json, SaBaoDeviceConfigBean.class);
        return buildConfig(bean, brand, model, extra);
    }

    private static DeviceConfigBean buildConfig(SaBaoDeviceConfigBean bean, String brand,
                                                 String model, String extra) {
        if (bean == null) return null;
        DeviceConfigBean deviceConfig = new DeviceConfigBean();
        deviceConfig.setModel(model);
        deviceConfig.setBrand(brand);
        deviceConfig.setExtra(extra);
        // Each slot comes from the first entry of its list only; see parseSerial.
        deviceConfig.setWeightSerial(parseSerial(bean.getSerialWeight()));
        deviceConfig.setCustomerShowSerial(parseSerial(bean.getSerialCustomerShow()));
        return deviceConfig;
    }

    private static DeviceConfigBean.Serial parseSerial(List<SaBaoDeviceConfigBean.SerialBean> serialBeans) {
        if (serialBeans == null || serialBeans.isEmpty()) return null;
        SaBaoDeviceConfigBean.SerialBean bean = serialBeans.get(0);
        // A slot is set only when the first entry exists and its support flag is exactly 1. For
        // example, port /dev/ttyS4 with baud 9600 gives prefix /dev/ttyS, port 4 and baud 9600.
        if (bean == null || bean.getSupport() != 1) return null;
        String[] split = splitPortName(bean.getSerialPort());
        if (split == null) return null;
        try {
            int port = Integer.parseInt(split[1]);
            return new DeviceConfigBean.Serial(split[0], port, bean.getBaudRate());
        } catch (Exception e) {
            DEVLog.e(LOG_TAG, "parseInt is Exception", e);
            return null;
        }
    }

    /** 按非数字字符个数拆分为路径前缀和串口号 */
    private static String[] splitPortName(String portName) {
        if (CommonUtil.isEmpty(portName)) return null;
        // Counts every non-digit anywhere in the name and uses that count as the prefix length, so
        // the digits must all sit at the end. /dev/ttyS3 has 9 non-digits and splits into
        // /dev/ttyS and 3. ttyS1a splits into ttyS1 and a, which parseSerial then fails to parse
        // and drops.
        int len = 0;
        for (int i = 0; i < portName.length(); ++i) {
            char c = portName.charAt(i);
            if (c < '0' || c > '9') len++;
        }
        // A name with no digits leaves nothing for the port, so it returns null.
        if (len >= portName.length()) return null;
        String[] res = new String[2];
        res[0] = portName.substring(0, len);
        res[1] = portName.substring(len);
        return res;
    }

    private static String readSabaoConfigFile() {
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuilder builder = new StringBuilder();
        try {
            File file = new File("/mnt/private/config/mainboardport.config");
            // A missing file yields an empty string, which getSabaoConfig treats as no config; a
            // read failure yields null below.
            if (!file.isFile() || !file.exists()) return builder.toString();
            fileInputStream = new FileInputStream(file);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) builder.append(line);
            return builder.toString();
        } catch (Exception e) {
            DEVLog.w(LOG_TAG, "getSaobaDeviceConfigStr() -> 读取设备信息失败", e);
        } finally {
            // Runs on every path, including the early return for a missing file, when all three
            // readers are still null.
            CommonUtil.closeQuietly(bufferedReader);
            CommonUtil.closeQuietly(inputStreamReader);
            CommonUtil.closeQuietly(fileInputStream);
        }
        return null;
    }

    private static DeviceConfigBean getConfigFromAssets(String brand, String model, String extra) {
        // Any read or parse exception here propagates to resolveConfig, which then returns null.
        String configStr = AssetUtil.readAsset(ContextHolder.getAndroidContext(), "SerialConfig.json");
        List<DeviceConfigBean> deviceConfigBeanList = new Gson().fromJson(
                configStr, new TypeToken<List<DeviceConfigBean>>() {}.getType());
        if (deviceConfigBeanList == null || deviceConfigBeanList.isEmpty()) return null;
        return matchConfig(deviceConfigBeanList, brand, model, extra);
    }

    private static DeviceConfigBean matchConfig(List<DeviceConfigBean> configs, String brand,
                                                 String model, String extra) {
        // Collects entries whose model equals the caller's. The default is the last entry with
        // empty brand and model, since later ones overwrite it.
        List<DeviceConfigBean> matchList = new ArrayList<>();
        DeviceConfigBean defaultCfg = null;
        for (DeviceConfigBean cfg : configs) {
            if (CommonUtil.equalsSafe(cfg.getModel(), model)) matchList.add(cfg);
            if (CommonUtil.isEmpty(cfg.getBrand()) && CommonUtil.isEmpty(cfg.getModel())) defaultCfg = cfg;
        }
        // No model match falls back to the default, which may be null; a single match wins
        // regardless of brand or extra.
        if (matchList.size() == 0) return defaultCfg;
        if (matchList.size() == 1) return matchList.get(0);

        // Among several matches, preference goes to an entry whose extra occurs inside the
        // caller's extra. Next comes one without extra whose brand equals the caller's, then one
        // with neither, and finally the default. Example: for model M there is one entry with
        // extra A and one with null extra and brand B. Caller extra xAy picks the first; caller
        // extra z with brand B picks the second.
        for (DeviceConfigBean cfg : matchList) {
            if (cfg.getExtra() != null && extra != null && extra.contains(cfg.getExtra()))
                return cfg;
        }
        for (DeviceConfigBean cfg : matchList) {
            if (cfg.getExtra() == null && CommonUtil.equalsSafe(brand, cfg.getBrand())) return cfg;
        }
        for (DeviceConfigBean cfg : matchList) {
            if (cfg.getExtra() == null && cfg.getBrand() == null) return cfg;
        }
        return defaultCfg;
    }
}
