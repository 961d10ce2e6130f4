/*
 * Wraps the two remote push-switch calls in blocking helpers: one reads the settings tree and the
 * other changes one switch's status. Both run the Retrofit call synchronously on the calling
 * thread. Both log any failure under one tag and rethrow it as an ApiException that wraps the
 * cause.
 */
package com.sankuai.ng.common.push.setting;

import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.push.net.RmsApiProvider;
import com.sankuai.ng.common.push.setting.bean.PushSettingTo;
import com.sankuai.ng.common.push.setting.bean.PushSwitchNode;
import com.sankuai.ng.retrofit2.Response;

final class PushSettingModel {
    private static final String TAG = "PushSettingModel";

    private PushSettingModel() {

    }


    /**
     * 获取接收设置
     */
    static PushSwitchNode fetchPushSetting() throws ApiException {
        PushSwitchNode re = null;
        try {
            // execute() blocks until the response arrives, so callers should invoke this from a
            // thread that is allowed to wait on network I/O.
            PushSettingTo to = RmsApiProvider.unwrapResponse(
                    RmsApiProvider.getPushSwitchApi().getPushSwitches().execute());
            // A null unwrapped result gives null rather than an exception, so callers must handle
            // a missing tree.
            if (to != null) {
                re = to.getItems();
            }
        } catch (Exception e) {
            LogUtil.logError(TAG, "getPushSetting::", e);
            // Every exception, including an ApiException raised inside the block, leaves as a new
            // ApiException whose cause is the original.
            throw new ApiException(e);
        }
        return re;
    }


    /**
     * 更新设置
     */
    static boolean updatePushSwitch(Integer switchId, Integer switchStatus) throws ApiException {

        try {
            Response<ApiResponse2<Object>> apiResponseCall = RmsApiProvider.getPushSwitchApi()
                    .changePushStatus(switchId, switchStatus).execute();

            // A missing response or a non-2xx HTTP status is reported as false, not thrown.
            if (apiResponseCall == null || !apiResponseCall.isSuccessful()) {
                return false;
            }
            ApiResponse2<Object> response = apiResponseCall.body();
            // Body-level failures throw, and the catch below rewraps them. Callers therefore get
            // an ApiException for an empty body or an unsuccessful API result, and false only for
            // an HTTP-level failure.
            if (response == null) {
                throw new ApiException();
            }
            if (!response.isSuccess()) {
                throw new ApiException(response);
            }
            return true;
        } catch (Exception e) {
            LogUtil.logError(TAG, "getPushSetting::", e);
            throw new ApiException(e);
        }
    }

}
