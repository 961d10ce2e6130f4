/*
 * Implements the Vip query interface by turning each call into an ApiRequest on VipPayService.
 * Every method names the service interface and supplies a CallCreator that maps a service instance
 * to one Retrofit Call. It then attaches the caller's ApiCallback and executes on the shared
 * client from VipPayRxClient.getClient(). The methods keep no state and return nothing, so results
 * and failures reach the caller only through the callback. Because getClient runs
 * VipPayInitializer while its client is still null, the first call here can trigger initialisation
 * of the network layer.
 */
package com.sankuai.erp.component.vippay.model.vipinfo;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.bean.erp.request.VipCouonListRequest;
import com.sankuai.erp.component.vippay.bean.erp.response.ResultVipPayDetail;
import com.sankuai.erp.component.vippay.bean.erp.response.VerifyConfig;
import com.sankuai.erp.component.vippay.net.VipPayRxClient;
import com.sankuai.erp.component.vippay.net.VipPayService;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.util.List;

/**
 * Vip信息查询接口
 */
public class VipInfoApiImpl implements VipInfoApi {

    @Override
    public void queryVipPermission(ApiCallback<List<String>> callback) {
        // Nothing is captured, so the factory always builds the same permissions GET request, and
        // the callback receives the list of permission strings.
        new ApiRequest<VipPayService, List<String>>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, List<String>>() {
                    @Override
                    public Call<ApiResponse<List<String>>> createCall(VipPayService service) {
                        return service.vipPermission();
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }

    @Override
    public void gatherVipInfo(long customerId, ApiCallback<ResultVipPayDetail> callback) {
        // customerId is captured by the anonymous CallCreator and sent as the customerId query
        // parameter of the gather request.
        new ApiRequest<VipPayService, ResultVipPayDetail>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, ResultVipPayDetail>() {
                    @Override
                    public Call<ApiResponse<ResultVipPayDetail>> createCall(VipPayService service) {
                        return service.vipGatherInfo(customerId);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }

    @Override
    public void getVerifyConfig(final int chainType, ApiCallback<VerifyConfig> callback) {
        // chainType is final so the anonymous class can capture it, and it becomes the chainType
        // query parameter of the tenant verify config request.
        new ApiRequest<VipPayService, VerifyConfig>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, VerifyConfig>() {
                    @Override
                    public Call<ApiResponse<VerifyConfig>> createCall(VipPayService service) {
                        return service.getVerifyConfig(chainType);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());

    }

    @Override
    public void batchQueryCoupon(final VipCouonListRequest request, ApiCallback<List<ResultVipPayDetail.ResultCoupon>> callback) {
        // The request object becomes the JSON body of the batch coupon query, and the callback
        // receives the list of ResultCoupon entries.
        new ApiRequest<VipPayService, List<ResultVipPayDetail.ResultCoupon>>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, List<ResultVipPayDetail.ResultCoupon>>() {
                    @Override
                    public Call<ApiResponse<List<ResultVipPayDetail.ResultCoupon>>> createCall(VipPayService service) {
                        return service.batchQueryCoupon(request);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }
}
