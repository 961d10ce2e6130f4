/*
 * Endpoints that pull data back from the cloud: configs, plus orders, rotas and member bills
 * within a beginTime to endTime window. It also holds a data-fix call and saving held snack
 * orders. Only getConfigs is an RxJava 1 Observable; the other methods return Call objects that
 * the caller executes or enqueues.
 */
package com.sankuai.erp.cashier.component.net;

import com.sankuai.erp.cashier.bean.to.BillFlowTO;
import com.sankuai.erp.cashier.bean.to.FixDataTo;
import com.sankuai.erp.cashier.bean.to.RecoverOrderTO;
import com.sankuai.erp.cashier.bean.to.RotaRecoverTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldOrderTO;
import com.sankuai.erp.framework.service.to.sanck.SnackHoldResultTO;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

public interface RxLocalServerCloudService {

    /**
     * Both arguments become query parameters, so ("menu", true) gives
     * ?resources=menu&firstTime=true.
     */
    @GET("/api/poses/configs")
    rx.Observable<ApiResponse<Boolean>> getConfigs(@Query(value = "resources") String resources, @Query(value = "firstTime") boolean firstTime);

    /**
     * offsetOrderId and limit are boxed and may be null, and standard Retrofit leaves a null query
     * value out of the URL. The primitive time bounds are always sent.
     */
    @GET("/order/recover")
    Call<ApiResponse<RecoverOrderTO>> getOrders(@Query(value = "offsetOrderId") Long offsetOrderId,
                                                @Query(value = "limit") Integer limit,
                                                @Query(value = "beginTime") long beginTime,
                                                @Query(value = "endTime") long endTime);

    /**
     * Pages by pageNo and pageSize instead of an order id offset, over the same time window as
     * getOrders.
     */
    @GET("/rota/recover")
    Call<ApiResponse<RotaRecoverTO>> getRotas(@Query(value = "pageNo") Integer pageNo,
                                              @Query(value = "pageSize") Integer pageSize,
                                              @Query(value = "beginTime") long beginTime,
                                              @Query(value = "endTime") long endTime);

    /**
     * Member bills use the same page-number paging and time window as getRotas.
     */
    @GET("/api/v1/pos/vip/recoverBill")
    Call<ApiResponse<BillFlowTO>> getRecoverBill(@Query(value = "pageNo") Integer pageNo,
                                                 @Query(value = "pageSize") Integer pageSize,
                                                 @Query(value = "beginTime") long beginTime,
                                                 @Query(value = "endTime") long endTime);

    /**
     * Although this is a POST, version travels as a query parameter and no body is declared.
     */
    @POST("/api/v1/pos/data/fix")
    Call<ApiResponse<FixDataTo>> fixData(@Query(value = "version") String version);

    //保存快餐挂起订单到本地服务器
    @POST("/api/v1/pos/snack/hold/fixData")
    Call<ApiResponse<SnackHoldResultTO>> holdSnackOrder(@Body SnackHoldOrderTO snackHoldOrderTO);
}
