/*
 * Fetches the question list through a lazily created singleton. The network call runs on an IO
 * thread, and the unwrapped result or a wrapped error reaches the caller's callback on the Android
 * main thread.
 */
package com.sankuai.erp.setting.helpcenter;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.setting.net.NetManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpCenterModel {

    private static final String TAG = "HelpCenterModel";

    private HelpCenterModel() {

    }

    public static HelpCenterModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, which creates the single
     * instance without explicit locking.
     */
    public static class SingletonHolder {
        private static final HelpCenterModel INSTANCE = new HelpCenterModel();
    }

    public void getQuestionList2(final ErpCallback<QuestionResult> callback) {
        try {
        NetManager.getInstance()
                .getServiceApi(HelpCenterApi.class)
                .getQuestionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ApiResponse<QuestionResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is wrapped in ApiException before it is logged, so the
                        // callback always receives that type.
                        ApiException exception = new ApiException(e);
                        Logger2.trace(TAG, "getQuestionList Failed" + exception);
                        callback.onError(exception);
                    }
                    @Override
                    public void onNext(ApiResponse<QuestionResult> questionResultApiResponse) {
                        Logger2.trace(TAG, "getQuestionList success" + questionResultApiResponse.toString());
                        // Only the data payload is passed on; the response wrapper stays here.
                        callback.onSuccess(questionResultApiResponse.getData());
                    }
                });
        }catch(NullPointerException e){
            // A NullPointerException raised while building or subscribing the chain is only
            // logged, so in that case the callback is never called.
            Logger2.trace(TAG,e.getMessage());
        }
    }
}
