package com.sankuai.erp.cashier.lspush;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.cashier.component.net.rx.RxTransformers;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.erp.platform.component.log.Logger2;

import rx.Subscriber;

/**
 * 把收到的推送转发给本地服务
 */
public final class LsPushManager {
    private static final String TAG = "LsPushManager";

    private LsPushManager() {
    }

    public static void push(final LsPushMessage message) {
        CashierComponentHolder.getComponent().getLocalServerService().notifyPushMsgLs(message)
                .compose(RxTransformers.<ApiResponse<Boolean>>applyIoToMainScheduler())
                .subscribe(new Subscriber<ApiResponse<Boolean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.error(TAG, "notify ls push failed: " + message, e);
                    }

                    @Override
                    public void onNext(ApiResponse<Boolean> response) {
                        Logger2.trace(TAG, "notify ls push: " + message + ", success: "
                                + (response != null && response.isSuccessful()));
                    }
                });
    }
}
