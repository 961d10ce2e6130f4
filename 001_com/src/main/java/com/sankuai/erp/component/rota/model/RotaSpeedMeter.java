package com.sankuai.erp.component.rota.model;

/**
 * Static timers for rota screens and loads. Each start replaces the earlier meter of that kind, so
 * overlapping runs share one slot and only the latest start is measured.
 */
public class RotaSpeedMeter {

    private static com.meituan.metrics.speedmeter.b commonFragmentMeter;

    private static com.meituan.metrics.speedmeter.b containerFragmentMeter;

    private static com.meituan.metrics.speedmeter.b dailyLoadMeter;

    private static com.meituan.metrics.speedmeter.b dailyOnLineMeter;

    private static com.meituan.metrics.speedmeter.b dailyCrmMeter;

    private static com.meituan.metrics.speedmeter.b mainLoadMeter;

    private static com.meituan.metrics.speedmeter.b mainUnCheckMeter;

    private static com.meituan.metrics.speedmeter.b historyLoadMeter;

    private static com.meituan.metrics.speedmeter.b detailFreezeMeter;

    private static com.meituan.metrics.speedmeter.b detailShiftMeter;

    public static void startCommonFragment() {
        commonFragmentMeter = com.meituan.metrics.speedmeter.b.a("RotaCommonFragment");
    }

    public static void endCommonFragment() {
        // An end without a prior start is ignored. The meter is kept afterwards, so a second end
        // call acts on the same meter again.
        if (commonFragmentMeter == null) {
            return;
        }
        commonFragmentMeter.c("End").c();
    }

    public static void startContainerFragment() {
        containerFragmentMeter = com.meituan.metrics.speedmeter.b.a("RotaContainerFragment");
    }

    public static void showContainerFragment() {
        if (containerFragmentMeter == null) {
            return;
        }
        // Adds a show step without the End step, so endContainerFragment is still needed to close
        // this meter.
        containerFragmentMeter.c("RotaContainerFragment_show");
    }

    public static void endContainerFragment() {
        if (containerFragmentMeter == null) {
            return;
        }
        containerFragmentMeter.c("End").c();
    }

    public static void startDailyLoad() {
        dailyLoadMeter = com.meituan.metrics.speedmeter.b.a("NewRotaDailyPresenter_LoadDaily");
    }

    public static void endDailyLoad() {
        if (dailyLoadMeter == null) {
            return;
        }
        dailyLoadMeter.c("End").c();
    }

    public static void startDailyOnLine() {
        dailyOnLineMeter = com.meituan.metrics.speedmeter.b.a("NewRotaDailyPresenter_getOnLine");
    }

    public static void endDailyOnLine() {
        if (dailyOnLineMeter == null) {
            return;
        }
        dailyOnLineMeter.c("End").c();
    }

    public static void startDailyCrm() {
        dailyCrmMeter = com.meituan.metrics.speedmeter.b.a("NewRotaDailyPresenter_loadRotaCrm");
    }

    public static void endDailyCrm() {
        if (dailyCrmMeter == null) {
            return;
        }
        dailyCrmMeter.c("End").c();
    }

    public static void startMainLoad() {
        mainLoadMeter = com.meituan.metrics.speedmeter.b.a("RotaMainPresenter_loadData");
    }

    public static void endMainLoad() {
        if (mainLoadMeter == null) {
            return;
        }
        mainLoadMeter.c("End").c();
    }

    public static void startUnCheckQuery() {
        mainUnCheckMeter = com.meituan.metrics.speedmeter.b.a("RotaMainPresenter_queryUnCheckOrder");
    }

    public static void endUnCheckQuery() {
        if (mainUnCheckMeter == null) {
            return;
        }
        mainUnCheckMeter.c("End").c();
    }

    public static void startHistoryLoad() {
        historyLoadMeter = com.meituan.metrics.speedmeter.b.a("RotaHistoryPresenter_loadData");
    }

    public static void endHistoryLoad() {
        if (historyLoadMeter == null) {
            return;
        }
        historyLoadMeter.c("End").c();
    }

    public static void startDetailFreeze() {
        detailFreezeMeter = com.meituan.metrics.speedmeter.b.a("RotaDetailPresenter_freezeRota");
    }

    public static void endDetailFreeze() {
        if (detailFreezeMeter == null) {
            return;
        }
        detailFreezeMeter.c("End").c();
    }

    public static void startDetailShift() {
        detailShiftMeter = com.meituan.metrics.speedmeter.b.a("RotaDetailPresenter_shiftRota");
    }

    public static void endDetailShift() {
        if (detailShiftMeter == null) {
            return;
        }
        detailShiftMeter.c("End").c();
    }
}
