/*
 * Login view contract: the base view receives the user login response, and this adds hooks for a
 * sent SMS code, a retry request and an error.
 */
package com.sankuai.erp.module.waimai.epassport;

import com.meituan.epassport.EpassportException;
import com.meituan.epassport.core.basis.BasisView;
import com.meituan.epassport.modules.login.model.SendSmsResult;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.network.model.BizApiResponse;

public interface LoginCallback extends BasisView<BizApiResponse<User>> {
    // 短信收取成功以后的回调
    void onSmsReceived(SendSmsResult result);

    void onRetry();

    void onError(EpassportException error);
}
