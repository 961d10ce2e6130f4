/*
 * Callbacks a view implements to receive success results, or error codes with messages, from
 * password alteration and reset.
 */
package com.sankuai.erp.module.vip2.client.password.view;

import com.sankuai.erp.component.vip.bean.result.AlterPwdResult;
import com.sankuai.erp.component.vip.bean.result.ResetPwdResult;

public interface AlterPwdView {

    void onError(int code, String msg);

    void onAlterPwdSuccess(AlterPwdResult data);

    void onResetPwdSuccess(ResetPwdResult data);

    void onResetPwdError(int code, String msg);
}
