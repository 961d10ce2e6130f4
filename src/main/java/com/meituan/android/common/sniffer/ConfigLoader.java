/*
 * Loads monitor configs from a gzip-compressed JSON asset into one local map, then registers a
 * Horn callback that applies remote exclusions and merges remote configs into that same map before
 * publishing it. The map reaches the volatile monitorConfigs field only from the callback and only
 * when it is non-empty, so the rebuild at the end of init returns early unless the callback has
 * already run. Each enabled remote update also republishes exclusion rules keyed by module and
 * re-indexes HTTP commands by module. Other classes read the results through the static getters,
 * and SnifferReporter checks the enabled flag before reporting.
 */
package com.meituan.android.common.sniffer;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.sniffer.bean.Constants;
import com.meituan.android.common.sniffer.bean.ExcludeConfig;
import com.meituan.android.common.sniffer.bean.MonitorConfig;
import com.meituan.android.common.sniffer.bean.WebConfig;
import com.meituan.android.common.sniffer.util.GsonUtils;
import com.meituan.android.common.sniffer.util.GzipUtils;
import com.meituan.robust.common.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置文件载入
 */
public final class ConfigLoader {

    /**
     * Keyed by methodNumber; once published it is the same map instance that init created and that
     * later callbacks keep changing.
     */
    private static volatile Map<String, MonitorConfig> monitorConfigs;
    /**
     * Keyed by module; replaced only when a remote update yields at least one exclusion rule with
     * a non-null module.
     */
    private static volatile Map<String, ExcludeConfig> excludeConfigs;
    private static volatile WebConfig webConfig;
    private static volatile Map<String, MonitorConfig.HttpCommand> httpCommands;

    /**
     * Stays true until a remote body is parsed, so reporting runs on asset configs alone until
     * then.
     */
    private static volatile boolean enabled = true;

    /**
     * The asset must be loaded before the callback is registered, because the callback merges into
     * and publishes the map filled here.
     */
    public static void init(Context context) {
        final Map<String, MonitorConfig> configs = new HashMap<>();
        loadConfigFile(context, Constants.CONFIG_PATH, configs);
        listenForHornConfig(configs);
        // rebuild network list
        rebuildHttpCommands();
    }

    public static Map<String, MonitorConfig> getMonitorConfigs() {
        return monitorConfigs;
    }

    public static Map<String, ExcludeConfig> getExcludeConfigs() {
        return excludeConfigs;
    }

    public static WebConfig getWebConfig() {
        return webConfig;
    }

    public static Map<String, MonitorConfig.HttpCommand> getHttpCommands() {
        return httpCommands;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Creates the concurrent map once, then puts every HttpCommand keyed by its module; a later
     * command with the same module overwrites an earlier one, and this method adds or overwrites
     * entries but never removes them.
     */
    private static synchronized void rebuildHttpCommands() {
        if (monitorConfigs == null || monitorConfigs.size() == 0) {
            return;
        }
        if (httpCommands == null) {
            httpCommands = new ConcurrentHashMap<>();
        }
        for (Map.Entry<String, MonitorConfig> entry : monitorConfigs.entrySet()) {
            for (MonitorConfig.Command command : entry.getValue().commandList) {
                if (command instanceof MonitorConfig.HttpCommand) {
                    httpCommands.put(command.module, ((MonitorConfig.HttpCommand) command));
                }
            }
        }
    }

    /**
     * The callback catches every exception and sends it to ErrorReporter, so a malformed body does
     * not escape into the Horn caller.
     */
    private static void listenForHornConfig(final Map<String, MonitorConfig> configs) {
        ErrorReporter.registerConfigCallback(new HornCallback() {
            @Override
            public void onChanged(boolean isChange, final String newBody) {
                try {
                    onHornConfigChanged(isChange, newBody, configs);
                } catch (Exception e) {
                    ErrorReporter.reportException(e);
                }
            }
        });
    }

    /**
     * A body is parsed only when isChange is true and the body is non-empty; otherwise the map is
     * published as it stands, if non-empty.
     */
    private static void onHornConfigChanged(boolean isChange, final String newBody, final Map<String, MonitorConfig> configs) {
        if (isChange && !TextUtils.isEmpty(newBody)) {
            webConfig = GsonUtils.createGson().fromJson(newBody, WebConfig.class);
            enabled = webConfig.enabled;
            // When remote config disables reporting, the map is published without exclusions or
            // remote merges and HTTP commands are not rebuilt.
            if (!webConfig.enabled) {
                if (configs.size() > 0) {
                    monitorConfigs = configs;
                }
                return;
            }
            //排除字段映射
            List<ExcludeConfig> excludeConfigsList = webConfig.excludeConfigs;
            if (excludeConfigsList != null && excludeConfigsList.size() > 0) {
                Map<String, ExcludeConfig> sExcludeConfigs = new HashMap<>();
                // Example: rule {methodNumber "m1", module null, type null} removes the whole "m1"
                // entry; {"m1", "net", null} removes every "m1" command with module "net"; {"m1",
                // "net", "post"} removes only those whose type is also "post"; a rule without
                // methodNumber only enters the module map.
                for (ExcludeConfig excludeConfig : excludeConfigsList) {
                    if (excludeConfig.module != null) {
                        sExcludeConfigs.put(excludeConfig.module, excludeConfig);
                    }
                    if (excludeConfig.methodNumber == null) {
                        continue;
                    }
                    // A rule with an empty-string module and null type takes the else branch, and
                    // the isEmpty check below then removes nothing.
                    if (excludeConfig.module == null && excludeConfig.type == null) {
                        configs.remove(excludeConfig.methodNumber);
                    } else {
                        MonitorConfig monitorConfig = configs.get(excludeConfig.methodNumber);
                        if (monitorConfig == null) {
                            continue;
                        }
                        Set<MonitorConfig.Command> commandSet = monitorConfig.commandList;
                        if (commandSet == null || commandSet.size() == 0) {
                            continue;
                        }
                        // Matches are collected first and removed afterwards, because removing
                        // from the set while iterating it would throw
                        // ConcurrentModificationException.
                        Set<MonitorConfig.Command> removeList = new HashSet<>();
                        for (MonitorConfig.Command command : commandSet) {
                            if (!TextUtils.isEmpty(excludeConfig.module)) {
                                if (excludeConfig.module.equals(command.module)) {
                                    if (TextUtils.isEmpty(excludeConfig.type)) {
                                        removeList.add(command);
                                    } else if (excludeConfig.type.equals(command.type)) {
                                        removeList.add(command);
                                    }
                                }
                            }
                        }
                        commandSet.removeAll(removeList);
                    }
                }
                //update
                if (sExcludeConfigs.size() > 0) {
                    excludeConfigs = sExcludeConfigs;
                }
            }

            // An existing methodNumber gets the remote commands added to its set; a new one stores
            // the remote object itself. Exclusions above have already run, so they do not filter
            // these remote commands.
            List<MonitorConfig> remoteMonitorConfigs = webConfig.monitorConfigs;
            if (remoteMonitorConfigs != null) {
                for (MonitorConfig monitorConfig : remoteMonitorConfigs) {
                    if (configs.containsKey(monitorConfig.methodNumber)) {
                        configs.get(monitorConfig.methodNumber).commandList.addAll(monitorConfig.commandList);
                    } else {
                        configs.put(monitorConfig.methodNumber, monitorConfig);
                    }
                }
            }
            // An empty map is not published, so a previously published map stays in place.
            if (configs.size() > 0) {
                monitorConfigs = configs;
            }
            rebuildHttpCommands();
        } else {
            if (configs.size() > 0) {
                monitorConfigs = configs;
            }
        }
    }

    /**
     * Reads the whole asset into memory, gunzips it and parses a JSON list with the command-aware
     * Gson; entries sharing a methodNumber overwrite earlier ones. A missing asset leaves the map
     * empty, other failures are reported, and both streams are closed in finally.
     */
    private static void loadConfigFile(Context context, String fileName, Map<String, MonitorConfig> configs) {
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            inputStream = context.getAssets().open(fileName);
            byteArrayOutputStream = new ByteArrayOutputStream();
            FileUtil.copyStream(inputStream, byteArrayOutputStream);
            byte[] gzipByteArray = byteArrayOutputStream.toByteArray();
            String body = GzipUtils.readGzip(gzipByteArray);
            List<MonitorConfig> monitorConfigs = GsonUtils.createCommandGson().fromJson(body, new TypeToken<List<MonitorConfig>>() {
            }.getType());
            // A null or empty list leaves the map untouched.
            if (monitorConfigs == null || monitorConfigs.size() == 0) {
                return;
            }
            for (MonitorConfig monitorConfig : monitorConfigs) {
                configs.put(monitorConfig.methodNumber, monitorConfig);
            }
        } catch (FileNotFoundException e) {
            // ignore file not found exception
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
