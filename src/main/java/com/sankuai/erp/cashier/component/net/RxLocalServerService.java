/*
 * Endpoints served by the local server reached by IP: operator login and profile update, sold-out
 * dish reads and writes, order lookups, printer queries, takeout and member print jobs, push
 * relay, and version and token queries. Unlike the rx.Observable used by the other interfaces
 * here, most methods return RxJava 2 io.reactivex Observables, which also send only when
 * subscribed. updateInfoWithCall and getToken return Call objects run by the caller. JSON content
 * type headers reuse the contentTypeJsonHeader constant.
 */
package com.sankuai.erp.cashier.component.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.erp.cashier.lspush.LsPushMessage;
import com.sankuai.erp.cashier.print.bean.PrintRecordResponseTo;
import com.sankuai.erp.dish.tempdish.to.VirtualPrinterTO;
import com.sankuai.erp.component.bean.vip.VipPrint;
import com.sankuai.erp.component.bean.vip.VipRecordEvent;
import com.sankuai.erp.component.bean.waimai.WmPrintMessage;
import com.sankuai.erp.domain.bean.DeviceInfo;
import com.sankuai.erp.domain.bean.to.LoginTO;
import com.sankuai.erp.domain.bean.to.UserTO;
import com.sankuai.erp.domain.bean.to.action.LSOrderDetailTO;
import com.sankuai.erp.domain.bean.to.action.SellingOffTO;
import com.sankuai.erp.domain.dao.DishSellingOff;
import com.sankuai.erp.domain.dao.OrderBase;
import com.sankuai.erp.domain.dao.User;
import com.sankuai.erp.platform.component.net.base.ApiResponse;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.List;

/**
 * 说明 ： 本地IP服务接口
 */
public interface RxLocalServerService {
    final String contentTypeJsonHeader = "Content-Type: application/json";
    /**
     * bus_uuid 键名
     */
    final String busUuidKey = "bus_uuid";

    /**
     * 登录接口
     */
    @POST("/account/login")
    @Headers({contentTypeJsonHeader})
    Observable<ApiResponse<UserTO>> login(@Body LoginTO loginTO);

    /**
     * 获取沽清菜品数据
     */
    @GET("/api/v1/pos/dish/sellingOff")
    Observable<ApiResponse<List<DishSellingOff>>> getDishSellingOff();

    /**
     * The printer style goes out as a raw Gson JsonObject body, so its fields are exactly what the
     * caller puts into that object.
     */
    @POST("/print/query/printers")
    @Headers({contentTypeJsonHeader})
    Observable<ApiResponse<List<VirtualPrinterTO>>> getPrinterList(@Body JsonObject printerStyle);

    /**
     * Unlike login and updateInfo, this POST sets no explicit Content-Type header.
     */
    @POST("/api/v2/pos/dish/updateSellingOff")
    Observable<ApiResponse<Boolean>> saveDishSellingOff(@Body SellingOffTO sellingOffTO);

    /**
     * Returns a bare JsonElement instead of ApiResponse, so the caller must read the reply's shape
     * itself. Handling built around ApiResponse, such as NetLoaderCallbacks, does not fit it.
     */
    @POST("/api/v1/pos/vip/saveCrmBill")
    Observable<JsonElement> saveVipStoreRecord(@Body VipRecordEvent vipRecordEvent);

    /**
     * 获取订单详情
     */
    @GET("/api/v1/pos/order/snackDetail")
    @Deprecated
    Observable<ApiResponse<LSOrderDetailTO>> getOrderDetail(@Query("orderId") String localId);

    /**
     * Queries by the localId parameter, the same value that getOrderDetail above sends under the
     * name orderId.
     */
    @GET("/api/v1/pos/order/orderBase")
    Observable<ApiResponse<OrderBase>> getOrderBaseInfo(@Query("localId") String localId);

    /**
     * 获取小秘设备信息
     */
    @GET("/pos/info")
    Observable<ApiResponse<DeviceInfo>> getPosInfo();

    /**
     * Takes no arguments, so the server alone picks which OrderBase records are returned.
     */
    @GET("/api/v1/pos/rota/unRotaOrder")
    Observable<ApiResponse<List<OrderBase>>> getUnRotaOrder();


    /**
     * Relays an LsPushMessage to the local server as the request body and emits the server's
     * Boolean result.
     */
    @POST(value = "/api/v1/push/msg")
    Observable<ApiResponse<Boolean>> notifyPushMsgLs(@Body LsPushMessage msg);

    /**
     * Takeout print jobs are posted as a WmPrintMessage body, and the Boolean in ApiResponse is
     * the server's result.
     */
    @POST("/takeout/print")
    Observable<ApiResponse<Boolean>> printTakeOut(@Body WmPrintMessage msg);

    /**
     * Member print jobs follow the same pattern with a VipPrint body.
     */
    @POST("/vip/print")
    Observable<ApiResponse<Boolean>> printVip(@Body VipPrint msg);

    /**
     * 获取厨房打印机列表
     */
    @GET("/print/query/kitchenPrinter")
    @Headers({contentTypeJsonHeader})
    Observable<ApiResponse<List<VirtualPrinterTO>>> getKitchenPrinterList();

    /**
     * Emits the version as an Integer wrapped in ApiResponse through an RxJava 2 Observable.
     */
    @GET("/api/v1/standardWaiterVersion")
    Observable<ApiResponse<Integer>> getstandardWaiterVersion();

    /**
     * 更新操作员信息接口
     */
    @POST("/account/updateInfo")
    @Headers({contentTypeJsonHeader})
    Observable<ApiResponse<Boolean>> updateInfo(@Body User user);

    /**
     * Sends the same request as updateInfo, but as a Call for callers that want a blocking execute
     * or their own enqueue instead of an RxJava 2 stream.
     */
    @POST("/account/updateInfo")
    @Headers({contentTypeJsonHeader})
    Call<ApiResponse<Boolean>> updateInfoWithCall(@Body User user);

    /**
     * 获取操作员token
     */
    @GET("/api/v1/signature/token")
    Call<ApiResponse<String>> getToken();

    /**
     * 获取打印记录
     */
    @GET("/print/query/printRecord")
    @Headers({contentTypeJsonHeader})
    Observable<ApiResponse<PrintRecordResponseTo>> getPrintRecord(@Query(value = "printerName") String printerName,
                                                         @Query(value = "pageNo") int pageNo,
                                                         @Query(value = "pageSize") int pageSize);

}
