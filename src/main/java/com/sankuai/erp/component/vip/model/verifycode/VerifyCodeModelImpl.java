/*
 * Issues three verification requests on the cloud client: sending a code for a customer, checking
 * a code the customer supplies, and checking a phone number. Each method copies its arguments into
 * final locals and captures them in an anonymous CallCreator. The untyped Object result goes to
 * the caller's callback.
 */
package com.sankuai.erp.component.vip.model.verifycode;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.verify.api.ApiVerifyCode;
import com.sankuai.erp.component.vip.http.verify.api.ApiVerifyPhone;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

public class VerifyCodeModelImpl implements VerifyCodeModel {
    /**
     * This type value is sent by both sendCode and verifyCode, while verifyPhone sends the
     * caller's type instead.
     */
    private static final int DEFAULT_TYPE = 0;

    @Override
    public void sendVerifyCode(long customerId, ApiCallback<Object> apiCallback) {
        // The parameters are not declared final, so they are copied into final locals that the
        // anonymous CallCreator is allowed to capture.
        final long id = customerId;
        new ApiRequest<ApiVerifyCode, Object>()
                .setApiClass(ApiVerifyCode.class)
                .setCallFunction(new CallCreator<ApiVerifyCode, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(ApiVerifyCode apiCall) {
                        // Every send uses the fixed string 0 as its first argument and
                        // DEFAULT_TYPE as its third.
                        return apiCall.sendCode("0", id, DEFAULT_TYPE);
                    }
                })
                .setCallback(apiCallback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void verifyCode(long customerId, String recordCode, String typeA, ApiCallback<Object> apiCallback) {
        final long id = customerId;
        final String code = recordCode;
        final String phone = typeA;
        new ApiRequest<ApiVerifyCode, Object>()
                .setApiClass(ApiVerifyCode.class)
                .setCallFunction(new CallCreator<ApiVerifyCode, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(ApiVerifyCode apiCall) {
                        // The API takes the code first and the customer id second, the reverse of
                        // this method's parameter order. typeA goes last, after DEFAULT_TYPE.
                        return apiCall.verifyCode(code, id, DEFAULT_TYPE, phone);
                    }
                })
                .setCallback(apiCallback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void verifyPhone(String phone, int type, ApiCallback<Object> apiCallback) {
        final String ph = phone;
        final int tpe = type;
        new ApiRequest<ApiVerifyPhone, Object>()
                .setApiClass(ApiVerifyPhone.class)
                .setCallFunction(new CallCreator<ApiVerifyPhone, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(ApiVerifyPhone apiCall) {
                        // Uses ApiVerifyPhone rather than ApiVerifyCode and passes phone and type
                        // through unchanged.
                        return apiCall.call(ph, tpe);
                    }
                })
                .setCallback(apiCallback)
                .execute(CloudApiHelper.getConfig());
    }
}
