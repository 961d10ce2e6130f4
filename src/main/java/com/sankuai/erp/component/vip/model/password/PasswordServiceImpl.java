/*
 * Sends password changes as single requests run with the CloudApiHelper configuration.
 * alterPassword passes its AlterPwdBody to alterPwd, and resetPassword passes the member id to
 * resetPwd. Neither method keeps state or inspects its arguments before building the call.
 */
package com.sankuai.erp.component.vip.model.password;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.AlterPwdBody;
import com.sankuai.erp.component.vip.bean.result.AlterPwdResult;
import com.sankuai.erp.component.vip.bean.result.ResetPwdResult;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.verify.api.ApiVerifyPassword;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

/**
 * Both operations go through the same ApiVerifyPassword service and the shared CloudApiHelper client; results
 * arrive only through the callback.
 */
public class PasswordServiceImpl implements PasswordService {

    @Override
    public void alterPassword(final AlterPwdBody alterPwdBody, ApiCallback<AlterPwdResult> callback) {
        new ApiRequest<ApiVerifyPassword, AlterPwdResult>()
                .setApiClass(ApiVerifyPassword.class)
                .setCallFunction(new CallCreator<ApiVerifyPassword, AlterPwdResult>() {
                    @Override
                    public Call<ApiResponse<AlterPwdResult>> createCall(ApiVerifyPassword service) {
                        // alterPwdBody is forwarded exactly as received; none of its contents are
                        // checked in this class.
                        return service.alterPwd(alterPwdBody);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void resetPassword(final long vipId, ApiCallback<ResetPwdResult> callback) {
        // The reset uses the same service interface as alterPassword but a different result type.
        // Both the ApiRequest and CallCreator type arguments must say ResetPwdResult to match the
        // callback.
        new ApiRequest<ApiVerifyPassword, ResetPwdResult>()
                .setApiClass(ApiVerifyPassword.class)
                .setCallFunction(new CallCreator<ApiVerifyPassword, ResetPwdResult>() {
                    @Override
                    public Call<ApiResponse<ResetPwdResult>> createCall(ApiVerifyPassword service) {
                        return service.resetPwd(vipId);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }
}
