package com.sankuai.erp.component.rota.model;

/**
 * Static timers for rota screens and loads. Each start replaces the earlier meter of that kind, so
 * overlapping runs share one slot and only the latest start is measured.
 */
public class RotaSpeedMeter {

    private static com.meituan.metrics.speedmeter.SpeedMeterTask commonFragmentMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask containerFragmentMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask dailyLoadMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask dailyOnLineMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask dailyCrmMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask mainLoadMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask mainUnCheckMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask historyLoadMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask detailFreezeMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeterTask detailShiftMeter;

    public static void startCommonFragment() {
        commonFragmentMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("RotaCommonFragment");
    }

    public static void endCommonFragment() {
        // An end without a prior start is ignored. The meter is kept afterwards, so a second end
        // call acts on the same meter again.
        if (commonFragmentMeter == null) {
            return;
        }
        commonFragmentMeter.addStep("End").report();
    }

    public static void startContainerFragment() {
        containerFragmentMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("RotaContainerFragment");
    }

    public static void showContainerFragment() {
        if (containerFragmentMeter == null) {
            return;
        }
        // Adds a show step without the End step, so endContainerFragment is still needed to close
        // this meter.
        containerFragmentMeter.addStep("RotaContainerFragment_show");
    }

    public static void endContainerFragment() {
        if (containerFragmentMeter == null) {
            return;
        }
        containerFragmentMeter.addStep("End").report();
    }

    public static void startDailyLoad() {
        dailyLoadMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("NewRotaDailyPresenter_LoadDaily");
    }

    public static void endDailyLoad() {
        if (dailyLoadMeter == null) {
            return;
        }
        dailyLoadMeter.addStep("End").report();
    }

    public static void startDailyOnLine() {
        dailyOnLineMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("NewRotaDailyPresenter_getOnLine");
    }

    public static void endDailyOnLine() {
        if (dailyOnLineMeter == null) {
            return;
        }
        dailyOnLineMeter.addStep("End").report();
    }

    public static void startDailyCrm() {
        dailyCrmMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("NewRotaDailyPresenter_loadRotaCrm");
    }

    public static void endDailyCrm() {
        if (dailyCrmMeter == null) {
            return;
        }
        dailyCrmMeter.addStep("End").report();
    }

    public static void startMainLoad() {
        mainLoadMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("RotaMainPresenter_loadData");
    }

    public static void endMainLoad() {
        if (mainLoadMeter == null) {
            return;
        }
        mainLoadMeter.addStep("End").report();
    }

    public static void startUnCheckQuery() {
        mainUnCheckMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("RotaMainPresenter_queryUnCheckOrder");
    }

    public static void endUnCheckQuery() {
        if (mainUnCheckMeter == null) {
            return;
        }
        mainUnCheckMeter.addStep("End").report();
    }

    public static void startHistoryLoad() {
        historyLoadMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("RotaHistoryPresenter_loadData");
    }

    public static void endHistoryLoad() {
        if (historyLoadMeter == null) {
            return;
        }
        historyLoadMeter.addStep("End").report();
    }

    public static void startDetailFreeze() {
        detailFreezeMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("RotaDetailPresenter_freezeRota");
    }

    public static void endDetailFreeze() {
        if (detailFreezeMeter == null) {
            return;
        }
        detailFreezeMeter.addStep("End").report();
    }

    public static void startDetailShift() {
        detailShiftMeter = com.meituan.metrics.speedmeter.SpeedMeterTask.newMeter("RotaDetailPresenter_shiftRota");
    }

    public static void endDetailShift() {
        if (detailShiftMeter == null) {
            return;
        }
        detailShiftMeter.addStep("End").report();
    }
}
