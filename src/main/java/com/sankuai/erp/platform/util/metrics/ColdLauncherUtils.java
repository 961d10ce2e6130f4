/*
 * Collects the main process's cold-launch timeline on one lazily created SpeedMeter named
 * "cold_launch", which all the static methods share. Each record call adds a step only while
 * shouldRecord holds: nothing reported yet, an application instance exists, and the code runs in
 * the main process. recordAppCreateEnd stamps the wall-clock time that finishColdLaunch measures
 * from, and the launch is reported once unless it exceeded the threshold.
 */
package com.sankuai.erp.platform.util.metrics;

import com.meituan.metrics.speedmeter.SpeedMeter;

import com.sankuai.erp.platform.BaseApplication;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ProcessUtils;

/**
 * 冷启动指标统计工具类
 *
 */
public class ColdLauncherUtils {

    /**
     * 默认阈值
     */
    private static int thresholdMillis = 30 * 1000;
    private static boolean reported;
    private static long appCreateTimeMillis;

    public static void setThresholdMillis(int thresholdMillis) {
        ColdLauncherUtils.thresholdMillis = thresholdMillis;
    }

    public static void recordAppCreateStart() {
        if (!shouldRecord()) {
            return;
        }
        launchMeter().recordStep("onAppCreateStart");
    }

    public static void recordAppCreateEnd() {
        // The stamp is taken before the shouldRecord check. If finishColdLaunch runs without it,
        // the span is counted from zero, exceeds any threshold and is only logged.
        appCreateTimeMillis = System.currentTimeMillis();
        if (!shouldRecord()) {
            return;
        }
        launchMeter().recordStep("onAppCreateEnd");
    }

    public static void recordSplashCreate() {
        if (!shouldRecord()) {
            return;
        }
        launchMeter().recordStep("onSplashCreate");
    }

    public static void recordSplashStart() {
        if (!shouldRecord()) {
            return;
        }
        launchMeter().recordStep("onSplashStart");
    }

    public static void recordSplashResume() {
        if (!shouldRecord()) {
            return;
        }
        launchMeter().recordStep("onSplashResume");
    }

    public static void finishColdLaunch() {
        if (!shouldRecord()) {
            return;
        }

        long endTimeMillis = System.currentTimeMillis();
        long spentTimeMillis = endTimeMillis - appCreateTimeMillis;
        // With the default 30000 ms, a 31000 ms launch is only logged. reported stays false, so
        // later record calls still add steps to the same meter.
        if (spentTimeMillis > thresholdMillis) {
            Logger2.info("ColdLauncherUtils 超过时间阈值：" + spentTimeMillis);
            return;
        }

        launchMeter().report();
        reported = true;
    }

    public static void recordEvent(String eventName) {
        if (!shouldRecord()) {
            return;
        }

        launchMeter().recordStep(eventName);
    }

    /**
     * 冷启动测速：各步骤记在同一个 SpeedMeter 上，finishColdLaunch 时上报
     */
    private static SpeedMeter coldLaunchMeter;

    private static synchronized SpeedMeter launchMeter() {
        if (coldLaunchMeter == null) {
            coldLaunchMeter = SpeedMeter.newMeter("cold_launch");
        }
        return coldLaunchMeter;
    }

    private static boolean shouldRecord() {

        if (reported) {
            return false;
        }

        // 看看application是否获取成功了
        if (BaseApplication.getInstance() == null) {
            return false;
        }
        if (!ProcessUtils.isMainProcess(BaseApplication.getInstance())) {
            return false;
        }
        return true;
    }

}
