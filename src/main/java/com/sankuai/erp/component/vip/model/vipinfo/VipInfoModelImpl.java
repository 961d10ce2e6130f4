/*
 * Implements the member queries by wrapping each one in an ApiRequest. The method names the API
 * interface, supplies a CallCreator that maps its arguments onto that interface's call, attaches
 * the caller's callback and executes with the cloud config. The class has no fields, so calls
 * share no state and may run in any order.
 */
package com.sankuai.erp.component.vip.model.vipinfo;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipAll;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipDetail;
import com.sankuai.erp.component.vip.bean.parameter.ParameterVipSearch;
import com.sankuai.erp.component.vip.bean.result.MemberDataBean;
import com.sankuai.erp.component.vip.bean.result.VerifyConfigBean;
import com.sankuai.erp.component.vip.bean.result.VipBean;
import com.sankuai.erp.component.vip.bean.result.VipCountInfoBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailAsetBean;
import com.sankuai.erp.component.vip.bean.result.VipDetailBasicBean;
import com.sankuai.erp.component.vip.http.detail.api.ApiVipDetailAset;
import com.sankuai.erp.component.vip.http.detail.api.ApiVipDetailBasic;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.home.api.ApiVipAllInfo;
import com.sankuai.erp.component.vip.http.home.api.ApiVipCountInfo;
import com.sankuai.erp.component.vip.http.home.api.ApiVipSearch;
import com.sankuai.erp.component.vip.http.recharge.api.ApiVipInfoById;
import com.sankuai.erp.component.vip.http.util.BeanMapUtils;
import com.sankuai.erp.component.vip.http.verify.api.ApiVerifyType;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.util.List;

/**
 * Each method builds one ApiRequest on the CloudApiHelper client. The parameters are captured by an
 * anonymous CallCreator and only read when the call is created.
 */
public class VipInfoModelImpl implements VipInfoModel {

    @Override
    public void searchVip(final ParameterVipSearch parameter, final ApiCallback<List<VipBean>> apiCallback) {
        new ApiRequest<ApiVipSearch, List<VipBean>>()
                .setApiClass(ApiVipSearch.class)
                .setCallFunction(new CallCreator<ApiVipSearch, List<VipBean>>() {
                    @Override
                    public Call<ApiResponse<List<VipBean>>> createCall(ApiVipSearch apiCall) {
                        // memberNo is passed as its own argument alongside the parameter object
                        // converted by BeanMapUtils.toMap. Because parameter is dereferenced here,
                        // a null parameter fails inside createCall rather than on entry to
                        // searchVip.
                        return apiCall.call(parameter.memberNo, BeanMapUtils.toMap(parameter));
                    }
                })
                .setCallback(apiCallback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void queryAllVip(final ParameterVipAll parameter, final ApiCallback<List<VipBean>> apiCallback) {
        new ApiRequest<ApiVipAllInfo, List<VipBean>>()
                .setApiClass(ApiVipAllInfo.class)
                .setCallFunction(new CallCreator<ApiVipAllInfo, List<VipBean>>() {
                    @Override
                    public Call<ApiResponse<List<VipBean>>> createCall(ApiVipAllInfo apiCall) {
                        // Unlike searchVip, only the converted map is sent, with no separate
                        // memberNo argument.
                        return apiCall.call(BeanMapUtils.toMap(parameter));
                    }
                })
                .setCallback(apiCallback)
                .execute(CloudApiHelper.getConfig());
    }


    @Override
    public void getVipCountInfo(ApiCallback<VipCountInfoBean> callback) {
        new ApiRequest<ApiVipCountInfo, VipCountInfoBean>()
                .setApiClass(ApiVipCountInfo.class)
                .setCallFunction(new CallCreator<ApiVipCountInfo, VipCountInfoBean>() {
                    @Override
                    public Call<ApiResponse<VipCountInfoBean>> createCall(ApiVipCountInfo apiCall) {
                        // The endpoint takes no arguments, so the CallCreator captures nothing
                        // from the method.
                        return apiCall.call();
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void getVipDetailBasic(final ParameterVipDetail parameterVipDetail, ApiCallback<VipDetailBasicBean> callback) {
        new ApiRequest<ApiVipDetailBasic, VipDetailBasicBean>()
                .setApiClass(ApiVipDetailBasic.class)
                .setCallFunction(new CallCreator<ApiVipDetailBasic, VipDetailBasicBean>() {
                    @Override
                    public Call<ApiResponse<VipDetailBasicBean>> createCall(ApiVipDetailBasic apiCall) {
                        // This has the same shape as getVipDetailAset, memberNo plus the converted
                        // parameter object. The two methods differ only in their API interface and
                        // result bean.
                        return apiCall.call(parameterVipDetail.memberNo, BeanMapUtils.toMap(parameterVipDetail));
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void getVipDetailAset(final ParameterVipDetail parameterVipDetail, ApiCallback<VipDetailAsetBean> callback) {
        new ApiRequest<ApiVipDetailAset, VipDetailAsetBean>()
                .setApiClass(ApiVipDetailAset.class)
                .setCallFunction(new CallCreator<ApiVipDetailAset, VipDetailAsetBean>() {
                    @Override
                    public Call<ApiResponse<VipDetailAsetBean>> createCall(ApiVipDetailAset apiCall) {
                        return apiCall.call(parameterVipDetail.memberNo, BeanMapUtils.toMap(parameterVipDetail));
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void getMemberData(final long customerId, final String vipBusineeId, ApiCallback<MemberDataBean> apiCallback) {
        new ApiRequest<ApiVipInfoById, MemberDataBean>()
                .setApiClass(ApiVipInfoById.class)
                .setCallFunction(new CallCreator<ApiVipInfoById, MemberDataBean>() {
                    @Override
                    public Call<ApiResponse<MemberDataBean>> createCall(ApiVipInfoById apiCall) {
                        // The API takes vipBusineeId first and customerId second, the reverse of
                        // this method's parameter order.
                        return apiCall.call(vipBusineeId, customerId);
                    }
                })
                .setCallback(apiCallback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void getVerifyConfig(final int memberNo, ApiCallback<VerifyConfigBean> apiCallback) {
        new ApiRequest<ApiVerifyType, VerifyConfigBean>()
                .setApiClass(ApiVerifyType.class)
                .setCallFunction(new CallCreator<ApiVerifyType, VerifyConfigBean>() {
                    @Override
                    public Call<ApiResponse<VerifyConfigBean>> createCall(ApiVerifyType apiCall) {
                        // memberNo is passed through unchanged as an int, with no parameter object
                        // or map.
                        return apiCall.getVerifyConfig(memberNo);
                    }
                })
                .setCallback(apiCallback)
                .execute(CloudApiHelper.getConfig());
    }
}
