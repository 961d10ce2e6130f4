/*
 * Implements the open-card workflow by turning each call into one ApiRequest against its own
 * service interface. OpenCardInfo serves settings, ApiVerifyType serves verification settings,
 * ApiVipLevelInfoById serves levels, ApiVipNew serves creation and ApiVipUpdate serves updates.
 * Every request runs with the CloudApiHelper configuration, and the typed callback receives the
 * result. The class holds no fields, so one instance can serve calls in any order.
 */
package com.sankuai.erp.component.vip.model.opencard;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipNew;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipUpdate;
import com.sankuai.erp.component.vip.bean.result.OpenCardInfoBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.http.addvip.api.ApiVipNew;
import com.sankuai.erp.component.vip.http.addvip.api.ApiVipUpdate;
import com.sankuai.erp.component.vip.http.basesetting.api.OpenCardInfo;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.level.api.ApiVipLevelInfoById;
import com.sankuai.erp.component.vip.http.verify.api.ApiVerifyType;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

/**
 * Each method issues one request on the shared CloudApiHelper client. Arguments are final because the
 * anonymous CallCreator reads them when it builds the call.
 */
public class OpenCardServiceImpl implements OpenCardService {

    /**
     * Left empty because the class has no state to set up.
     */
    public OpenCardServiceImpl() {

    }

    @Override
    public void getOpenCardInfo(final int storeId, ApiCallback<OpenCardInfoBean> callback) {
        new ApiRequest<OpenCardInfo, OpenCardInfoBean>()
                .setApiClass(OpenCardInfo.class)
                .setCallFunction(new CallCreator<OpenCardInfo, OpenCardInfoBean>() {
                    @Override
                    public Call<ApiResponse<OpenCardInfoBean>> createCall(OpenCardInfo service) {
                        return service.call(storeId);

                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void updateVip(final long vipId, final ParameterVipUpdate parameterVipUpdate, ApiCallback<String> callback) {
        new ApiRequest<ApiVipUpdate, String>()
                .setApiClass(ApiVipUpdate.class)
                .setCallFunction(new CallCreator<ApiVipUpdate, String>() {
                    @Override
                    public Call<ApiResponse<String>> createCall(ApiVipUpdate service) {
                        // vipId is passed beside the update body rather than inside it. The String
                        // result type here must match the callback's type argument.
                        return service.call(vipId, parameterVipUpdate);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }


    @Override
    public void addVip(final ParameterVipNew parameterVipNew, ApiCallback<VIPBillBean> callback) {

        new ApiRequest<ApiVipNew, VIPBillBean>()
                .setApiClass(ApiVipNew.class)
                .setCallFunction(new CallCreator<ApiVipNew, VIPBillBean>() {
                    @Override
                    public Call<ApiResponse<VIPBillBean>> createCall(ApiVipNew service) {
                        // chainType is read from parameterVipNew and passed as its own argument
                        // alongside the whole object. parameterVipNew must therefore be non-null
                        // when createCall runs, and chainType is read at that moment rather than
                        // when addVip is called.
                        return service.call(parameterVipNew.chainType, parameterVipNew);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void getVerifyConfig(final int storeId, ApiCallback<VerifyConfigBean> callback) {
        new ApiRequest<ApiVerifyType, VerifyConfigBean>()
                .setApiClass(ApiVerifyType.class)
                .setCallFunction(new CallCreator<ApiVerifyType, VerifyConfigBean>() {
                    @Override
                    public Call<ApiResponse<VerifyConfigBean>> createCall(ApiVerifyType service) {
                        // Unlike the other service interfaces used here, ApiVerifyType is invoked
                        // through a method named getVerifyConfig, not call.
                        return service.getVerifyConfig(storeId);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void getVipLevelInfo(final String code, final int storeid, ApiCallback<Object> callback) {
        new ApiRequest<ApiVipLevelInfoById, Object>()
                .setApiClass(ApiVipLevelInfoById.class)
                .setCallFunction(new CallCreator<ApiVipLevelInfoById, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(ApiVipLevelInfoById service) {
                        // code and storeid are passed in that order. The result type is Object, so
                        // callers have to inspect or cast whatever their callback receives.
                        return service.call(code, storeid);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

}
