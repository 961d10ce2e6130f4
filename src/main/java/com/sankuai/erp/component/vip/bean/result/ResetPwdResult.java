/*
 * Holder whose only field, result, is typed Object, so its runtime type depends on the parsed
 * value.
 */
package com.sankuai.erp.component.vip.bean.result;

import com.sankuai.erp.sdk.annotation.NoProGuard;

@NoProGuard
public class ResetPwdResult {

    public Object result;

}
