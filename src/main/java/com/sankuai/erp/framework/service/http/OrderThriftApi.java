package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.framework.service.to.sanck.SnackHoldSummaryRespThrift;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * 订单 Thrift API
 */
public interface OrderThriftApi {

    /**
     * 快餐存单列表
     */
    @POST("/api/v1/order/snack/hold/list/v2")
    Call<SnackHoldSummaryRespThrift> getThriftSnackHoldOrderList(@Query("shopId") String shopId, @Header("bus_uuid") String busUuid);
}
