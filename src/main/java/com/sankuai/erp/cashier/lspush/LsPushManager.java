/*
 * Forwards each LsPushMessage to the local server service asynchronously on the RxJava io
 * scheduler; the outcome is only logged and never returned to the caller.
 */
package com.sankuai.erp.cashier.lspush;

import com.sankuai.erp.cashier.CashierComponentHolder;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.component.net.base.ApiResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 把收到的推送转发给本地服务
 */
public final class LsPushManager {
    private static final String TAG = "LsPushManager";

    private LsPushManager() {
    }

    public static void push(final LsPushMessage message) {
        // The returned Disposable is dropped, so push returns at once and the request cannot be
        // cancelled.
        CashierComponentHolder.getComponent().getLocalServerService().notifyPushMsgLs(message)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ApiResponse<Boolean>>() {
                    @Override
                    public void accept(ApiResponse<Boolean> response) throws Exception {
                        // Success is logged as true only for a non-null response that reports
                        // itself successful.
                        Logger2.trace(TAG, "notify ls push: " + message + ", success: "
                                + (response != null && response.isSuccessful()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures end up here rather than going unhandled, logged with the
                        // message and throwable.
                        Logger2.error(TAG, "notify ls push failed: " + message, throwable);
                    }
                });
    }
}
