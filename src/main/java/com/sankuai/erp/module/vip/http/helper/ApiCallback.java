/*
 * Base callback driven by ApiHelper.execute: its package-private dispatch methods post the result
 * to the main looper, where the subclass hooks then run. On success both onSuccess and
 * onSuccessWithPage are called in that order, so a subclass overrides whichever it needs, while
 * onError must be implemented. VipState.getFlag() picks the failure mode: when it is true, an
 * exception thrown by a hook propagates on the main thread; when it is false, the exception is
 * logged and dropped.
 */
package com.sankuai.erp.module.vip.http.helper;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.erp.module.vip.http.VipState;
import com.sankuai.erp.module.vip.http.helper.ApiResponse.PageInfo;
import com.sankuai.erp.component.vip.util.VipUtils;
import com.sankuai.erp.platform.component.log.Logger2;

/**
 * 会员API访问回调
 *
 * @param <T> 响应的数据类型
 */
public abstract class ApiCallback<T> {
    private static final String TAG = VipUtils.buildLogTag("ApiCallback");
    /**
     * Shared by every callback instance and bound to the main looper, so posted runnables run on
     * the UI thread whichever thread dispatches them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * API请求成功
     *
     * @param data 响应的数据
     */
    protected void onSuccess(T data) {
    }

    /**
     * API请求成功
     *
     * @param data     响应的数据
     * @param pageInfo 分页信息
     */
    protected void onSuccessWithPage(T data, PageInfo pageInfo) {
    }

    /**
     * API请求失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    protected abstract void onError(int code, String msg);

    /**
     * 在主线程分发成功
     */
    final void dispatchSuccess(T data, PageInfo pageInfo) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VipState.getFlag()) {
                    ApiCallback.this.onSuccess(data);
                    ApiCallback.this.onSuccessWithPage(data, pageInfo);
                } else {
                    // If onSuccess throws here, onSuccessWithPage is skipped for this response.
                    try {
                        ApiCallback.this.onSuccess(data);
                        ApiCallback.this.onSuccessWithPage(data, pageInfo);
                    } catch (Exception e) {
                        Logger2.error(TAG, "onUiSuccess error", e);
                    }
                }
            }
        });
    }

    /**
     * 在主线程分发失败
     */
    final void dispatchError(final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VipState.getFlag()) {
                    ApiCallback.this.onError(code, msg);
                } else {
                    try {
                        ApiCallback.this.onError(code, msg);
                    } catch (Exception e) {
                        Logger2.error(TAG, "onUiError error", e);
                    }
                }
            }
        });
    }
}
