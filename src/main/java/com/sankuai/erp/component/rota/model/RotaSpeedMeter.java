/*
 * Times rota screens and network loads with one static SpeedMeter field for each tracked action. A
 * start method puts a new meter, labelled with a fixed string, into its field. The matching end
 * method records an "End" step on that meter and reports it. The container meter alone takes a
 * middle step, added by showContainerFragment between its start and end. Each action is timed only
 * when its start call comes before its end call.
 */
package com.sankuai.erp.component.rota.model;

/**
 * Static timers for rota screens and loads. Each start replaces the earlier meter of that kind, so
 * overlapping runs share one slot and only the latest start is measured.
 */
public class RotaSpeedMeter {

    /**
     * Each field is null until its start method runs and is never reset to null, so it holds the
     * latest meter of its kind.
     */
    private static com.meituan.metrics.speedmeter.SpeedMeter commonFragmentMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter containerFragmentMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter dailyLoadMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter dailyOnLineMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter dailyCrmMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter mainLoadMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter mainUnCheckMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter historyLoadMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter detailFreezeMeter;

    private static com.meituan.metrics.speedmeter.SpeedMeter detailShiftMeter;

    public static void startCommonFragment() {
        // Fragment meters are labelled by screen name, while presenter meters below use a
        // presenter-and-step label.
        commonFragmentMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("RotaCommonFragment");
    }

    public static void endCommonFragment() {
        // An end without a prior start is ignored. The meter is kept afterwards, so a second end
        // call acts on the same meter again.
        if (commonFragmentMeter == null) {
            return;
        }
        // The End step is recorded before report() is called, so the report includes it.
        commonFragmentMeter.recordStep("End").report();
    }

    public static void startContainerFragment() {
        containerFragmentMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("RotaContainerFragment");
    }

    public static void showContainerFragment() {
        // A show call before any start is ignored, in the same way as the end methods.
        if (containerFragmentMeter == null) {
            return;
        }
        // Adds a show step without the End step, so endContainerFragment is still needed to close
        // this meter.
        containerFragmentMeter.recordStep("RotaContainerFragment_show");
    }

    public static void endContainerFragment() {
        if (containerFragmentMeter == null) {
            return;
        }
        // Once reported, the container meter keeps both the show step, if there was one, and the
        // End step.
        containerFragmentMeter.recordStep("End").report();
    }

    public static void startDailyLoad() {
        // The daily load, online and CRM meters use separate fields. One can be started or ended
        // without touching the others, so they can all be timed at the same time.
        dailyLoadMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("NewRotaDailyPresenter_LoadDaily");
    }

    public static void endDailyLoad() {
        if (dailyLoadMeter == null) {
            return;
        }
        dailyLoadMeter.recordStep("End").report();
    }

    /**
     * The online and CRM timings are kept apart from the daily load timing and also from each
     * other.
     */
    public static void startDailyOnLine() {
        dailyOnLineMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("NewRotaDailyPresenter_getOnLine");
    }

    public static void endDailyOnLine() {
        if (dailyOnLineMeter == null) {
            return;
        }
        dailyOnLineMeter.recordStep("End").report();
    }

    public static void startDailyCrm() {
        dailyCrmMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("NewRotaDailyPresenter_loadRotaCrm");
    }

    public static void endDailyCrm() {
        if (dailyCrmMeter == null) {
            return;
        }
        dailyCrmMeter.recordStep("End").report();
    }

    public static void startMainLoad() {
        mainLoadMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("RotaMainPresenter_loadData");
    }

    public static void endMainLoad() {
        if (mainLoadMeter == null) {
            return;
        }
        mainLoadMeter.recordStep("End").report();
    }

    /**
     * The unchecked-order query has its own field next to the main load meter, so the two can
     * overlap.
     */
    public static void startUnCheckQuery() {
        mainUnCheckMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("RotaMainPresenter_queryUnCheckOrder");
    }

    public static void endUnCheckQuery() {
        if (mainUnCheckMeter == null) {
            return;
        }
        mainUnCheckMeter.recordStep("End").report();
    }

    public static void startHistoryLoad() {
        historyLoadMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("RotaHistoryPresenter_loadData");
    }

    public static void endHistoryLoad() {
        if (historyLoadMeter == null) {
            return;
        }
        historyLoadMeter.recordStep("End").report();
    }

    /**
     * Freeze and shift on the detail screen use separate fields, so timing one does not replace
     * the other.
     */
    public static void startDetailFreeze() {
        detailFreezeMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("RotaDetailPresenter_freezeRota");
    }

    public static void endDetailFreeze() {
        if (detailFreezeMeter == null) {
            return;
        }
        detailFreezeMeter.recordStep("End").report();
    }

    public static void startDetailShift() {
        detailShiftMeter = com.meituan.metrics.speedmeter.SpeedMeter.newMeter("RotaDetailPresenter_shiftRota");
    }

    /**
     * Like the other end methods, this returns silently when startDetailShift was never called.
     */
    public static void endDetailShift() {
        if (detailShiftMeter == null) {
            return;
        }
        detailShiftMeter.recordStep("End").report();
    }
}
