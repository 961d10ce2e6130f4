package com.sankuai.erp.framework.service;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.campaign.param.DishCampaignParam;
import com.sankuai.erp.framework.service.calculate.bean.DishMatchedCampaign;
import com.sankuai.erp.framework.service.calculate.bean.VipCouponParam;
import com.sankuai.erp.framework.service.calculate.bean.VipPointParam;
import com.sankuai.sjst.ls.bo.campaign.FullReduceItem;
import com.sankuai.sjst.ls.bo.campaign.OrderCustomDiscountItem;
import com.sankuai.sjst.ls.bo.campaign.OrderCustomFreeItem;
import com.sankuai.sjst.ls.bo.campaign.OrderDiscountItem;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 营销服务
 */
public interface CampaignService {
    /**
     * Looks up a campaign by an int type rather than by the long ID that findCampaignById takes.
     * Like findCampaignById, it reports failures as ApiException.
     */
    Campaign findCampaign(final int type) throws ApiException;

    /**
     * 根据营销活动ID获取营销活动
     *
     * @param id 营销活动ID
     * @return {@link Campaign}
     * @throws ApiException
     */
    Campaign findCampaignById(final long id) throws ApiException;

    /**
     * 计算积分享活动
     *
     * @param param {@link VipPointParam}
     * @return {@link Campaign}
     */
    @Nullable
    Campaign calculateVipPointCampaign(final VipPointParam param) throws ApiException;

    /**
     * 菜品参加活动检查
     *
     * @param param {@link DishCampaignParam}
     * @return {@link DishMatchedCampaign}
     */
    @Nullable
    DishMatchedCampaign matchDishCampaign(final DishCampaignParam param);

    /**
     * 获取某一类的自定义折扣
     *
     * @param orderId      订单ID
     * @param relationType 自定义活动类型
     * @return {@link OrderCustomDiscountItem}
     * @throws ApiException
     */
    @Nullable
    OrderCustomDiscountItem getOrderCustomDiscountItem(final String orderId, final int relationType) throws ApiException;

    /**
     * 获取订单级别的自定义赠菜
     *
     * @param orderId 订单ID
     * @return {@link OrderCustomFreeItem}
     * @throws ApiException
     */
    @Nullable
    OrderCustomFreeItem getOrderCustomFreeItem(final String orderId) throws ApiException;

    /**
     * 获取整单级别的活动优惠项（打折）
     *
     * @param orderId 订单ID
     * @return {@link OrderDiscountItem}
     * @throws ApiException
     */
    @Nullable
    OrderDiscountItem getOrderDiscountItem(final String orderId, final long responseId) throws ApiException;

    /**
     * 计算储值享受的营销活动
     *
     * @param param {@link VipCouponParam}
     * @return {@link Campaign}的列表
     */
    @Nullable
    List<Campaign> calculateVipCouponCampaigns(final List<VipCouponParam> param) throws ApiException;

    /**
     * 服务器返回数据，计算菜品享受活动
     *
     * @param params 菜品编号（check），同时转成matched
     * @return {@link DishMatchedCampaign}
     */
    List<DishMatchedCampaign> matchDishCampaigns(final List<DishCampaignParam> params, final List<Campaign> allCampaigns);

    /**
     * 预览菜品的营销活动
     *
     * @param param {@link DishCampaignParam}
     * @return 转成match
     */
    @Nullable
    DishMatchedCampaign previewDishCampaign(final DishCampaignParam param);

    /**
     * Returns the full-reduce item of one reduceType for an order. Unlike the other order-level
     * getters in this interface, it declares no ApiException.
     */
    @Nullable
    FullReduceItem getFullReduceItem(final String orderId, final int reduceType);

    /**
     * Calculates the campaign for a single dish and may throw ApiException. matchDishCampaigns, by
     * contrast, works on a list of params against a campaign list the caller supplies, and
     * declares no exception. Most single-dish methods here take the same DishCampaignParam type.
     */
    @Nullable
    DishMatchedCampaign calculateDishCampaign(final DishCampaignParam param) throws ApiException;

    /**
     * 获取菜品营销活动列表
     *
     * @param param {@link DishCampaignParam}
     * @return {@link DishMatchedCampaign}
     * @throws ApiException
     */
    @Nullable
    List<DishMatchedCampaign> listDishCampaigns(final DishCampaignParam param) throws ApiException;

    /**
     * 应用某种菜品活动
     *
     * @param param {@link DishCampaignParam}
     * @return {@link DishMatchedCampaign}
     * @throws ApiException
     */
    @Nullable
    DishMatchedCampaign applyDishCampaign(final DishCampaignParam param) throws ApiException;

    /**
     * 校验该菜品是否能用优惠券
     *
     * @param param {@link DishCampaignParam}
     * @return {@link DishMatchedCampaign}
     * @throws ApiException
     */
    @Nullable
    DishMatchedCampaign checkDishCampaign(final DishCampaignParam param) throws ApiException;

    /**
     * 订单级别的菜品优惠-列表（新老会员，老会员，节假日活动）
     *
     * @param param 菜品编号以及消费场景
     * @return {@link DishMatchedCampaign}的列表
     */
    @Nullable
    List<DishMatchedCampaign> listOrderDishCampaigns(final DishCampaignParam param) throws ApiException;

    /**
     * 选择
     *
     * @param param {@link DishCampaignParam}
     * @return {@link DishMatchedCampaign}
     * @throws ApiException
     */
    @Nullable
    DishMatchedCampaign selectDishCampaign(final DishCampaignParam param) throws ApiException;
}
