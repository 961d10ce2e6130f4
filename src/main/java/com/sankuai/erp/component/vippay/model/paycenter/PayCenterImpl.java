/*
 * Runs each payment operation as an ApiRequest on the LsVipPayService API through
 * VipPayHttpClient, and passes the server reply to the caller's callback. The only instance state
 * is payToken. refreshToken sets it to a new UUID, and pay sends it along with the form. Until
 * refreshToken runs, the token is null, and it stays the same across pay calls until the next
 * refresh. payByToken does not use this field and makes its own UUID on each call. cancelPay and
 * logout send only the form.
 */
package com.sankuai.erp.component.vippay.model.paycenter;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.ls.request.VipLoginForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayBackForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipPayForm;
import com.sankuai.erp.component.vippay.bean.ls.request.VipQuickPay;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayBackResult;
import com.sankuai.erp.component.vippay.bean.ls.response.VipPayResult;
import com.sankuai.erp.component.vippay.bean.ls.response.VipQuickPayResult;
import com.sankuai.erp.component.vippay.net.LsVipPayService;
import com.sankuai.erp.component.vippay.net.VipPayHttpClient;
import com.sankuai.erp.framework.util.UuidUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

public class PayCenterImpl implements PayCenter {
    /**
     * Set only by refreshToken and null on a new instance.
     */
    private String payToken;

    @Override
    public void pay(final VipPayForm form, ApiCallback<VipPayResult> callback) {
        new ApiRequest<LsVipPayService, VipPayResult>()
                .setApiClass(LsVipPayService.class)
                .setCallFunction(new CallCreator<LsVipPayService, VipPayResult>() {
                    @Override
                    public Call<ApiResponse<VipPayResult>> createCall(LsVipPayService apiService) {
                        // payToken is read when ApiRequest asks for the call, not copied when pay
                        // is entered. A refreshToken between the two changes the token that is
                        // sent.
                        return apiService.pay(form, payToken);
                    }
                })
                .setCallback(callback)
                .execute(VipPayHttpClient.getHttpClient());
    }

    @Override
    public void cancelPay(final VipPayBackForm form, ApiCallback<VipPayBackResult> callback) {
        new ApiRequest<LsVipPayService, VipPayBackResult>()
                .setApiClass(LsVipPayService.class)
                .setCallFunction(new CallCreator<LsVipPayService, VipPayBackResult>() {
                    @Override
                    public Call<ApiResponse<VipPayBackResult>> createCall(LsVipPayService apiService) {
                        // Cancellation sends only the form, with no pay token.
                        return apiService.cancel(form);
                    }
                })
                .setCallback(callback)
                .execute(VipPayHttpClient.getHttpClient());
    }

    @Override
    public void payByToken(final VipQuickPay quickPay, ApiCallback<VipQuickPayResult> callback) {
        new ApiRequest<LsVipPayService, VipQuickPayResult>()
                .setApiClass(LsVipPayService.class)
                .setCallFunction(new CallCreator<LsVipPayService, VipQuickPayResult>() {
                    @Override
                    public Call<ApiResponse<VipQuickPayResult>> createCall(LsVipPayService apiService) {
                        // A new UUID is generated each time the call is created, so each
                        // payByToken request carries its own value, separate from payToken.
                        return apiService.payByToken(quickPay, UuidUtils.generate());
                    }
                })
                .setCallback(callback)
                .execute(VipPayHttpClient.getHttpClient());
    }

    @Override
    public void logout(final VipLoginForm form, ApiCallback<Integer> callback) {
        new ApiRequest<LsVipPayService, Integer>()
                .setApiClass(LsVipPayService.class)
                .setCallFunction(new CallCreator<LsVipPayService, Integer>() {
                    @Override
                    public Call<ApiResponse<Integer>> createCall(LsVipPayService apiService) {
                        // Logout uses the same HTTP client as payment and returns an Integer
                        // result through the callback.
                        return apiService.logout(form);
                    }
                })
                .setCallback(callback)
                .execute(VipPayHttpClient.getHttpClient());
    }

    @Override
    public void refreshToken() {
        // Later pay calls send the new value. Requests already built keep the token they read.
        this.payToken = UuidUtils.generate();
    }

}
