package com.sankuai.erp.framework.service.http;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.framework.service.to.MergeTableTO;
import com.sankuai.erp.framework.service.to.OpenTableTO;
import com.sankuai.erp.framework.service.to.TableInfoTO;
import com.sankuai.erp.component.table.bean.TableOperationTO;
import com.sankuai.erp.framework.service.to.TableTO;
import com.sankuai.erp.framework.service.to.TransferDishTO;
import com.sankuai.erp.framework.service.to.TransferTableTO;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 桌台管理API
 *
 */
public interface TableApi {

    /**
     * 获取所有桌台基本信息和楼层信息
     *
     * @return TableInfoTO
     */
    @GET("/api/v1/pos/tables/metadata")
    Call<ApiResponse<TableInfoTO>> getAllTableDataInfo();

    /**
     * 开台
     *
     * @param openTableTO 开台信息
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/table/open")
    Call<ApiResponse<TableTO>> openTable(@Body OpenTableTO openTableTO, @Header("bus_uuid") String busUuid);

    /**
     * 开台
     *
     * @param openTableTO 开台信息
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/table/open")
    Flowable<ApiResponse<TableTO>> rxOpenTable(@Body OpenTableTO openTableTO, @Header("bus_uuid") String busUuid);

    /**
     * 合台
     *
     * @param mergeTableTO 合台参数
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/table/merge")
    Call<ApiResponse<TableTO>> mergeTable(@Body MergeTableTO mergeTableTO, @Header("bus_uuid") String busUuid);

    /**
     * 合台
     *
     * @param mergeTableTO 合台参数
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/table/merge")
    Flowable<ApiResponse<TableTO>> rxMergeTable(@Body MergeTableTO mergeTableTO, @Header("bus_uuid") String busUuid);

    /**
     * 转台
     *
     * @param transferTableTO 转台参数
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/table/transfer")
    Call<ApiResponse<TableTO>> transferTable(@Body TransferTableTO transferTableTO, @Header("bus_uuid") String busUuid);

    /**
     * 转台
     *
     * @param transferTableTO 转台参数
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/table/transfer")
    Flowable<ApiResponse<TableTO>> rxTransferTable(@Body TransferTableTO transferTableTO, @Header("bus_uuid") String busUuid);

    /**
     * 获取指定桌台的信息
     *
     * @return TableTO
     */
    @GET("api/v1/pos/tables/loadByTableId")
    Call<ApiResponse<List<TableTO>>> getTablesByTableId(@Query("tableId") int tableId);

    /**
     * 清台
     *
     * @param tableOperationTO 参数
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/table/clear")
    Call<ApiResponse<Map<String, TableTO>>> clearTable(@Body TableOperationTO tableOperationTO, @Header("bus_uuid") String busUuid);

    /**
     * 转菜品
     *
     * @param transferDishTO 转菜品参数
     * @return 转菜品数量
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/dish/transfer")
    Call<ApiResponse<Integer>> transferDish(@Body TransferDishTO transferDishTO, @Header("bus_uuid") String busUuid);


    /**
     * 合并订单
     *
     * @param orderId        主订单id
     * @param orderVersion   主订单版本号
     * @param targetOrderIds 需要合并的订单
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/order/merge")
    Call<ApiResponse<Integer>> mergeOrder(@Query("orderId") String orderId,
                                          @Query("orderVersion") int orderVersion,
                                          @Query("targetOrderId") String targetOrderIds,
                                          @Header("bus_uuid") String busUuid);
}
