/*
 * Maps a reply's status code to a fixed user-facing message; handleResponse uses it to fill an
 * empty error text before raising a ServerException.
 */
package com.sankuai.erp.component.bosshd.netclient.common;

import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;

public final class ResponseErrorMessages {

    private static final String TAG = "b";

    private ResponseErrorMessages() {
    }

    public static String getErrorMessage(BossApiResponse response) {
        if (response == null) {
            return "";
        }

        String errorMsg = null;
        switch (response.getCode()) {
            case 200:
                // Code 200 leaves errorMsg null, so the result is null, unlike a null reply or an
                // unlisted code, which both return "".
                break;
            case 401:
                errorMsg = "loginToken失效，请重新登录";
                break;
            case 403:
                errorMsg = "您没有权限，请联系管理员";
                break;
            case 451:
                errorMsg = "门店不存在或者已删除";
                break;
            case 901:
                errorMsg = "未创建门店，请补全门店信息";
                break;
            default:
                return "";
        }

        return errorMsg;
    }
}
