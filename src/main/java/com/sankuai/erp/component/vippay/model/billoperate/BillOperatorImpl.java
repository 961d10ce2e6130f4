/*
 * Sends the refund check through the VipPayService API. The request is built with ApiRequest and
 * run on VipPayRxClient, while the pay calls in PayCenterImpl use VipPayHttpClient.
 */
package com.sankuai.erp.component.vippay.model.billoperate;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.vippay.net.VipPayRxClient;
import com.sankuai.erp.component.vippay.net.VipPayService;
import com.sankuai.erp.sdk.http2.ApiCallback;
import com.sankuai.erp.sdk.http2.ApiRequest;
import com.sankuai.erp.sdk.http2.CallCreator;
import com.sankuai.meituan.retrofit2.Call;

public class BillOperatorImpl implements BillOperator {
    @Override
    public void checkRefund(final String billNo, ApiCallback<Object> callback) {
        // The CallCreator delays building the call until ApiRequest supplies the service instance.
        // billNo is final so the anonymous class can capture it. The reply is handed to the
        // callback as an untyped Object.
        new ApiRequest<VipPayService, Object>()
                .setApiClass(VipPayService.class)
                .setCallFunction(new CallCreator<VipPayService, Object>() {
                    @Override
                    public Call<ApiResponse<Object>> createCall(VipPayService apiService) {
                        return apiService.checkRefund(billNo);
                    }
                })
                .setCallback(callback)
                .execute(VipPayRxClient.getClient());
    }
}
