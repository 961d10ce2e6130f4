/*
 * Implements the level lookups by building one ApiRequest per call against a cloud API interface.
 * Each request gets a CallCreator that turns the API proxy into a Retrofit call and runs with
 * CloudApiHelper's cloud config. Results and errors reach the caller only through the callback
 * passed in.
 */
package com.sankuai.erp.component.vip.model.viplevel;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.ResultGetLevelChangeInfo;
import com.sankuai.erp.component.vip.bean.result.VipLevelBean;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.level.api.ApiVipLevelInfo;
import com.sankuai.erp.component.vip.http.recharge.api.ApiVipGetLevelChangeInfo;
import com.sankuai.erp.component.vip.http.util.BeanMapUtils;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.util.ArrayList;

/**
 * 描述: 普通vip获取会员配置信息接口
 */

public class VipLevelApiImpl implements VipLevelApi {
    @Override
    public void getVipLevels(final int levelType, ApiCallback<ArrayList<VipLevelBean>> callback) {
        // The generic pair ties the API interface type to the payload type inside ApiResponse, so
        // createCall must return a call typed to that same payload.
        new ApiRequest<ApiVipLevelInfo, ArrayList<VipLevelBean>>()
                .setApiClass(ApiVipLevelInfo.class)
                .setCallFunction(new CallCreator<ApiVipLevelInfo, ArrayList<VipLevelBean>>() {
                    @Override
                    public Call<ApiResponse<ArrayList<VipLevelBean>>> createCall(ApiVipLevelInfo newApi) {
                        // levelType is final so the anonymous CallCreator can capture it; it is
                        // passed through unchanged as the only request argument.
                        return newApi.call(levelType);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void getLevelChangeInfo(final ParameterGetLevelChangeInfo parameterLevelChangeInfo, ApiCallback<ResultGetLevelChangeInfo> callback) {
        new ApiRequest<ApiVipGetLevelChangeInfo, ResultGetLevelChangeInfo>()
                .setApiClass(ApiVipGetLevelChangeInfo.class)
                .setCallFunction(new CallCreator<ApiVipGetLevelChangeInfo, ResultGetLevelChangeInfo>() {
                    @Override
                    public Call<ApiResponse<ResultGetLevelChangeInfo>> createCall(ApiVipGetLevelChangeInfo newApi) {
                        // memberNo goes as its own argument, and the whole parameter object is
                        // also flattened into a map by BeanMapUtils, so a null parameter object
                        // throws here when the call is created.
                        return newApi.call(parameterLevelChangeInfo.memberNo, BeanMapUtils.toMap(parameterLevelChangeInfo));
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }
}
