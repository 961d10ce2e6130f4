// Stand-in for the command dispatcher of the maker's monitoring SDK Sniffer (com.meituan.android.common.sniffer.monitor), written from its callers.
// Runs the commands that the loaded monitor configs give for a method number: each becomes a report,
// and the holder registered for its type is told.
package com.meituan.android.common.sniffer.monitor;

import com.meituan.android.common.sniffer.ConfigLoader;
import com.meituan.android.common.sniffer.ReporterProxy;
import com.meituan.android.common.sniffer.assist.SnifferAssist;
import com.meituan.android.common.sniffer.behavior.BehaviorTracker;
import com.meituan.android.common.sniffer.bean.MonitorConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MonitorDispatcher {

    private static final Map<String, MonitorHolder> HOLDERS = new ConcurrentHashMap<>();
    private static volatile BehaviorTracker behaviorTracker;

    private MonitorDispatcher() {
    }

    public static void registerMonitors(BehaviorTracker tracker) {
        behaviorTracker = tracker;
    }

    public static void putHolder(String type, MonitorHolder holder) {
        if (type != null && holder != null) {
            HOLDERS.put(type, holder);
        }
    }

    public static boolean hasMonitorConfig(String methodNumber) {
        Map<String, MonitorConfig> configs = ConfigLoader.getMonitorConfigs();
        return methodNumber != null && configs != null && configs.containsKey(methodNumber);
    }

    /**
     * The report's extra is the page shown when the method ran.
     */
    public static void dispatchCommands(String methodNumber, Object current, Object[] args) {
        Map<String, MonitorConfig> configs = ConfigLoader.getMonitorConfigs();
        MonitorConfig config = configs != null ? configs.get(methodNumber) : null;
        if (config == null || config.commandList == null) {
            return;
        }
        SnifferAssist.putCachedValue(methodNumber, SnifferAssist.buildJsonFromArgs(args));
        BehaviorTracker tracker = behaviorTracker;
        String page = tracker != null ? tracker.getCurrentPageName() : null;
        for (MonitorConfig.Command command : config.commandList) {
            if (command.type != null) {
                MonitorHolder holder = HOLDERS.get(command.type);
                if (holder != null) {
                    holder.onCommand(command, current, args);
                }
            }
            ReporterProxy.getInstance().smellWithExtra(command.business, command.module, command.type, page);
        }
    }
}
