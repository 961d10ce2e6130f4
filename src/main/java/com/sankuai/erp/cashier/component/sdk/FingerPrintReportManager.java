/*
 * Reports this device's fingerprint to the platform fingerprint service: the UUID from BaseConfig,
 * tagged with fixed platform and app codes. One eagerly created instance is shared. Each
 * reportWithRetry call builds the params, gets the Rx service from ApiManager, resubscribes on
 * error up to a fixed count and applies the shared scheduler transformer. The outcome is only
 * logged, so callers get nothing back.
 */
package com.sankuai.erp.cashier.component.sdk;

import android.app.Application;

import com.sankuai.erp.cashier.component.net.RxFingerPrintService;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.platform.BaseConfig;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.netframework.ApiManager;

import rx.Subscriber;

/**
 * 设备指纹上报，失败时重试
 */
public final class FingerPrintReportManager {
    private static final String TAG = "FingerPrintReportManager";
    /**
     * retry(3) resubscribes after each of up to three errors, so the request runs at most four
     * times.
     */
    private static final int MAX_RETRY = 3;
    private static final int PLATFORM_ANDROID = 1;
    private static final int APP_POS = 1;

    private static final FingerPrintReportManager INSTANCE = new FingerPrintReportManager();

    private FingerPrintReportManager() {
    }

    public static FingerPrintReportManager getInstance() {
        return INSTANCE;
    }

    public void reportWithRetry(Application application) {
        FingerPrintParams params = FingerPrintParams.builder()
                .platform(PLATFORM_ANDROID)
                .app(APP_POS)
                .fingerprint(BaseConfig.getUuid())
                .build();
        ApiManager.getInstance().getPlatformApi(RxFingerPrintService.class)
                .report(params)
                .retry(MAX_RETRY)
                .compose(RxTransformers.<Boolean>applySchedulers())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only after every retry has failed; the error is logged and not
                        // passed on.
                        Logger2.error(TAG, "report fingerprint failed", e);
                    }

                    @Override
                    public void onNext(Boolean success) {
                        Logger2.trace(TAG, "report fingerprint: " + success);
                    }
                });
    }
}
