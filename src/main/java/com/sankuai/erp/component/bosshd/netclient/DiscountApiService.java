package com.sankuai.erp.component.bosshd.netclient;

import com.sankuai.erp.component.bosshd.discount.bean.GetPromotionsRsp;
import com.sankuai.erp.component.bosshd.discount.bean.Promotion;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * 优惠活动相关接口
 */
public interface DiscountApiService {

    /**
     * 获取活动列表
     * @param campaignStatus 活动状态
     * @return 活动列表
     */
    @GET("/catering/api/v1/campaign/admin/promotions/query")
    Observable<BossApiResponse<GetPromotionsRsp>> getPromotions(@Query("status") int campaignStatus, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 根据id获取活动
     * @param campaignId 活动id
     * @return 活动详情
     */
    @GET("/catering/api/v1/campaign/admin/promotions/{campaignId}")
    Observable<BossApiResponse<Promotion>> getPromotionDetail(@Path("campaignId") long campaignId);

    /**
     * 根据活动id，立刻终止活动
     * @param campaignId 活动id
     * @return 操作结果
     */
    @PUT("/catering/api/v1/campaign/admin/promotions/{campaignId}/expire")
    Observable<BossApiResponse<Boolean>> stopPromotion(@Path("campaignId") long campaignId);

    /**
     * 添加一个活动
     * @param promotionParam 活动信息
     * @return 活动id
     */
    @POST("/catering/api/v1/campaign/admin/promotions")
    Observable<BossApiResponse<Long>> addPromotion(@Body Promotion promotionParam);

    /**
     * 根据id删除活动
     * @param campaignId 活动id
     * @return 操作结果
     */
    @DELETE("/catering/api/v1/campaign/admin/promotions/{campaignId}")
    Observable<BossApiResponse<Boolean>> delPromotion(@Path("campaignId") long campaignId);

}
