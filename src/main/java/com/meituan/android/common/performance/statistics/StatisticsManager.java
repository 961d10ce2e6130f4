/*
 * Builds and owns the crash, CPU and memory monitors in a map keyed by each monitor's getName.
 * initMonitors creates and starts all three; startAll and stopAll then switch monitoring on and
 * off for every monitor still in the map, and stopAll also stops each monitor and afterwards
 * cleans the cache. checkMonitors drops the CPU or memory monitor when the shared monitor config
 * disables it, looking it up by class name, so it matches only where getName returns that name.
 */
package com.meituan.android.common.performance.statistics;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.cache.CacheCleaner;
import com.meituan.android.common.performance.common.CommonConfig;
import com.meituan.android.common.performance.statistics.cpu.CpuStatistics;
import com.meituan.android.common.performance.statistics.crash.CrashMonitor;
import com.meituan.android.common.performance.statistics.memory.MemoryStatistics;

import java.util.HashMap;
import java.util.Map;

class StatisticsManager implements StatisticsController {

    /**
     * A plain HashMap, so calls are expected from one thread at a time.
     */
    private Map<String, BaseMonitor> monitors = new HashMap<>();

    @Override
    public void initMonitors() {
        //Crash
        CrashMonitor crashMonitor = new CrashMonitor(PerformanceManager.getContext());
        crashMonitor.start();
        monitors.put(crashMonitor.getName(), crashMonitor);
        //CPU
        CpuStatistics cpuStatistics = new CpuStatistics();
        cpuStatistics.start();
        monitors.put(cpuStatistics.getName(), cpuStatistics);
        //Memory
        MemoryStatistics memoryStatistics = new MemoryStatistics();
        memoryStatistics.start();
        monitors.put(memoryStatistics.getName(), memoryStatistics);

    }

    @Override
    public void startAll() {
        for (String key : monitors.keySet()) {
            BaseMonitor monitor = monitors.get(key);
            monitor.startMonitoring();
        }
    }

    @Override
    public void stopAll() {
        for (String key : monitors.keySet()) {
            BaseMonitor monitor = monitors.get(key);
            // Monitoring is switched off before the monitor itself is stopped.
            monitor.stopMonitoring();
            monitor.stop();
        }
        // Runs once, after every monitor has stopped.
        CacheCleaner.clean();
    }

    @Override
    public void checkMonitors() {
        if (!CommonConfig.getInstance().getMonitorConfig().isCpuEnabled()) {
            removeMonitor(CpuStatistics.class.getName());
        }

        if (!CommonConfig.getInstance().getMonitorConfig().isMemoryEnabled()) {
            removeMonitor(MemoryStatistics.class.getName());
        }
    }

    private void removeMonitor(String name) {
        BaseMonitor monitor = monitors.get(name);
        // Same shutdown order as stopAll, done before the entry leaves the map.
        monitor.stopMonitoring();
        monitor.stop();
        monitors.remove(name);
    }
}
