/*
 * Turns cached statistic entries into ReportData batches and hands them to a ReportStore. Ordinary
 * statistics are converted to JSON and grouped by category on one background thread, while crash
 * and ANR entries are packaged on the caller's thread and passed on with a sync flag. shutdown
 * stops the executor and nulls it so later statistic reports are dropped, then shuts the store
 * down; flush only forwards to the store.
 */
package com.meituan.android.common.performance.report;

import com.meituan.android.common.performance.cache.CacheEntry;
import com.meituan.android.common.performance.serialize.ReportStore;
import com.meituan.android.common.performance.statistics.StatisticItem;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class ReportManager implements ReportCallback {
    
    /**
     * volatile so the null written by shutdown is seen by reportStatistics running on other
     * threads.
     */
    private volatile ExecutorService executor;
    private ReportStore serializer;
    
    public ReportManager() {
        this.executor = Executors.newSingleThreadExecutor();
        serializer = new ReportStore();
    }

    @Override
    public void reportStatistics(final Map<String, CacheEntry<StatisticItem>> entries) {
        // Reading the field once into a local keeps the null check and the submit on the same
        // object even if shutdown runs in between.
        final ExecutorService current = executor;
        if(current == null || current.isShutdown()) {
            return;
        }
        try {
        current.submit(new Runnable() { 
            
            @Override
            public void run() {
                // Buckets are keyed by entry category; e.g. two non-empty entries both in category
                // "fps" yield one list holding two ReportData.
                Map<String, ArrayList<ReportData>> reportItems = new HashMap<String, ArrayList<ReportData>>();
                // The entries map is read on the executor thread after this method has returned,
                // so changes the caller makes to it afterwards can show up here.
                for(String key : entries.keySet()) {
                    CacheEntry<StatisticItem> entry = entries.get(key);
                    // Crash and ANR entries are skipped here because reportCrashAndAnr handles
                    // them.
                    if(entry == null || entry.isCrash() || entry.isAnr() || entry.size() == 0) {
                        continue;
                    }
                    ArrayList<StatisticItem> items = new ArrayList<StatisticItem>();
                    entry.copyTo(items);
                    // Emptiness is checked again on the copy, since only the copied items are
                    // reported.
                    if(items.size() == 0) {
                        continue;
                    }
                    ArrayList<ReportData> reportEntries = reportItems.get(entry.getCategory());
                    if(reportEntries == null) {
                        reportEntries = new ArrayList<ReportData>();
                        reportItems.put(entry.getCategory(), reportEntries);
                    }
                    ReportData reportEntry = new ReportData();
                    reportEntry.appName = entry.getAppName();
                    reportEntry.appVersion = entry.getAppVersion();
                    reportEntry.deviceId = entry.getDeviceId();
                    reportEntry.reportTime = entry.getReportTime();
                    for(StatisticItem item : items) {
                        reportEntry.infos.put(item.toJson());
                    }
                    reportEntries.add(reportEntry);
                }
                // Nothing is saved when every entry was skipped.
                if(reportItems.size() == 0) {
                    return;
                }
                serializer.saveReports(reportItems);
            }
        });
        } catch (RejectedExecutionException e) {
            // Reached when the executor was shut down after the check above; this batch is dropped
            // without error.
            return;
        }
    }

    @Override
    public void reportCrashAndAnr(final Map<String, CacheEntry<StatisticItem>> entries, final boolean sync) {
        // At most one crash and one ANR ReportData are built; a later crash (or ANR) entry in the
        // map replaces the earlier one instead of being merged into it.
        ReportData crashReportEntry = null;
        ReportData anrReportEntry = null;
        for(String key : entries.keySet()) {
            CacheEntry<StatisticItem> entry = entries.get(key);
            if(entry == null || entry.size() == 0) {
                continue;
            }
            
            ReportData reportEntry = null;
            if(entry.isCrash()) {
                crashReportEntry = new ReportData();
                reportEntry = crashReportEntry;
            } else if(entry.isAnr()) {
                anrReportEntry = new ReportData();
                reportEntry = anrReportEntry;
            }

            if(reportEntry == null) {
                continue;
            }
            
            // Unlike the statistics path, reportTime is left unset here.
            reportEntry.appName = entry.getAppName();
            reportEntry.appVersion = entry.getAppVersion();
            reportEntry.deviceId = entry.getDeviceId();
            ArrayList<StatisticItem> items = new ArrayList<StatisticItem>();
            entry.copyTo(items);
            for(StatisticItem item : items) {
                // The StatisticItem objects themselves go into infos, not their JSON, so
                // CrashSerializer.saveEntries can cast them back to CrashInfo or AnrInfo.
                reportEntry.infos.put(item);
            }
        }
        if(crashReportEntry == null && anrReportEntry == null) {
            return;
        }
        LogUtil.info("PerformanceManager", "crash,anr数据存储");
        // Either argument may be null when only one kind was present; sync is passed through
        // unchanged to the store.
        serializer.saveCrashAndAnr(crashReportEntry, anrReportEntry, sync);
    }
    
    @Override
    public void flush() {
        serializer.flush();
    }
    
    @Override
    public void shutdown() {
        if(executor != null) {
            // shutdown lets an already queued conversion finish but refuses new ones; the null
            // then makes reportStatistics return early.
            executor.shutdown();
        }
        executor = null;
        serializer.shutdown();
    }
    
}
