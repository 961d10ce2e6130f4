package com.sankuai.erp.component.rota.model;

import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.component.rota.bean.RotaCacheBO;
import com.sankuai.erp.component.rota.bean.RotaFinishInfoTO;
import com.sankuai.erp.component.rota.bean.RotaHistoryItemTO;
import com.sankuai.erp.component.rota.bean.RotaOrderStatusInfo;
import com.sankuai.erp.component.rota.bean.RotaPageTO;
import com.sankuai.erp.component.rota.bean.RotaPrintInfo;
import com.sankuai.erp.component.rota.bean.RotaShiftInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 服务接口
 */

public interface RotaApi {

    /**
     * 流水读数-缓存
     */
    @GET("/api/v1/pos/order/daily")
    Flowable<ApiResponse<RotaCacheBO>> getRotaCacheBO(@Query("startTime") long startTime, @Query("endTime") long endTime);

    /**
     * 检查流水单结账
     * */
    @GET("/api/v1/pos/order/stat/notsync")
    Flowable<ApiResponse<List<RotaOrderStatusInfo>>> checkOrderStatus();

    /**
     * 查询未结账单数量
     * */
    @GET("/api/v1/pos/rota/order/count")
    Flowable<ApiResponse<Integer>> loadUnCheckoutOrderCount();

    /**
     * 交班，合计POS流水，并生成交接班记录
     */
    @POST("/api/v1/pos/rota/shift")
    Flowable<ApiResponse<RotaFinishInfoTO>> shiftRota(@Query("freezeTime") long freezeTime, @Body RotaShiftInfo shift);

    /**
     * 恢复交班单
     */
    @POST("/api/v1/pos/rota/recover")
    Flowable<ApiResponse<Boolean>> recoverRota(@Body List<Integer> rotaIds);

    /**
     * 获取交班记录列表
     */
    @GET("/api/v1/pos/rota/history")
    Flowable<ApiResponse<RotaPageTO<RotaHistoryItemTO>>> loadHistoryRotaList(@Query("startTime") long startTime, @Query("endTime") long endTime,
                                                                               @Query("pageNo") long pageNo, @Query("pageSize") long pageSize);

    /**
     * 获取交班记录详情
     */
    @GET("/api/v1/pos/rota/history/print")
    Flowable<ApiResponse<RotaPrintInfo>> loadHistoryRotaPrintInfo(@Query("operateId") String operateId, @Query("isPrintDish") boolean isPrintDish);

    /**
     * 查询打印机配置
     * @param printType 打印的类型
     */
    @GET("/print/config/query/action")
    Flowable<ApiResponse<Boolean>> queryPrintPlanByAction(@Query("action") long printType);

    /**
     * 打印接口
     */
    @POST("/rota/print/{printType}")
    Flowable<ApiResponse<Boolean>> printRota(@Body RotaPrintInfo rotaPrintInfo, @Path("printType") String printType);
}
