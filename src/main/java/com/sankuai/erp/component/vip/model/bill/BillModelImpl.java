/*
 * Implements BillModel by turning each bill query or cancellation into one cloud request whose
 * outcome goes to the caller's ApiCallback. Each request method runs the same chain. An ApiRequest
 * is bound to an API interface, and an anonymous CallCreator builds the concrete Call from the
 * captured arguments. The callback is then attached, and execute runs the request with the
 * configuration from CloudApiHelper. All four queries convert their ParameterBillInfoFilter
 * through BillQueryParams, so consumption and storage bills accept the same filter fields.
 */
package com.sankuai.erp.component.vip.model.bill;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vip.bean.parameter.ParameterBillInfoFilter;
import com.sankuai.erp.component.vip.bean.result.ConsumeSumBean;
import com.sankuai.erp.component.vip.bean.result.StoreSumBean;
import com.sankuai.erp.component.vip.bean.result.VIPBillBean;
import com.sankuai.erp.component.vip.http.consume.api.ApiVipConsume;
import com.sankuai.erp.component.vip.http.consume.api.ApiVipConsumeSummary;
import com.sankuai.erp.component.vip.http.helper.CloudApiHelper;
import com.sankuai.erp.component.vip.http.storerecord.api.ApiStoreCancel;
import com.sankuai.erp.component.vip.http.storerecord.api.ApiStoreRecord;
import com.sankuai.erp.component.vip.http.storerecord.api.ApiStoreSum;
import com.sankuai.erp.component.vip.http.util.BillQueryParams;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

import java.util.List;

public class BillModelImpl implements BillModel {
    
    @Override
    public void cancelStoreBill(final String billId, ApiCallback<Long> callback) {
        // billId is final so the anonymous CallCreator can capture it; it fills the {billId} path
        // segment of the refund URL. CloudApiHelper.getConfig() is called on every request rather
        // than kept in a field.
        new ApiRequest<ApiStoreCancel, Long>()
                .setApiClass(ApiStoreCancel.class)
                .setCallFunction(new CallCreator<ApiStoreCancel, Long>() {
                    @Override
                    public Call<ApiResponse<Long>> createCall(ApiStoreCancel apiWrapper) {
                        return apiWrapper.call(billId);
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void queryConsumeBills(final ParameterBillInfoFilter filter, ApiCallback<List<VIPBillBean>> callback) {
        new ApiRequest<ApiVipConsume, List<VIPBillBean>>()
                .setApiClass(ApiVipConsume.class)
                .setCallFunction(new CallCreator<ApiVipConsume, List<VIPBillBean>>() {
                    @Override
                    public Call<ApiResponse<List<VIPBillBean>>> createCall(ApiVipConsume apiWrapper) {
                        // buildQueryMap reads the filter's fields directly, so filter must be
                        // non-null; blank or zero fields simply drop out of the map.
                        return apiWrapper.call(BillQueryParams.buildQueryMap(filter));
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void queryConsumeSummary(final ParameterBillInfoFilter filter, ApiCallback<ConsumeSumBean> callback) {
        new ApiRequest<ApiVipConsumeSummary, ConsumeSumBean>()
                .setApiClass(ApiVipConsumeSummary.class)
                .setCallFunction(new CallCreator<ApiVipConsumeSummary, ConsumeSumBean>() {
                    @Override
                    public Call<ApiResponse<ConsumeSumBean>> createCall(ApiVipConsumeSummary apiWrapper) {
                        // The summary uses the same filter conversion as the list query, so pageNo
                        // and pageSize are sent here too.
                        return apiWrapper.call(BillQueryParams.buildQueryMap(filter));
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void queryStoreRecords(final ParameterBillInfoFilter filter, ApiCallback<List<VIPBillBean>> callback) {
        new ApiRequest<ApiStoreRecord, List<VIPBillBean>>()
                .setApiClass(ApiStoreRecord.class)
                .setCallFunction(new CallCreator<ApiStoreRecord, List<VIPBillBean>>() {
                    @Override
                    public Call<ApiResponse<List<VIPBillBean>>> createCall(ApiStoreRecord apiWrapper) {
                        // Storage records reuse the consume-bill result type VIPBillBean and
                        // differ only in the endpoint called.
                        return apiWrapper.call(BillQueryParams.buildQueryMap(filter));
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void queryStoreSummary(final ParameterBillInfoFilter filter, ApiCallback<StoreSumBean> callback) {
        new ApiRequest<ApiStoreSum, StoreSumBean>()
                .setApiClass(ApiStoreSum.class)
                .setCallFunction(new CallCreator<ApiStoreSum, StoreSumBean>() {
                    @Override
                    public Call<ApiResponse<StoreSumBean>> createCall(ApiStoreSum apiWrapper) {
                        // Passing the filter object used for queryStoreRecords yields query
                        // parameters identical to that list request.
                        return apiWrapper.call(BillQueryParams.buildQueryMap(filter));
                    }
                })
                .setCallback(callback)
                .execute(CloudApiHelper.getConfig());
    }

    @Override
    public void cancelBillQuietly(String tradeId, ApiCallback callback) {
    }

}
