/*
 * Fetches the user guide state from a remote API and stores whether the print guide is finished in
 * the guide shared preferences. fetchUserGuideStep sends the request through RxJava and passes
 * each response to handleUserGuideStep. Errors are only logged.
 */
package com.sankuai.erp.cashier.component.check;

import com.sankuai.erp.cashier.component.check.bean.UserGuideStep;
import com.sankuai.erp.cashier.component.net.POSService;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.sdk.http2.ApiHelper2;
import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.erp.widget.guidestate.GuideInstance;

import rx.Observer;

public class CrossEndGuide {
    private static final String TAG = "CrossEndGuide";

    void fetchUserGuideStep() {
        // A new helper and service are built on every fetch.
        ApiHelper2 apiHelper2 = new ApiHelper2("https://cloud.example/bossapi/", 5 + 5);
        POSService service = apiHelper2.createApi(POSService.class);
        service.getUserGuideStep().compose(RxTransformers.<ApiResponse<UserGuideStep>>applyIoToMainScheduler())
                .subscribe(new Observer<ApiResponse<UserGuideStep>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; nothing is retried and nothing is stored.
                        SdkLog.error(TAG, "getUserGuideStep error" + e.getMessage());
                    }

                    @Override
                    public void onNext(ApiResponse<UserGuideStep> userGuideStepApiResponse) {
                        handleUserGuideStep(userGuideStepApiResponse);
                    }
                });
    }

    public void handleUserGuideStep(ApiResponse<UserGuideStep> userGuideStepApiResponse) {
        // A null response, a failed response or missing data leaves the stored flag unchanged.
        if (userGuideStepApiResponse == null || !userGuideStepApiResponse.isSuccess() || userGuideStepApiResponse.getData() == null) {
            SdkLog.error(TAG, "拉取userguide 失败");
            return;
        }
        SdkLog.debug(TAG, "拉取userguide 成功" + userGuideStepApiResponse.getData().toString());
        // If the guide preferences are not available the result is dropped without a log; apply
        // writes the value asynchronously.
        if (GuideInstance.INSTANCE.getSp() != null) {
            GuideInstance.INSTANCE.getSp().edit()
                    .putBoolean("KEY_CROSS_END_PRINT_GUIDE_FINISHED", userGuideStepApiResponse.getData()
                            .hasFinishedPrintGuide()).apply();
        }
    }
}
