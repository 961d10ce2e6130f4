/*
 * Adapts BuffetMessagePresenter's detail and confirm calls to BuffetDetailCallback and turns
 * ApiException failures into integer codes. T is chosen by the caller and the result is cast to it
 * unchecked, so asking for the wrong type fails only where the result is used. loadDetail reports
 * every failure with one fixed code, while confirmMessage passes the exception's own code through.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail;

import android.util.Log;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.module.buffet.BuffetMessagePresenter;
import com.sankuai.erp.module.buffet.bean.BuffetMessageConfirmResp;
import com.sankuai.erp.module.buffet.bean.BuffetMessageTO;
import com.sankuai.erp.module.buffet.platform.ApiCallback;
import com.sankuai.erp.platform.component.log.Logger2;

import javax.inject.Inject;

public class BuffetDetailModel {
    private static final String TAG = "BuffetDetailModel";

    @Inject
    public BuffetDetailModel() {
    }

    @SuppressWarnings("unchecked")
    public <T> void loadDetail(final long id, final BuffetDetailCallback<T> callback) {
        BuffetMessagePresenter.getInstance().loadDetail(id, new ApiCallback<BuffetMessageTO>() {
            @Override
            public void onSuccess(final BuffetMessageTO result) {
                Log.d("BuffetDetailModel", "onResponse: ");
                callback.onSuccess((T) result);
            }

            @Override
            public void onError(final ApiException e) {
                Log.d("BuffetDetailModel", "onFailure: ");
                if (callback != null) {
                    // The exception is not inspected: every load failure becomes
                    // ERROR_NETWORK_DISCONNECTED's code (-300), and the log line shows that
                    // status's message.
                    final int code = ApiStatus.ERROR_NETWORK_DISCONNECTED.getCode();
                    callback.onError(code);
                    Logger2.trace("获取详情失败" + ApiStatus.getMsg(code));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> void confirmMessage(final long id, final int messageType, final BuffetDetailCallback<T> callback) {
        BuffetMessagePresenter.getInstance().confirmMessage(id, messageType, new ApiCallback<BuffetMessageConfirmResp>() {
            @Override
            public void onSuccess(final BuffetMessageConfirmResp result) {
                callback.onSuccess((T) result);
            }

            @Override
            public void onError(final ApiException e) {
                if (callback != null) {
                    // Confirm failures keep the server-side code, which ApiStatus.getMsg may not
                    // know; in that case it renders the code as the bare number.
                    callback.onError(e.getErrorCode());
                }
            }
        });
    }
}
