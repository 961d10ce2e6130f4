/*
 * Gathers session data from registered Collector objects and posts it as one JSON report of env,
 * logs and tsd. A process-wide instance owns a HandlerThread and a single-thread scheduler. Every
 * 30 minutes the scheduler posts a periodic collection to the handler thread, which takes each
 * collector's data and resets it. flushAsync runs a manual collection on the scheduler thread that
 * reads getManualData without resetting. destroy stops both threads and drops the instance.
 */
package com.meituan.android.common.performance.serialize;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionCollector {
    private volatile static SessionCollector instance;

    private static final int MODE_MANUAL = 1;
    private static final int MODE_PERIODIC = 2;

    /**
     * Field initializers run before this body even though they are declared below, so
     * collectorThread and scheduler already exist; the thread is started first because getLooper
     * returns null for a thread that has not been started.
     */
    private SessionCollector() {
        collectorThread.start();
        collectorHandler = new Handler(collectorThread.getLooper());

        scheduler.submit(new Runnable() {
            @Override
            public void run() {
                CacheDatabase.getInstance();//提前初始化
            }
        });
        // The first periodic flush runs 30 minutes after construction, then every 30 minutes until
        // destroy shuts the scheduler down.
        scheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                SessionCollector.this.flush(MODE_PERIODIC);
            }
        }, 30, 30, TimeUnit.MINUTES);
        LogUtil.info("PerformanceManager", "启动session定时上报");
    }

    /**
     * Double-checked locking; instance is volatile, so a thread that sees it non-null sees a fully
     * constructed collector.
     */
    public static SessionCollector getInstance() {
        if (instance == null) {
            synchronized (SessionCollector.class) {
                if (instance == null) {
                    instance = new SessionCollector();
                }
            }
        }
        return instance;
    }

    private HandlerThread collectorThread = new HandlerThread("Collecter");
    private Handler collectorHandler;


    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private ConcurrentHashMap<String, Collector> collectors = new ConcurrentHashMap<>();

    /**
     * Returns null once destroy has quit the thread or whenever it is not alive, so callers must
     * check.
     */
    public Looper getLooper() {
        if (collectorThread != null && collectorThread.isAlive()) {
            return collectorThread.getLooper();
        }

        return null;
    }

    public void flushAsync() {
        // Reads the field once so the check and the submit use the same scheduler even if destroy
        // nulls the field in between.
        ScheduledExecutorService localScheduler = scheduler;
        if (null == localScheduler || localScheduler.isShutdown()) {
            return;
        }
        localScheduler.submit(new Runnable() {
            @Override
            public void run() {
                SessionCollector.this.flush(MODE_MANUAL);
            }
        });
    }

    private void flush(final int mode) {
        // Periodic flushes hop to the collector thread, while manual ones run on the caller's
        // thread, which from flushAsync is the scheduler thread.
        if (mode == MODE_PERIODIC) {
            collectorHandler.post(new Runnable() {
                @Override
                public void run() {
                    SessionCollector.this.collectSessions(mode);
                }
            });
        } else if (mode == MODE_MANUAL) {
            SessionCollector.this.collectSessions(mode);
        }
    }

    private void collectSessions(int mode) {
        List<String> logsInfo = new ArrayList<String>();
        List<String> tsdInfo = new ArrayList<String>();

        for (String option : collectors.keySet()) {
            Collector sessionCollector = collectors.get(option);
            if (sessionCollector == null) {
                continue;
            }

            String data = "";
            if (mode == MODE_PERIODIC) {
                // Periodic mode takes the data and resets the collector so the next period starts
                // fresh; manual mode only reads, leaving the data for the next periodic report.
                data = sessionCollector.getData();
                sessionCollector.reset();
            } else if (mode == MODE_MANUAL) {
                data = sessionCollector.getManualData();
            }
            if (!TextUtils.isEmpty(data)) {
                // Data is sorted into logs or tsd by report type; any other type, or empty data,
                // is left out of the report.
                if (TextUtils.equals(sessionCollector.getReportType(), "logs")) {
                    logsInfo.add(data);
                } else if (TextUtils.equals(sessionCollector.getReportType(), "tsd")) {
                    tsdInfo.add(data);
                }
            }
        }

        // Nothing is posted when no collector had data.
        if (logsInfo.size() == 0 && tsdInfo.size() == 0) {
            return;
        }

        sendReport(logsInfo, tsdInfo);
    }

    private void sendReport(List<String> logsInfo, List<String> tsdInfo) {
        JSONObject sessionInfo = new JSONObject();
        DefaultEnvironment environment = PerformanceManager.getEnvironment();
        JSONObject env = environment.toJson();
        try {
            sessionInfo.put("env", env);
        } catch (JSONException ignored) {

        }

        if (logsInfo.size() > 0) {
            JSONArray logs = new JSONArray();
            appendJson(logsInfo, logs);
            try {
                sessionInfo.put("logs", logs);
            } catch (JSONException ignored) {
            }
        }

        if (tsdInfo.size() > 0) {
            JSONArray tsd = new JSONArray();
            appendJson(tsdInfo, tsd);
            try {
                sessionInfo.put("tsd", tsd);
            } catch (JSONException ignored) {
            }
        }

        String url = "https://perf-report.example/api/collect";

        NetReporter.reportPerfData(url, sessionInfo.toString());
    }

    /**
     * Each string is parsed as a JSON object; one that fails to parse is skipped, and the rest are
     * still added.
     */
    private void appendJson(List<String> infos, JSONArray jsonArray) {
        if (infos == null || infos.size() == 0 || jsonArray == null) {
            return;
        }

        for (String info : infos) {
            try {
                JSONObject jsonObject = new JSONObject(info);
                if (jsonObject == null) {
                    continue;
                }
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
            }
        }
    }

    public void addCollector(Collector collector) {
        // putIfAbsent keeps the first collector registered under a key, so a later one with the
        // same key is ignored; removeCollector removes whatever is stored under that key.
        collectors.putIfAbsent(collector.getKey(), collector);
    }

    public void removeCollector(Collector collector) {
        collectors.remove(collector.getKey());
    }


    public void destroy() {
        if (null != collectorThread) {
            collectorThread.quit();
        }
        if (null != scheduler) {
            try {
                scheduler.shutdown();
            } catch (Throwable should_never_happen) {
            }
            scheduler = null;
        }
        // Clearing the instance lets the next getInstance build a new collector with fresh
        // threads; collectors registered before are not carried over.
        instance = null;
    }
}
