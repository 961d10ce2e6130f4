/*
 * Turns an order-list response into an OrderListWrapperTO that carries the list plus the full
 * detail of its first order, fetched with a blocking call. It is used as an RxJava map step
 * upstream of observeOn(mainThread) in the data-source chains, so this synchronous request stays
 * off the main thread.
 */
package com.sankuai.erp.waimai.platform.model;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.waimai.platform.api.ApiOrderService;
import com.sankuai.erp.waimai.platform.api.WmApiClient;
import com.sankuai.erp.waimai.platform.bean.OrderDetailTO;
import com.sankuai.erp.waimai.platform.bean.OrderListWrapperTO;
import com.sankuai.meituan.retrofit2.Response;

import java.io.IOException;
import java.util.List;

import rx.functions.Func1;

public class OrderListAssembler implements Func1<ApiResponse<List<OrderDetailTO>>, ApiResponse<OrderListWrapperTO>> {
    @Override
    public ApiResponse<OrderListWrapperTO> call(ApiResponse<List<OrderDetailTO>> listApiResponse) {
        return assembleOrderList(listApiResponse);
    }

    /**
     * Example: a successful list of three orders yields a wrapper holding all three plus the
     * sanitized detail of the first. An empty list, a failed list, a failed detail call or an
     * IOException leaves firstOrderDetail unset, while any other exception reaches the
     * subscriber's onError.
     */
    public ApiResponse<OrderListWrapperTO> assembleOrderList(final ApiResponse<List<OrderDetailTO>> response) {
        ApiResponse<OrderDetailTO> detailResponse = null;
        if(response.isSuccessful()) {
            // 列表不为空时同步请求第一条订单的详情
            if (!CollectionUtils.isEmpty(response.getData())) {
                String orderId = response.getData().get(0).getOrderId();
                try {
                    Response<ApiResponse<OrderDetailTO>> orderResponse = WmApiClient.getInstance()
                            .createService(ApiOrderService.class)
                            .getDetailByIdSync(orderId).execute();
                    if (orderResponse != null && orderResponse.isSuccessful()) {
                        detailResponse = orderResponse.body();
                        detailResponse = OrderDetailProcessor.sanitizeDishes(detailResponse);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        OrderListWrapperTO wrapper = new OrderListWrapperTO();
        wrapper.setOrderList(response.getData());
        if (detailResponse != null && detailResponse.isSuccessful()) {
            wrapper.setFirstOrderDetail(detailResponse.getData());
        }
        ApiResponse<OrderListWrapperTO> result = new ApiResponse<>();
        // Only the code, page info and wrapper are copied, so the list request's own code decides
        // success for the caller whatever happened to the detail request.
        result.setCode(response.getCode());
        result.setPageInfo(response.getPageInfo());
        result.setData(wrapper);
        return result;
    }
}
