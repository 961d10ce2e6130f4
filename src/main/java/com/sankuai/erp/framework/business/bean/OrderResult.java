/*
 * Holds the amounts from one order calculation in cents, plus the resulting campaigns and each
 * dish's current price. convert2OrderResult fills it from the engine's OrderCalculateResult,
 * copying the amounts field by field and deriving reductionBasePrice. Order.updatePay later
 * rewrites payed and changeOddment on the same object, so those two can differ from the engine's
 * values. Objects made through builder() get null campaigns and dishCurrentPriceMap, because
 * without @Builder.Default, Lombok's builder ignores field initializers.
 */
package com.sankuai.erp.framework.business.bean;

import com.sankuai.erp.framework.business.helper.CampaignTransfer;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateResult;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单计算结果，金额单位均为分
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@Builder
@ToString
public class OrderResult implements Serializable {

    /**
     * 订单总额（优惠前）
     */
    private int amount;

    /**
     * 应收
     */
    private int receivable;

    /**
     * 已付
     */
    private int payed;

    /**
     * 优惠总额
     */
    private int campaignAmount;

    /**
     * 手动抹零/减免金额
     */
    private int reductionPrice;

    /**
     * 自动抹零金额
     */
    private int autoOddment;

    /**
     * 找零
     */
    private int changeOddment;

    /**
     * 可减免（抹零）的基数：应收加上已减免的金额
     */
    private int reductionBasePrice;

    /**
     * 菜品合计（原价）
     */
    private int dishAmount;

    /**
     * 会员价优惠总额
     */
    private int memberAmount;

    /**
     * 菜品优惠总额
     */
    private int dishDiscountTotalPrice;

    /**
     * 整单优惠总额
     */
    private int orderDiscountTotalPrice;

    /**
     * 计算后订单上的优惠
     */
    private List<Campaign> campaigns = new ArrayList<>();

    /**
     * 计算后各菜品（uuid）的当前价（分）
     */
    private Map<String, Integer> dishCurrentPriceMap = new HashMap<>();

    /**
     * 由计算引擎的结果生成；null 结果得到全 0 的结果
     */
    public static OrderResult convert2OrderResult(OrderCalculateResult result) {
        // A null engine result yields all-zero amounts, with an empty campaign list and an empty
        // price map.
        OrderResult orderResult = new OrderResult();
        if (result == null) {
            return orderResult;
        }
        orderResult.setAmount(result.getAmount());
        orderResult.setReceivable(result.getReceivable());
        orderResult.setPayed(result.getPayed());
        orderResult.setCampaignAmount(result.getCampaignAmount());
        orderResult.setReductionPrice(result.getReductionPrice());
        orderResult.setAutoOddment(result.getAutoOddment());
        orderResult.setChangeOddment(result.getChangeOddment());
        // Example: a receivable of 9500 with a reduction of 500 gives a base of 10000, the amount
        // before the manual reduction. The auto oddment is not added back.
        orderResult.setReductionBasePrice(result.getReceivable() + result.getReductionPrice());
        orderResult.setDishAmount(result.getDishAmount());
        orderResult.setMemberAmount(result.getMemberAmount());
        orderResult.setDishDiscountTotalPrice(result.getDishDiscountTotalPrice());
        orderResult.setOrderDiscountTotalPrice(result.getOrderDiscountTotalPrice());
        // 会员优惠合成一个“会员优惠”活动，与订单保存的形式一致
        orderResult.setCampaigns(CampaignTransfer.fromOrderCampaignTOList(result.getOrderCampaigns()));
        // Keys come from dishNo, which the field's own comment treats as the dish uuid.
        Map<String, Integer> prices = new HashMap<>();
        if (result.getAllDishes() != null) {
            for (OrderDishTO dish : result.getAllDishes()) {
                // Dishes without a dishNo or without an actualPrice are skipped, so a missing key
                // means no price rather than 0. A repeated dishNo overwrites the earlier price.
                if (dish == null || dish.getDishNo() == null) {
                    continue;
                }
                Integer price = dish.getActualPrice();
                if (price != null) {
                    prices.put(dish.getDishNo(), price);
                }
            }
        }
        orderResult.setDishCurrentPriceMap(prices);
        return orderResult;
    }
}
