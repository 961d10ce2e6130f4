package com.sankuai.erp.cashier.data.metric;

import com.meituan.metrics.speedmeter.b;
import com.sankuai.erp.cashier.data.MetricEventNames;
import com.sankuai.erp.framework.enums.PayTypeEnum;

/**
 * Each flow keeps one static timer. Start replaces it, and stop leaves it set, so a second stop
 * acts on the same object again.
 */
public class CheckoutMetrics {

    // 结账相关metrics
    private static b aliPayTimer;
    private static b wxPayTimer;
    private static b dinnerCheckoutTimer;
    private static b snackCheckoutTimer;
    private static b snackQuickCheckoutTimer;

    /**
     * Only ALIPAY and WEIXIN have pay timers. Every other pay type is ignored.
     */
    public static void startPayTimer(int payType) {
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

    private static void startAliPayTimer() {
        aliPayTimer = b.a(MetricEventNames.CHECKOUT_ALI_PAY_START);
    }

    private static void stopAliPayTimer() {
        // The field is null until a start has run, so stopping first does nothing.
        if (aliPayTimer == null) {
            return;
        }

        // Adds the shared END step, then makes the trailing c() call.
        aliPayTimer.c(MetricEventNames.END).c();
    }

    private static void startWxPayTimer() {
        wxPayTimer = b.a(MetricEventNames.CHECKOUT_WX_PAY_START);
    }

    private static void stopWxPayTimer() {
        if (wxPayTimer == null) {
            return;
        }

        wxPayTimer.c(MetricEventNames.END).c();
    }

    public static void startDinnerCheckout() {
        dinnerCheckoutTimer = b.a(MetricEventNames.CHECKOUT_DINNER_CHECKOUT);
    }

    /**
     * The dinner flow marks the LocalServer request start and end only once the dinner timer
     * exists.
     */
    public static void markDinnerLsRequestStart() {
        if (dinnerCheckoutTimer == null) {
            return;
        }

        dinnerCheckoutTimer.c(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_START);
    }

    public static void markDinnerLsRequestEnd() {
        if (dinnerCheckoutTimer == null) {
            return;
        }

        dinnerCheckoutTimer.c(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_END);
    }

    public static void stopDinnerCheckout() {
        if (dinnerCheckoutTimer == null) {
            return;
        }

        dinnerCheckoutTimer.c(MetricEventNames.END).c();
    }

    public static void startSnackCheckout() {
        snackCheckoutTimer = b.a(MetricEventNames.CHECKOUT_SNACK_CHECKOUT);
    }

    public static void markSnackLsRequestStart() {
        if (snackCheckoutTimer == null) {
            return;
        }

        snackCheckoutTimer.c(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_START);
    }

    public static void markSnackLsRequestEnd() {
        if (snackCheckoutTimer == null) {
            return;
        }

        snackCheckoutTimer.c(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_END);
    }

    public static void stopSnackCheckout() {
        if (snackCheckoutTimer == null) {
            return;
        }

        snackCheckoutTimer.c(MetricEventNames.END).c();
    }

    public static void startSnackQuickCheckout() {
        // Must run before any snack quick pay or LocalServer mark, or those marks are skipped.
        snackQuickCheckoutTimer = b.a(MetricEventNames.CHECKOUT_SNACK_QUICK_CHECKOUT);
    }

    private static void markSnackQuickAliPayStart() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.c(MetricEventNames.CHECKOUT_SNACK_QUICK_ALI_PAY_START);
    }

    private static void markSnackQuickAliPayEnd() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.c(MetricEventNames.CHECKOUT_SNACK_QUICK_ALI_PAY_END);
    }

    private static void markSnackQuickWxPayStart() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.c(MetricEventNames.CHECKOUT_SNACK_QUICK_WX_PAY_START);
    }

    private static void markSnackQuickWxPayEnd() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.c(MetricEventNames.CHECKOUT_SNACK_QUICK_WX_PAY_END);
    }


    public static void markSnackQuickLsRequestStart() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.c(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_START);
    }

    public static void markSnackQuickLsRequestEnd() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.c(MetricEventNames.CHECKOUT_REQUEST_LS_CHECKOUT_END);
    }


    public static void stopSnackQuickCheckout() {
        if (snackQuickCheckoutTimer == null) {
            return;
        }

        snackQuickCheckoutTimer.c(MetricEventNames.END).c();
    }
}
