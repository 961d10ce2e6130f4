/*
 * Runs each card operation as one remote call built with the ApiRequest builder. The builder is
 * given the API interface class and a CallCreator that picks the specific call on the service
 * instance, then the caller's callback is attached and execute runs the request with the
 * CloudApiHelper configuration. Logout, card change and charge refund all use ApiOperateCard,
 * while freeze and unfreeze each have their own service interface. The class keeps no fields, so
 * its methods can be called in any order.
 */
package com.sankuai.erp.component.vip.model.cardoperator;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterChangeCard;
import com.sankuai.erp.component.vip.bean.parameter.ParameterRefundCharge;
import com.sankuai.erp.component.vip.bean.result.RefundBillBean;
import com.sankuai.erp.component.vip.http.detail.api.ApiVipDetailFreeze;
import com.sankuai.erp.component.vip.http.detail.api.ApiVipDetailUnfreeze;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.operatecard.api.ApiOperateCard;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

/**
 * Member card operations, each sent as one request on the shared CloudApiHelper client. Parameters are final
 * because the anonymous CallCreator captures them.
 */
public class CardOperatorImpl implements CardOperator {

    @Override
    public void logoutCard(final long vipId, ApiCallback<RefundBillBean> callback) {
        // The RefundBillBean type argument must agree in three places: the ApiRequest, the
        // CallCreator and the caller's callback. All three describe the same result, which differs
        // from the Object result of changeCard and the freeze methods.
        new ApiRequest<ApiOperateCard, RefundBillBean>()
                .setApiClass(ApiOperateCard.class)
                .setCallFunction(new CallCreator<ApiOperateCard, RefundBillBean>() {
                    @Override
                    public Call<ApiResponse<RefundBillBean>> createCall(ApiOperateCard service) {
                        // vipId is captured from the enclosing method and is read whenever the
                        // builder invokes createCall, not when logoutCard is entered.
                        return service.logout(vipId);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }


    @Override
    public void changeCard(final ParameterChangeCard parameterChangeCard, ApiCallback<Object> callback) {
        new ApiRequest<ApiOperateCard, Object>()
                .setApiClass(ApiOperateCard.class)
                .setCallFunction(new CallCreator<ApiOperateCard, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(ApiOperateCard service) {
                        // The parameter object is handed to changecard unchanged, and this class
                        // checks none of its fields first.
                        return service.changecard(parameterChangeCard);
                    }
                }).setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void refundCharge(final ParameterRefundCharge parameterRefundCharge, ApiCallback<RefundBillBean> callback) {
        // refundCharge yields the same RefundBillBean type as logoutCard, so one callback
        // implementation can serve both.
        new ApiRequest<ApiOperateCard, RefundBillBean>()
                .setApiClass(ApiOperateCard.class)
                .setCallFunction(new CallCreator<ApiOperateCard, RefundBillBean>() {
                    @Override
                    public Call<ApiResponse<RefundBillBean>> createCall(ApiOperateCard service) {
                        return service.refundCharge(parameterRefundCharge);
                    }
                }).setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void freezeCard(final long vipId, ApiCallback<Object> callback) {
        // freezeCard and unfreezeCard both pass vipId to a method named call. Only the class
        // literal and the type arguments decide which operation runs.
        new ApiRequest<ApiVipDetailFreeze, Object>()
                .setApiClass(ApiVipDetailFreeze.class)
                .setCallFunction(new CallCreator<ApiVipDetailFreeze, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(ApiVipDetailFreeze service) {
                        return service.call(vipId);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void unfreezeCard(final long vipId, ApiCallback<Object> callback) {
        // This mirrors freezeCard but uses ApiVipDetailUnfreeze. The class literal, both type
        // arguments and the createCall parameter type all name this interface and must be changed
        // together.
        new ApiRequest<ApiVipDetailUnfreeze, Object>().setApiClass(ApiVipDetailUnfreeze.class)
                .setCallFunction(new CallCreator<ApiVipDetailUnfreeze, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(ApiVipDetailUnfreeze service) {
                        return service.call(vipId);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }
}
