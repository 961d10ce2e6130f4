/*
 * Holds the amounts an order calculation produces, together with the applied campaigns, the
 * expanded dish list and the member-discount breakdown. The fields are public and also get Lombok
 * accessors, equals, hashCode and toString through @Data. The nested breakdown object starts
 * non-null, so callers can read its fields without a null check.
 */
package com.sankuai.sjst.ls.bo.calculate;

import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;

import java.util.List;

import lombok.Data;

/**
 * 订单计算结果，金额单位：分
 */
@Data
public class OrderCalculateResult {
    /**
     * Every amount field below is a plain int and starts at 0 until the calculation fills it.
     */
    public String orderId;
    /**
     * 订单金额：菜品原价合计
     */
    public int amount;
    /**
     * 菜品金额：菜品优惠后的合计
     */
    public int dishAmount;
    /**
     * 会员价合计
     */
    public int memberAmount;
    /**
     * 菜品优惠合计
     */
    public int dishDiscountTotalPrice;
    /**
     * 整单优惠合计
     */
    public int orderDiscountTotalPrice;
    /**
     * 优惠合计 = 菜品优惠 + 整单优惠
     */
    public int campaignAmount;
    /**
     * 手动减免
     */
    public int reductionPrice;
    /**
     * 自动抹零
     */
    public int autoOddment;
    /**
     * 找零：实付减应收（未付清时为负）
     */
    public int changeOddment;
    /**
     * 应收
     */
    public int receivable;
    /**
     * 已付
     */
    public int payed;
    /**
     * Left null until the calculation assigns it; the same holds for allDishes.
     */
    public List<OrderCampaignTO> orderCampaigns;
    /**
     * 全部菜品（含套餐子菜、加料），actualPrice 为优惠后单价
     */
    public List<OrderDishTO> allDishes;
    /**
     * 会员优惠的计算明细
     */
    public XiaoMeiCalculateResult xiaoMeiCalculateResult = new XiaoMeiCalculateResult();

    /**
     * 会员优惠的计算明细
     */
    public static class XiaoMeiCalculateResult {
        /**
         * 会员折扣减免
         */
        public int memberReductionPrice;
        /**
         * 会员折扣后的抹零减免
         */
        public int discountReductionPrice;
        /**
         * 可用菜品券的菜品
         */
        public List<OrderDishTO> dishCouponDishes;

        @Override
        public String toString() {
            // Prints the nested dish list through the toString of OrderDishTO.
            return "XiaoMeiCalculateResult(memberReductionPrice=" + memberReductionPrice + ", discountReductionPrice="
                    + discountReductionPrice + ", dishCouponDishes=" + dishCouponDishes + ")";
        }
    }
}
