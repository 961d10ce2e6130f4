/*
 * Declares the member payment operations: pay, cancel a payment, pay with a token, log out, and
 * renew the pay token. Each request method reports through an ApiCallback typed with its result.
 */
package com.sankuai.erp.component.vippay.model.paycenter;

import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipQuickPay;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayBackResult;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayResult;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;
import com.sankuai.erp.sdk.http2.ApiCallback;

/**
 *<p>
 *Description: 支付部分
 *</p>
 */
public interface PayCenter {

    void pay(VipPayForm vipPayForm, ApiCallback<VipPayResult> callback);

    void cancelPay(VipPayBackForm form, ApiCallback<VipPayBackResult> callback);

    void payByToken(VipQuickPay vipPayTokenForm, ApiCallback<VipQuickPayResult> callback);

    void logout(VipLoginForm form, ApiCallback<Integer> callback);

    /**
     * In PayCenterImpl this replaces the token that later pay calls send. Without it, pay sends no
     * token.
     */
    void refreshToken();

}
