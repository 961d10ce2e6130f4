/*
 * Maps each recharge step to one ApiRequest on its own service interface (ApiVipPayType,
 * ApiVipRechargeRule, ApiVipPrePay and ApiVipRecharge) and runs it with the CloudApiHelper
 * configuration. The methods share no state and none calls another. Any order needed between
 * fetching rules, pre-paying and recharging is therefore left to the caller.
 */
package com.sankuai.erp.component.vip.model.recharge;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipRechage;
import com.sankuai.erp.component.vip.bean.result.PayTypeBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VipPrePayBean;
import com.sankuai.erp.component.vip.bean.result.VipRechargeRuleBean;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.recharge.api.ApiVipPayType;
import com.sankuai.erp.component.vip.http.recharge.api.ApiVipPrePay;
import com.sankuai.erp.component.vip.http.recharge.api.ApiVipRecharge;
import com.sankuai.erp.component.vip.http.recharge.api.ApiVipRechargeRule;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.util.ArrayList;

/**
 * Each method sends one request through the shared CloudApiHelper client and reports only through its
 * callback; captured arguments are final for the anonymous CallCreator.
 */
public class RechargeServiceImpl implements RechargeService {

    /**
     * Empty, because the class holds nothing to initialise.
     */
    public RechargeServiceImpl() {

    }

    @Override
    public void getPayTypes(ApiCallback<ArrayList<PayTypeBean>> callback) {
        // Payment types need no argument, so this CallCreator captures nothing. The list of
        // PayTypeBean is delivered whole to the callback.
        new ApiRequest<ApiVipPayType, ArrayList<PayTypeBean>>()
                .setApiClass(ApiVipPayType.class)
                .setCallFunction(
                        new CallCreator<ApiVipPayType, ArrayList<PayTypeBean>>() {
                            @Override
                            public Call<ApiResponse<ArrayList<PayTypeBean>>> createCall(ApiVipPayType service) {
                                return service.call();
                            }
                        }
                )
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void getRechargeRule(final int vipId, ApiCallback<VipRechargeRuleBean> callback) {
        new ApiRequest<ApiVipRechargeRule, VipRechargeRuleBean>()
                .setApiClass(ApiVipRechargeRule.class)
                .setCallFunction(new CallCreator<ApiVipRechargeRule, VipRechargeRuleBean>() {
                    @Override
                    public Call<ApiResponse<VipRechargeRuleBean>> createCall(ApiVipRechargeRule service) {
                        // The rule is requested by member id alone, and the VipRechargeRuleBean
                        // result goes straight to the callback.
                        return service.call(vipId);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void prePay(final long vipId, final String password, ApiCallback<VipPrePayBean> callback) {
        new ApiRequest<ApiVipPrePay, VipPrePayBean>()
                .setApiClass(ApiVipPrePay.class)
                .setCallFunction(new CallCreator<ApiVipPrePay, VipPrePayBean>() {
                    @Override
                    public Call<ApiResponse<VipPrePayBean>> createCall(ApiVipPrePay service) {
                        // The password is handed to the service call exactly as received. This
                        // class neither checks nor transforms it, so a null value is forwarded
                        // unchanged.
                        return service.call(vipId, password);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void recharge(final ParameterVipRechage parameterVipRechage, ApiCallback<VIPBillBean> callback) {
        new ApiRequest<ApiVipRecharge, VIPBillBean>()
                .setApiClass(ApiVipRecharge.class)
                .setCallFunction(new CallCreator<ApiVipRecharge, VIPBillBean>() {
                    @Override
                    public Call<ApiResponse<VIPBillBean>> createCall(ApiVipRecharge service) {
                        // The recharge parameter object is captured whole and passed on unchanged.
                        // The VIPBillBean result is the same type that addVip in the open-card
                        // service yields.
                        return service.call(parameterVipRechage);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

}
