/*
 * Builds serial parameters for a weighing scale in two ways: a baud rate taken from fixed per-type
 * or per-model tables plus a caller-given port, or a whole DriverParameter read from a JSON file
 * under the device root path. The create methods use the DAHUA_15Ab entry whenever the key is
 * null, absent or mapped to zero, so they always produce a rate. loadDriverParameter reads the
 * file as GBK text through readConfigFile and hands it to Gson, returning null if either step
 * fails.
 */
package com.sankuai.erp.device.serial.weight.connection;

import com.google.gson.Gson;
import com.sankuai.erp.device.DeviceManager;
import com.sankuai.erp.device.log.DEVLog;
import com.sankuai.erp.device.serial.weight.WeightModelEnum;
import com.sankuai.erp.device.serial.weight.WeightTypeEnum;
import com.sankuai.erp.device.serial.weight.domain.DriverParameter;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 电子秤驱动参数配置文件
 */
public class DriverConfigLoader {
    private static final String TAG = "DriverConfig";

    private static final String CONFIG_FILE_NAME = "erp_escale_config.json";
    /**
     * Baud rate per scale type; createByType falls back to the DAHUA_15Ab value of 450.
     */
    private final static Map<WeightTypeEnum, Integer> typeBaudRates;
    /**
     * Keyed only by ACTIVE_MODE constants, so a RESPONSE_MODE model finds no entry and takes the
     * DAHUA_15Ab active rate; the KAISHI models get 400 here but 450 in the type table.
     */
    private final static Map<WeightModelEnum, Integer> modelBaudRates;

    static {
        typeBaudRates = new HashMap<WeightTypeEnum, Integer>(WeightTypeEnum.values().length);
        typeBaudRates.put(WeightTypeEnum.BPS_C01, 150);
        typeBaudRates.put(WeightTypeEnum.DINGJIAN_OS2CX, 150);
        typeBaudRates.put(WeightTypeEnum.DINGJIAN_PBX, 150);
        typeBaudRates.put(WeightTypeEnum.TAIHENG_ACS, 150);
        typeBaudRates.put(WeightTypeEnum.YOUSHENG_AB, 450);
        typeBaudRates.put(WeightTypeEnum.KAIFENG_AB, 450);
        typeBaudRates.put(WeightTypeEnum.DAHUA_15Ab, 450);
        typeBaudRates.put(WeightTypeEnum.DAHUA_30AB, 450);
        typeBaudRates.put(WeightTypeEnum.KAISHI_PR, 450);
        typeBaudRates.put(WeightTypeEnum.KAISHI_PR_PLUS, 450);
        modelBaudRates = new HashMap<WeightModelEnum, Integer>(WeightTypeEnum.values().length);
        modelBaudRates.put(WeightModelEnum.BPS_C01.ACTIVE_MODE, 150);
        modelBaudRates.put(WeightModelEnum.TAIHENG_ACS.ACTIVE_MODE, 150);
        modelBaudRates.put(WeightModelEnum.DINGJIAN_OS2CX.ACTIVE_MODE, 150);
        modelBaudRates.put(WeightModelEnum.DINGJIAN_PBX.ACTIVE_MODE, 150);
        modelBaudRates.put(WeightModelEnum.YOUSHENG_AB.ACTIVE_MODE, 450);
        modelBaudRates.put(WeightModelEnum.KAIFENG_AB.ACTIVE_MODE, 450);
        modelBaudRates.put(WeightModelEnum.DAHUA_15Ab.ACTIVE_MODE, 450);
        modelBaudRates.put(WeightModelEnum.DAHUA_30AB.ACTIVE_MODE, 450);
        modelBaudRates.put(WeightModelEnum.KAISHI_PR.ACTIVE_MODE, 400);
        modelBaudRates.put(WeightModelEnum.KAISHI_PR_PLUS.ACTIVE_MODE, 400);
    }

    public static DriverParameter createByType(WeightTypeEnum type, int port) {
        type = type == null ? WeightTypeEnum.DAHUA_15Ab : type;
        Integer baudRate = typeBaudRates.get(type);
        // Covers types without a table entry; for example an unmapped type yields new
        // DriverParameter(450, port).
        if (baudRate == null || baudRate == 0) {
            baudRate = typeBaudRates.get(WeightTypeEnum.DAHUA_15Ab);
        }
        return new DriverParameter(baudRate, port);
    }

    public static DriverParameter createByModel(WeightModelEnum model, int port) {
        // A null model is treated as DAHUA_15Ab.ACTIVE_MODE; DAHUA_15Ab.RESPONSE_MODE has no
        // entry, so it also resolves to 450 through the fallback below.
        model = model == null ? WeightModelEnum.DAHUA_15Ab.ACTIVE_MODE : model;
        Integer baudRate = modelBaudRates.get(model);
        if (baudRate == null || baudRate == 0) {
            baudRate = modelBaudRates.get(WeightModelEnum.DAHUA_15Ab.ACTIVE_MODE);
        }
        return new DriverParameter(baudRate, port);
    }


    public static DriverParameter loadDriverParameter() {
        String path = DeviceManager.getRootPath() + "/" + CONFIG_FILE_NAME;
        DEVLog.i(TAG, "path: " + path);

        String config = readConfigFile(path);
        // An empty file is treated the same as a missing or unreadable one.
        if (null == config || config.isEmpty()) {
            DEVLog.e(TAG, "config is null");
            return null;
        }


        try {
            Gson gson = new Gson();
            // Gson maps JSON fields by name onto DriverParameter; malformed text throws, is caught
            // below, and leaves null as the result.
            return gson.fromJson(config, DriverParameter.class);
        } catch (Exception e) {
            DEVLog.e(TAG, "json 解析失败");
        }
        return null;
    }

    /**
     * @param path 文件路径
     * @return 文件内容
     */
    private static String readConfigFile(String path) {
        BufferedReader reader = null;
        InputStreamReader is = null;
        try {
            File file = new File(path);
            // Rejects directories and missing paths before opening, so the caller gets null rather
            // than an exception.
            if (!file.isFile() || !file.exists()) {
                DEVLog.e(TAG, "文件不存在");
                return null;
            }

            is = new InputStreamReader(new FileInputStream(file), Charset.forName("GBK"));
            reader = new BufferedReader(is);
            String data;
            StringBuilder sb = new StringBuilder();
            // readLine drops line terminators, so the lines are joined with nothing between them.
            while ((data = reader.readLine()) != null) {
                sb.append(data);
            }

            return sb.toString();
        } catch (Exception e) {
            DEVLog.e(TAG, "文件读取错误");
        } finally {
            safeClose(reader);
            safeClose(is);
        }
        return null;
    }

    /**
     * Closes a possibly null resource and only logs an IOException, so cleanup in a finally block
     * cannot replace the method's result.
     */
    private static void safeClose(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (IOException e) {
            DEVLog.e(TAG, "safeClose IOException");
        }
    }


}
