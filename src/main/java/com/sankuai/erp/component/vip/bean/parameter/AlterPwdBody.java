/*
 * Request body with a customer id and the old and new password.
 */
package com.sankuai.erp.component.vip.bean.parameter;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class AlterPwdBody {
    public long customerId;
    public String originalPwd;
    public String newPwd;
}
