package com.sankuai.erp.component.order.net;

import android.support.annotation.NonNull;

import com.sankuai.erp.component.order.entity.to.OrderDetailTORespThrift;
import com.sankuai.erp.component.order.entity.to.OrderListPagedResp;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * <p>Thrift Api定义
 * <p>Thrift Http调用 Declaration
 */

public interface OrderThriftApi {

    /**
     * 历史订单列表
     *
     * @param businessType  业务类型
     * @param status        订单状态
     * @param payType       支付方式
     * @param beginTime     订单开始时间
     * @param endTime       订单结束时间
     * @param searchText    搜索内容
     * @param type          查询类型
     * @param pageNo        页数
     * @return 订单基础列表
     */
    @GET("/api/v1/pos/order/listThrift")
    Observable<OrderListPagedResp> getOrderList(
            @Query("businessType") int businessType,
            @Query("status") int status,
            @Query("payType") int payType,
            @Query("beginTime") long beginTime,
            @Query("endTime") long endTime,
            @Query("searchText") String searchText,
            @Query("type") int type,
            @Query("pageNo") long pageNo
    );

    /**
     * Detail is requested on the v2 path, while the order list above still uses v1. orderId is
     * marked non-null and goes out as a plain query parameter, not in the path or body.
     */
    @GET("/api/v2/pos/order/detailThrift")
    Observable<OrderDetailTORespThrift> getOrderDetail(@Query("orderId") @NonNull String orderId);
}
