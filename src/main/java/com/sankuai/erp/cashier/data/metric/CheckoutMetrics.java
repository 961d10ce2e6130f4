/*
 * Times the checkout flows with SpeedMeter objects held in static fields: one each for the ALIPAY
 * and WEIXIN pay steps, and one each for dinner, snack and snack quick checkout. A start method
 * builds a new meter, mark methods record intermediate steps on it, and a stop method records END
 * and calls report(). Every mark and stop checks its field for null first, so a call that comes
 * before the matching start is dropped silently. The int pay-type methods map the code through
 * PayTypeEnum.getPayType and dispatch to private helpers for the two supported types.
 */
package com.sankuai.erp.cashier.data.metric;

import com.meituan.metrics.speedmeter.SpeedMeter;
import com.sankuai.erp.cashier.data.MetricEventNames;
import com.sankuai.erp.framework.enums.PayTypeEnum;

/**
 * Each flow keeps one static timer. Start replaces it, and stop leaves it set, so a second stop
 * acts on the same object again.
 */
public class CheckoutMetrics {

    // 结账相关metrics
    private static SpeedMeter aliPayTimer;
    private static SpeedMeter wxPayTimer;
    private static SpeedMeter dinnerCheckoutTimer;
    private static SpeedMeter snackCheckoutTimer;
    private static SpeedMeter snackQuickCheckoutTimer;

    /**
     * Only ALIPAY and WEIXIN have pay timers. Every other pay type is ignored.
     */
    public static void startPayTimer(int payType) {
        // The raw int is turned into a PayTypeEnum, and the switch picks the helper, so only the
        // enum value matters here, not the int itself.
        final PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payType);
        switch (payTypeEnum) {
            case ALIPAY:
                startAliPayTimer();
                break;
            case WEIXIN:
                startWxPayTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Must receive the same pay type as startPayTimer, or the wrong timer or none is closed.
     */
    public static void stopPayTimer(int payType) {
        // Same mapping as startPayTimer, so a code that maps to ALIPAY at start and WEIXIN at stop
        // reports on the WEIXIN meter instead.
        final PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payType);
        switch (payTypeEnum) {
            case ALIPAY:
                stopAliPayTimer();
                break;
            case WEIXIN:
                stopWxPayTimer();
                break;
            default:
                break;
        }
    }

    /**
     * Marks steps on the quick checkout timer. This does nothing unless startSnackQuickCheckout
     * ran first.
     */
    public static void markSnackQuickPayStart(int payType) {
        // Both pay types record onto the single quick checkout meter and differ only in step name,
        // so one quick checkout can carry steps for either type.
        final PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payType);
        switch (payTypeEnum) {
            case ALIPAY:
                markSnackQuickAliPayStart();
                break;
            case WEIXIN:
                markSnackQuickWxPayStart();
                break;
            default:
                break;
        }
    }

    /**
     * Pairs with markSnackQuickPayStart: the end step goes on the same quick checkout meter and is
     * also dropped unless startSnackQuickCheckout has run.
     */
    public static void markSnackQuickPayEnd(int payType) {
        final PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payType);
        switch (payTypeEnum) {
            case ALIPAY:
                markSnackQuickAliPayEnd();
                break;
            case WEIXIN:
                markSnackQuickWxPayEnd();
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites any earlier ALIPAY meter, so a second start before a stop discards the first
     * timing without reporting it.
     */
    private static void startAliPayTimer() {
        aliPayTimer = SpeedMeter.newMeter(MetricEventNames.CHECKOUT_ALI_PAY_START);
    }

    private static void stopAliPayTimer() {
        // The field is null until a start has run, so stopping first does nothing.
        if (aliPayTimer == null) {
            return;
        }

        // Adds the shared END step, then makes the trailing c() call.
        aliPayTimer.recordStep(MetricEventNames.END).report();
    }

    /**
     * Like the ALIPAY start, this replaces any unreported WEIXIN meter.
     */
    private static void startWxPayTimer() {
        wxPayTimer = SpeedMeter.newMeter(MetricEventNames.CHECKOUT_WX_PAY_START);
    }

    private static void stopWxPayTimer() {
        if (wxPayTimer == null) {
            return;
        }

        wxPayTimer.recordStep(MetricEventNames.END).report();
    }

    /**
     * The dinner meter is separate from the pay meters, so a pay timed during a dinner checkout
     * runs on its own meter alongside this one.
     */
    public static void startDinnerCheckout() {
        dinnerCheckoutTimer = SpeedMeter.newMeter(MetricEventNames.CHECKOUT_DINNER_CHECKOUT);
    }

    /**
     * The dinner flow marks the LocalServer request start and end only once the dinner timer
     * exists.
     */
    public static void markDinnerLsRequestStart() {
        if (dinnerCheckoutTimer == null) {
            return;
        }

        // The LocalServer request step names are shared by the dinner, snack and quick flows; only
        // the meter they land on differs.
        dinnerCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_START);
    }

    public static void markDinnerLsRequestEnd() {
        if (dinnerCheckoutTimer == null) {
            return;
        }

        dinnerCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_END);
    }

    /**
     * Reports the dinner meter with whatever LocalServer steps were recorded since
     * startDinnerCheckout; if none were marked, only END is added.
     */
    public static void stopDinnerCheckout() {
        if (dinnerCheckoutTimer == null) {
            return;
        }

        dinnerCheckoutTimer.recordStep(MetricEventNames.END).report();
    }

    /**
     * Starting a snack checkout leaves the quick checkout meter untouched; the two snack flows are
     * timed independently.
     */
    public static void startSnackCheckout() {
        snackCheckoutTimer = SpeedMeter.newMeter(MetricEventNames.CHECKOUT_SNACK_CHECKOUT);
    }

    public static void markSnackLsRequestStart() {
        if (snackCheckoutTimer == null) {
            return;
        }

        snackCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_START);
    }

    public static void markSnackLsRequestEnd() {
        if (snackCheckoutTimer == null) {
            return;
        }

        snackCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_END);
    }

    /**
     * Closes the snack meter. Marks made after this still record on the same object until the next
     * startSnackCheckout.
     */
    public static void stopSnackCheckout() {
        if (snackCheckoutTimer == null) {
            return;
        }

        snackCheckoutTimer.recordStep(MetricEventNames.END).report();
    }

    public static void startSnackQuickCheckout() {
        // Must run before any snack quick pay or LocalServer mark, or those marks are skipped.
        snackQuickCheckoutTimer = SpeedMeter.newMeter(MetricEventNames.CHECKOUT_SNACK_QUICK_CHECKOUT);
    }

    /**
     * Reached only through markSnackQuickPayStart for ALIPAY.
     */
    private static void markSnackQuickAliPayStart() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_SNACK_QUICK_ALI_PAY_START);
    }

    private static void markSnackQuickAliPayEnd() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_SNACK_QUICK_ALI_PAY_END);
    }

    /**
     * Reached only through markSnackQuickPayStart for WEIXIN.
     */
    private static void markSnackQuickWxPayStart() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_SNACK_QUICK_WX_PAY_START);
    }

    private static void markSnackQuickWxPayEnd() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_SNACK_QUICK_WX_PAY_END);
    }


    /**
     * Records the LocalServer step names onto the quick checkout meter, next to any pay steps
     * already marked there.
     */
    public static void markSnackQuickLsRequestStart() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_START);
    }

    public static void markSnackQuickLsRequestEnd() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.recordStep(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_END);
    }


    /**
     * Closes the quick checkout meter; its report holds every pay and LocalServer step recorded
     * since startSnackQuickCheckout.
     */
    public static void stopSnackQuickCheckout() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.recordStep(MetricEventNames.END).report();
    }
}
