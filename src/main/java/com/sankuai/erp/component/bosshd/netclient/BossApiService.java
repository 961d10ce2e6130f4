/*
 * Declares the HTTP endpoints of the boss back end as RxJava Observables. Each method's
 * annotations give the verb and a relative path, and place every argument as a query value, path
 * segment, header, multipart part or JSON body. Most calls wrap their payload in BossApiResponse.
 * Several paged report and order calls use BossApiPageResponse instead. The image upload alone
 * returns a raw JsonObject from a full URL passed at call time. A request is sent only when the
 * returned Observable is subscribed.
 */
package com.sankuai.erp.component.bosshd.netclient;

import com.google.gson.JsonObject;
import com.sankuai.erp.component.bosshd.common.upload.VenusInfo;
import com.sankuai.erp.component.bosshd.dish.bean.CateDeleteReq;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateReq;
import com.sankuai.erp.component.bosshd.dish.bean.DishCateV2;
import com.sankuai.erp.component.bosshd.dish.bean.DishSortBean;
import com.sankuai.erp.component.bosshd.dish.bean.cateogry.CategorySortBean;
import com.sankuai.erp.component.bosshd.dish.bean.combo.ComboSortBean;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDeleteReqV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishDetailsV2;
import com.sankuai.erp.component.bosshd.dish.bean.modify.DishSpuReqV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.modify.ThirdBusinessBean;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfig;
import com.sankuai.erp.component.bosshd.dish.bean.printer.PrinterConfigQueryTO;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.CommonIntegerListData;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishBeanV2;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishReq;
import com.sankuai.erp.component.bosshd.dish.bean.sidedish.SideDishV2TO;
import com.sankuai.erp.component.bosshd.dish.bean.unit.DishUnitResponseV2;
import com.sankuai.erp.component.bosshd.drinkactivate.ActivateResultTO;
import com.sankuai.erp.component.bosshd.drinkactivate.ActivateTO;
import com.sankuai.erp.component.bosshd.drinkactivate.CheckIsActivateResultTO;
import com.sankuai.erp.component.bosshd.drinkactivate.CheckIsActivateTO;
import com.sankuai.erp.component.bosshd.pay.bean.PayTypeBean;
import com.sankuai.erp.component.bosshd.pay.bean.add.PayTypeAddReq;
import com.sankuai.erp.component.bosshd.pay.bean.main.PayPayStatusModResp;
import com.sankuai.erp.component.bosshd.pay.bean.main.PayTypeStatusModReq;
import com.sankuai.erp.component.bosshd.pay.bean.mod.PayTypeModReq;
import com.sankuai.erp.component.bosshd.pay.bean.mod.PayTypeModResp;
import com.sankuai.erp.component.bosshd.pay.bean.sort.PayTypeSortReq;
import com.sankuai.erp.component.bosshd.permission.PermissionInfo;
import com.sankuai.erp.component.bosshd.shop.bean.AllAdAreas;
import com.sankuai.erp.component.bosshd.shop.bean.MandatoryDish;
import com.sankuai.erp.component.bosshd.shop.bean.PoiCategoryListQueryResp;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdReq;
import com.sankuai.erp.component.bosshd.shop.bean.PoiInfoHdResp;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessSettingModel;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessTypeModel;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessTypeSaveResult;
import com.sankuai.erp.component.bosshd.statement.dish_rank.DishRankBean;
import com.sankuai.erp.component.bosshd.statement.gather.bean.DeliveryOrderBean;
import com.sankuai.erp.component.bosshd.statement.gather.bean.GatherFlowBean;
import com.sankuai.erp.component.bosshd.statement.gather.bean.InnerShopOrder;
import com.sankuai.erp.component.bosshd.statement.gather.bean.SettleDetailListBean;
import com.sankuai.erp.component.bosshd.statement.gather.bean.StatementOverViewBean;
import com.sankuai.erp.component.bosshd.statement.operation_analysis.OperationAnalysisBean;
import com.sankuai.erp.component.bosshd.statement.sensitive.SensitiveBean;
import com.sankuai.erp.component.bosshd.table.bean.AllTableAreaResp;
import com.sankuai.erp.component.bosshd.table.bean.BooleanResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAddOrUpdateResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaSortReq;
import com.sankuai.erp.component.bosshd.table.bean.TableBatchAddReq;
import com.sankuai.erp.component.bosshd.table.bean.TableBatchAddResp;
import com.sankuai.erp.component.bosshd.table.bean.TableSortReq;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.List;

import rx.Observable;

/**
 * Create, update and delete calls on one resource often share a path and differ only by verb. Side
 * dish, category and dish deletes are PUT requests to a path ending in /delete, with the ids in
 * the body. Table and table-area deletes use DELETE with the id in the path instead. getCateInfo
 * and queryCate call the same path, and queryCate also sends poiId. The store id is a String on
 * some endpoints and an Integer or int on others. Boxed Integer or Boolean query arguments may be
 * null, and a null query value is left out of the URL.
 */
public interface BossApiService {

    /**
     * 激活码激活
     *
     * @param activateResult 激活请求
     */
    @POST("api/v1/activateCode/activate")
    public Observable<BossApiResponse<ActivateResultTO>> activateDrink(@Body ActivateTO activateResult);

    /**
     * 获取venus图片上传token
     *
     * @return BossApiResponse<VenusInfo.DataBean>
     */
    @GET("api/venus/v1/imgToken")
    Observable<BossApiResponse<VenusInfo.DataBean>> getVenusInfo();

    /**
     * 图片上传
     *
     * @param url           url
     * @param authorization Authorization 头
     * @param date          time 头
     * @param description   描述
     * @param img           图片
     * @return JsonObject
     */
    @POST
    @Multipart
    Observable<JsonObject> uploadImg(@Url String url, @Header("Authorization") String authorization, @Header("time") String date, @Part("description") String description, @Part MultipartBody.Part img);

    /**
     * 获取分类列表
     */
    @GET("api/dish/v2/cate")
    public Observable<BossApiResponse<List<DishCateV2>>> getAllAssortLibs(@Query("type") Integer type, @Query("needExtra") boolean needExtra, @Query("needExtraCnt") boolean needExtraCnt);

    /**
     * 获取加料列表
     */
    @GET("api/dish/v2/sideDish")
    public Observable<BossApiResponse<SideDishBeanV2>> getSideDishs();

    /**
     * 增加加料
     */
    @POST("api/dish/thrift/v1/sideDish")
    public Observable<BossApiResponse<SideDishV2TO>> postSideDish(@Body SideDishReq reqBody);

    /**
     * Same path as postSideDish. The PUT verb alone marks this as an update of an existing side
     * dish rather than a new one.
     */
    @PUT("api/dish/thrift/v1/sideDish")
    Observable<BossApiResponse<SideDishV2TO>> putSideDish(@Body SideDishReq reqBody);

    /**
     * 批量删除加料
     */
    @PUT("api/dish/thrift/v1/sideDish/delete")
    public Observable<BossApiResponse> deleteSideDish(@Query("id") String id, @Body CommonIntegerListData reqBody);

    /**
     * 菜品分类排序
     */
    @PUT("api/dish/cate/thrift/v1/displays")
    public Observable<BossApiResponse<BooleanResp>> putCategorySort(@Body CategorySortBean reqBody);

    /**
     * 菜品排序
     */
    @PUT("api/dish/spu/thrift/v1/sort")
    public Observable<BossApiResponse<Object>> putDishSort(@Query("cateId") int cateId, @Body DishSortBean reqBody);

    /**
     * 组合排序
     */
    @PUT("api/dish/combo/v1/sort")
    public Observable<BossApiResponse<Object>> putComboSort(@Query("cateId") int cateId, @Body ComboSortBean reqBody);

    /**
     * 获取分类详情
     */
    @GET("api/dish/v2/cate/{id}")
    public Observable<BossApiResponse<DishCateV2>> getCateInfo(@Path("id") int id);

    /**
     * 修改类别
     */
    @PUT("api/dish/thrift/v1/cate")
    public Observable<BossApiResponse<DishCateV2>> modifyCate(@Query("poiId") String poiId, @Body DishCateReq req);

    /**
     * 新增类别
     */
    @POST("api/dish/thrift/v1/cate")
    public Observable<BossApiResponse<DishCateV2>> createCate(@Query("poiId") String poiId, @Body DishCateReq req);

    /**
     * 删除类别
     */
    @PUT("api/dish/thrift/v1/cate/delete")
    public Observable<BossApiResponse<BooleanResp>> deleteCate(@Query("poiId") String poiId, @Body CateDeleteReq req);

    /*
     *  查询单个
     */
    @GET("api/dish/v2/cate/{id}")
    public Observable<BossApiResponse<DishCateV2>> queryCate(@Path("id") int id, @Query("poiId") String poiId);

    /**
     * 单品获取详情接口
     */
    @GET("api/dish/v2/spu/detail")
    public Observable<BossApiResponse<DishDetailsV2>> getDishDetails(@Query("id") Integer id, @Query("needWaiMai") Boolean needWaiMai, @Query("needDishCate") Boolean needDishCate);

    /**
     * 获取所有分类及菜品信息
     */
    @GET("api/dish/v2/spu/getAll")
    public Observable<BossApiResponse<List<DishCateV2>>> getCategoryAll();

    /**
     * 获取商品单位
     */
    @GET("api/dish/v2/unit")
    public Observable<BossApiResponse<DishUnitResponseV2>> getDishUnits();

    /**
     * 获取打印机列表
     */
    @GET("api/print/printerConfig/v1/{dishCateId}")
    Observable<BossApiResponse<List<PrinterConfig>>> getEditPrinterList(@Path("dishCateId") Integer dishCateId);

    /**
     * 获取绑定定编辑打印机弹窗列表
     */
    @GET("api/print/printerConfig/v1")
    Observable<BossApiResponse<List<PrinterConfigQueryTO>>> getAddPrinterList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("menuId") Integer menuId, @Query("cateStr") String cateIds);

    /**
     * 添加单品
     */
    @POST("api/dish/thrift/v1/spu")
    public Observable<BossApiResponse<DishSpuReqV2TO>> addSingleDishV2(@Body DishSpuReqV2TO req);

    /**
     * 编辑单品
     */
    @PUT("api/dish/thrift/v1/spu")
    public Observable<BossApiResponse<DishSpuReqV2TO>> editSingleDishV2(@Body DishSpuReqV2TO req);

    /**
     * 删除单品
     */
    @PUT("api/dish/thrift/v1/spu/delete")
    public Observable<BossApiResponse> deleteDish(@Body DishDeleteReqV2TO req);

    /**
     * 获取门店必点菜品
     */
    @GET("api/dish/mandatory/v1")
    Observable<BossApiResponse<MandatoryDish>> getOrderNecessaryDish(@Query("version") int version);

    /**
     * 更新门店必点菜品
     */
    @PUT("api/dish/mandatory/v1")
    Observable<BossApiResponse<MandatoryDish>> putOrderNecessaryDish(@Body MandatoryDish dish);

    /**
     * 支付方式查询
     */

    @GET("api/config/paytypes/v1")
    public Observable<BossApiResponse<List<PayTypeBean>>> getPayList(@Query("isAll") Integer isAll, @Query("poiId") Integer poiId);

    /**
     * 禁用或启用支付类型
     */
    @PUT("api/config/paytypes/v1/{paytypeId}/status")
    public Observable<BossApiResponse<PayPayStatusModResp>> modifyPayTypeStatue(@Path("paytypeId") Integer paytypeId, @Query("poiId") Integer poiId, @Body PayTypeStatusModReq req);

    /**
     * 添加支付类型
     */
    @POST("api/config/paytypes/v1")
    public Observable<BossApiResponse<PayTypeBean>> addPayType(@Query("poiId") Integer poiId, @Body PayTypeAddReq req);

    /**
     * 编辑支付类型
     */
    @PUT("api/config/paytypes/v1")
    public Observable<BossApiResponse<PayTypeModResp>> editPayType(@Query("poiId") Integer poiId, @Body PayTypeModReq req);

    /**
     * 支付方式排序
     */

    @PUT("api/config/paytypes/v1/sort")
    public Observable<BossApiResponse<Boolean>> sortPayType(@Query("poiId") Integer poiId, @Body PayTypeSortReq req);

    /**
     * 门店信息-获取门店信息
     */
    @GET("api/poi/v1/info")
    Observable<BossApiResponse<PoiInfoHdResp>> getShopInfo(@Query("poiId") String poiId);

    /**
     * 门店信息-获取一级品类列表
     */
    @GET("api/poi/v1/category")
    Observable<BossApiResponse<PoiCategoryListQueryResp>> getPoiCategoryList(@Query("poiId") String poiId);

    /**
     * 门店信息-获取支持的行政区信息
     */
    @GET("api/v1/ad/areas/all")
    Observable<BossApiResponse<AllAdAreas>> getAllAdAreas();

    /**
     * 门店信息-设置门店信息
     */
    @PUT("api/poi/v1/info")
    Observable<BossApiResponse<PoiInfoHdResp>> updateShopInfo(@Query("poiId") String poiId, @Body PoiInfoHdReq req);

    /**
     * 获取营业模式数据
     */
    @GET("api/poi/v1/business")
    Observable<BossApiResponse<BusinessSettingModel>> getBusinessSetting(@Query("poiId") String poiId, @Query("version") String version);

    /**
     * 营业模式设置
     */
    @PUT("api/poi/v1/business")
    Observable<BossApiResponse<BusinessSettingModel>> putBusinessSetting(@Query("poiId") String poiId, @Body BusinessSettingModel req);


    /**
     * 获取营业类型数据
     */
    @GET("api/v1/config/poi/businesses")
    Observable<BossApiResponse<BusinessTypeModel>> getBusinessType(@Query("poiId") String poiId);

    /**
     * 营业类型设置
     */
    @PUT("api/config/v1/poi/businesses")
    Observable<BossApiResponse<BusinessTypeSaveResult>> putBusinessType(@Query("poiId") String poiId, @Body BusinessTypeModel req);

    // 外卖联动校验接口
    @GET("api/dish/spu/v1/waimai/cate")
    Observable<BossApiResponse<List<String>>> getWaimaiCateList(@Query("poiId") String poiId);

    // 桌台区域全量查询
    @GET("api/table/v1/area/all")
    Observable<BossApiResponse<AllTableAreaResp>> getAllTableAreas();

    // 新增桌台区域
    @POST("api/table/thrift/v1/area")
    Observable<BossApiResponse<TableAreaAddOrUpdateResp>> addTableArea(@Body TableAreaAddOrUpdateReq req);

    // 修改桌台区域
    @PUT("api/table/thrift/v1/area")
    Observable<BossApiResponse<TableAreaAddOrUpdateResp>> updateTableArea(@Body TableAreaAddOrUpdateReq req);

    // 删除桌台区域
    @DELETE("api/table/thrift/v1/area/{areaId}")
    Observable<BossApiResponse<BooleanResp>> deleteTableArea(@Path("areaId") int areaId);

    // 排序
    @PUT("api/table/thrift/v1/area/sort")
    Observable<BossApiResponse<BooleanResp>> sortTableArea(@Body TableAreaSortReq req);

    // 新增单个桌台
    @POST("api/table/thrift/v1")
    Observable<BossApiResponse<TableAddOrUpdateResp>> addTable(@Body TableAddOrUpdateReq req);

    // 修改单个桌台
    @PUT("api/table/thrift/v1")
    Observable<BossApiResponse<TableAddOrUpdateResp>> updateTable(@Body TableAddOrUpdateReq req);

    // 删除单个桌台
    @DELETE("api/table/thrift/v1/{tableId}")
    Observable<BossApiResponse<BooleanResp>> deleteTable(@Path("tableId") int tableId);

    // 排序
    @PUT("api/table/thrift/v1/sort")
    Observable<BossApiResponse<BooleanResp>> sortTable(@Body TableSortReq req);

    // 批量新增
    @POST("api/table/thrift/v1/batch")
    Observable<BossApiResponse<TableBatchAddResp>> batchAddTable(@Body TableBatchAddReq req);

    /**
     * 获取营业统计概览
     */
    @GET("api/v1/realtime/tenant/order/income")
    Observable<BossApiResponse<StatementOverViewBean>> getStatementOverview(@Query("type") Integer type, @Query("poiId") Integer poiId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    // 获取结算目标类型
    @GET("api/merchant/settleTargetType")
    public Observable<BossApiResponse<JsonObject>> getSettleTargetType(@Query("poiId") int poiId);


    /**
     * 营业统计明细接口-店内订单
     */
    @GET("api/v1/realtime/tenant/order/details")
    public Observable<BossApiPageResponse<List<InnerShopOrder>>> getInnerShopOrderList(@Query("poiId") Integer poiId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 营业统计历史账单
     */
    @GET("api/report/hitMoney/history")
    Observable<BossApiResponse<JsonObject>> getGatheringHistoryList(@Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("includeWallet") boolean includeWallet);

    /**
     * 营业统计应收款接口
     */
    @GET("api/report/hitMoney/alert")
    Observable<BossApiResponse<JsonObject>> getGatheringList();

    /**
     * 营业统计详情
     */
    @GET("api/report/oneDay/gathering")
    Observable<BossApiResponse<JsonObject>> getOneDayGathering(@Query("period") Integer period, @Query("oneDay") Long oneDay);

    /**
     * 营业统计 收款流水
     */
    @GET("api/v1/report/gathering/detail")
    Observable<BossApiPageResponse<SettleDetailListBean>> getSettleDetailList(@Query("beginDate") Integer beginDate, @Query("endDate") Integer endDate);

    /**
     * 营业统计 营业流水
     */
    @GET("api/v1/report/gathering/record")
    Observable<BossApiResponse<GatherFlowBean>> getGatherFlow(@Query("beginDate") Integer beginDate, @Query("endDate") Integer endDate);


    /**
     * 获取关联的外卖业务
     */
    @GET("api/thirdParty/business/v1/1")
    public Observable<BossApiResponse<ThirdBusinessBean>> getRelatedWaiMai();

    /**
     * 营业统计外卖账单
     */

    @GET("api/v1/realtime/tenant/wmorder/details")
    public Observable<BossApiPageResponse<List<DeliveryOrderBean>>> getDeliveryOrderList(@Query("poiId") Integer poiId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * 查询激活码是否已激活
     */
    @POST("api/v1/activateCode/isActivated")
    public Observable<BossApiResponse<CheckIsActivateResultTO>> checkIsActivateDrink(@Body CheckIsActivateTO req);

    /**
     * 菜品经营分析
     */
    @GET("api/v1/report/sku/rank")
    Observable<BossApiPageResponse<List<DishRankBean>>> getDishRankList(@Query("beginTime") long beginTime, @Query("endTime") long endTime,
                                                               @Query("scene") int scene, @Query("type") int type, @Query("sortType") int sortType,
                                                               @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 营业统计 经营概览
     */
    @GET("api/v1/report/poi/business")
    Observable<BossApiPageResponse<List<OperationAnalysisBean>>> getOperationAnalysisList(@Query("beginDatekey") String beginDatekey, @Query("endDatekey") String endDatekey,
                                                                                 @Query("balanceTime") long balanceTime, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
    /**
     * 敏感经营查询
     */
    @GET("api/v1/report/poi/sensitive")
    Observable<BossApiPageResponse<List<SensitiveBean>>> getSensitiveTradeList(@Query("beginTime") long beginTime, @Query("endTime") long endTime,
                                                                      @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 查询用户权限
     */
    @GET("api/tenant/v1/permission")
    Observable<BossApiResponse<PermissionInfo>> queryPermission(@Query("poiId") String poiId);
}
