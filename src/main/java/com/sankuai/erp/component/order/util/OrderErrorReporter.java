/*
 * Turns a failure message into an ApiException and passes it to an OrderModel.Callback2 with code
 * -1 and the requestable, so callers can report local errors through the same path as failed
 * requests.
 */
package com.sankuai.erp.component.order.util;

import android.text.TextUtils;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.order.model.OrderModel;
import com.sankuai.erp.component.order.rx.BaseRxPresenter;

public class OrderErrorReporter {
    public static <T> void reportError(OrderModel.Callback2<T> callback2, String msg, BaseRxPresenter.RxRequestable<T> requestable) {
        // A null callback or requestable makes the call do nothing, and no error is raised.
        if(callback2 == null) {
            return;
        }
        if(requestable == null) {
            return;
        }
        if(TextUtils.isEmpty(msg)) {
            // A null or empty message is replaced by a fixed Chinese "request failed, please
            // retry" text, so the exception always has a message.
            msg = "请求失败，请重试！";
        }

        ApiException exception = new ApiException(new Throwable(msg));
        exception.errorMsg(msg);
        callback2.onFailure(-1, exception, requestable);
    }
}
