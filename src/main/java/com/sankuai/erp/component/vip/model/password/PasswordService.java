/*
 * Declares the member password operations: reset by member id and alteration with a request body,
 * each reporting its typed result through the callback.
 */
package com.sankuai.erp.component.vip.model.password;

import com.sankuai.erp.component.vip.bean.parameter.AlterPwdBody;
import com.sankuai.erp.component.vip.bean.result.AlterPwdResult;
import com.sankuai.erp.component.vip.bean.result.ResetPwdResult;
import com.sankuai.erp.sdk.http2.ApiCallback;

public interface PasswordService {

    void resetPassword(long vipId, ApiCallback<ResetPwdResult> callback);
    void alterPassword(AlterPwdBody alterPwdBody, ApiCallback<AlterPwdResult> callback);
}
