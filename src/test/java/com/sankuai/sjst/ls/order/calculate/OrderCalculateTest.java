/*
 * Builds one order of dishes, campaigns and pays and runs DefaultDishHandler.calculateOrder on it.
 * It checks each figure of the result, along with the prices the calculation writes back into dish
 * A.
 */
package com.sankuai.sjst.ls.order.calculate;

import static org.junit.Assert.assertEquals;

import com.sankuai.erp.framework.service.calculate.DefaultDishHandler;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateParam;
import com.sankuai.sjst.ls.bo.calculate.OrderCalculateResult;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;
import com.sankuai.sjst.ls.to.order.OrderDishTO;
import com.sankuai.sjst.ls.to.order.OrderPayTO;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class OrderCalculateTest {

    private static OrderDishTO dish(String no, int price, int count) {
        OrderDishTO dish = new OrderDishTO();
        dish.setDishNo(no);
        dish.setPrice(price);
        dish.setCount(count);
        return dish;
    }

    /**
     * Every campaign gets id 1, so they differ only in target, preference and cancel flag.
     */
    private static OrderCampaignTO campaign(int targetType, int preferenceType, int value) {
        OrderCampaignTO campaign = new OrderCampaignTO();
        campaign.setCampaignId(1L);
        campaign.setTargetType(targetType);
        campaign.setPreferenceType(preferenceType);
        campaign.setPreferenceValue(value);
        return campaign;
    }

    private static OrderPayTO pay(int status, int payed) {
        OrderPayTO pay = new OrderPayTO();
        pay.setStatus(status);
        pay.setPayed(payed);
        return pay;
    }

    /**
     * Total from the priced dishes (revised price, combo child and retreated dish not counted),
     * dish discount, order discount, manual reduction, oddment, and the paid sum.
     */
    @Test
    public void orderTotalsDiscountsAndPayState() throws Exception {
        OrderDishTO a = dish("A", 1000, 2);
        OrderDishTO b = dish("B", 550, 1);
        // B counts at its revised 500, not 550. With C1 and D left out, the amount is 2000 + 500 +
        // 3000 = 5500.
        b.setReviseType(1);
        b.setRevisedPrice(500);
        OrderDishTO combo = dish("C", 3000, 1);
        combo.setType(2);
        OrderDishTO comboChild = dish("C1", 800, 1);
        comboChild.setParentDishNo("C");
        OrderDishTO retreated = dish("D", 9999, 1);
        retreated.setStatus(2);

        // 80 on dish A takes its 2000 to 1600 (800 each), a dish discount of 400, so dishAmount is
        // 5100.
        OrderCampaignTO dishDiscount = campaign(2, 1, 80);
        dishDiscount.setPreferenceDishIds(Collections.singletonList("A"));
        OrderCampaignTO canceledFree = campaign(1, 9, 0);
        canceledFree.setIsCanceled(true);
        // 90 on the order takes 510 off 5100; with the 400 dish discount, campaignAmount is 910.
        OrderCampaignTO orderDiscount = campaign(1, 1, 90);

        OrderCalculateParam param = new OrderCalculateParam();
        param.setOrderId("O1");
        param.setOrderDishes(Arrays.asList(a, b, combo, comboChild, retreated));
        param.setOrderCampaigns(Arrays.asList(dishDiscount, canceledFree, orderDiscount));
        // Only the status-3 pay of 2000 counts as payed; the status-1 pay of 1000 does not.
        param.setOrderPays(Arrays.asList(pay(3, 2000), pay(1, 1000)));
        param.setReductionPrice(30);
        // 5100 - 510 - 30 = 4560, and an oddment of 60 leaves receivable at 4500.
        param.setAutoOddmentType(2);

        OrderCalculateResult result = DefaultDishHandler.INSTANCE.calculateOrder(param);

        assertEquals(5500, result.amount);
        assertEquals(400, result.dishDiscountTotalPrice);
        assertEquals(1600, (int) a.getTotalPrice());
        assertEquals(800, (int) a.getActualPrice());
        assertEquals(5100, result.dishAmount);
        assertEquals(510, result.orderDiscountTotalPrice);
        assertEquals(910, result.campaignAmount);
        assertEquals(30, result.reductionPrice);
        assertEquals(60, result.autoOddment);
        assertEquals(4500, result.receivable);
        assertEquals(2000, result.payed);
        // The canceled campaign is left out of the result's campaigns.
        assertEquals(2, result.orderCampaigns.size());
    }
}
