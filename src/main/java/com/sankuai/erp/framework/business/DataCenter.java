/*
 * Holds the one Order the app is working on as a process-wide singleton, and routes order reads
 * and writes through it. A new snack-type order exists from class load. resetOrder or setOrder
 * replace it, and every other method delegates to whatever order is current when called, so a
 * caller that kept an earlier Order keeps the old object. No method here synchronizes access to
 * that shared field.
 */
package com.sankuai.erp.framework.business;

import android.annotation.SuppressLint;

import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.bean.Order;
import com.sankuai.erp.framework.business.bean.OrderResult;
import com.sankuai.erp.framework.business.bean.OrderTableInfo;
import com.sankuai.erp.framework.business.bean.Table;
import com.sankuai.erp.framework.business.helper.OrderTableConverter;
import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 业务数据中心
 *
 */
@SuppressLint("UseSparseArrays")
public class DataCenter {
    private static final String TAG = "DataCenter";
    private static final DataCenter INSTANCE = new DataCenter();
    /**
     * Starts as a SNACK order so the getters have an order to delegate to before any reset or set
     * call.
     */
    private Order order = new Order(BusinessTypeEnum.SNACK);

    private DataCenter() {

    }

    public void resetOrder(BusinessTypeEnum businessType) {
        this.order = new Order(businessType);
    }

    public static DataCenter getInstance() {
        return INSTANCE;
    }

    public static String getCurrentOrderId() {
        // Falls back to an empty string instead of reading the id through a missing order.
        if (getInstance().getOrder() == null) {
            // 兜底空字符串
            return "";
        }
        return getInstance().getOrder().getOrderId();
    }

    public boolean isDinner2() {
        return this.order.getOrderBaseInfo().isDinner();
    }

    public boolean isSnack2() {
        return this.order.getOrderBaseInfo().isSnack();
    }

    /**
     * 设置order,并更新菜品菜单计数
     *
     * @param order 订单
     */
    public void setOrder(Order order) {
        this.order = order;
        // Runs after the assignment so the menu counts are computed from the new order's dishes,
        // not the replaced one.
        this.order.updateDishMenuCount();
    }

    public void setOrderVersion(int version) {
        this.order.setOrderVersion(version);
    }

    /**
     * 设置order和table关系
     */
    public void setOrderTable(Table table) {
        OrderTableInfo orderTableInfo = OrderTableConverter.fromTable(table);
        this.order.setOrderTableInfo(orderTableInfo);
    }

    public Map<String, Dish> getDishes() {
        return this.order.getDishes();
    }

    public List<Dish> getDishList() {
        // Builds a new list from the map's values, so adding or removing entries in the result
        // leaves the order's dish map untouched; the Dish objects themselves are shared.
        return new ArrayList<Dish>(getDishes().values());
    }

    public Order getOrder() {
        return this.order;
    }

    @Nullable
    public Order findOrder(String orderId) {
        // Only the single held order can match; any other id, such as one from an order already
        // replaced by resetOrder, yields null.
        if (StringUtils2.contentEquals(orderId, order.getOrderId())) {
            return order;
        }

        return null;
    }

    public HashMap<Integer, Integer> getSpuCount() {
        return this.order.getSpuCount();
    }

    public HashMap<Integer, Integer> getCateCount() {
        return this.order.getCateCount();
    }

    public List<Campaign> getCampaigns() {
        return this.order.getCampaigns();
    }

    /**
     * 添加营销
     */
    public void addCampaign(Campaign campaign) {
        // Appends to the list the order's getCampaigns returns instead of replacing it, whereas
        // setCampaigns swaps in a whole list.
        this.order.getCampaigns().add(campaign);
    }

    /**
     * 批量更新营销活动
     */
    public void setCampaigns(List<Campaign> campaigns) {
        this.order.setCampaigns(campaigns);
    }

    public void setOrderResult(OrderResult orderResult) {
        this.order.setOrderResult(orderResult);
    }

    public OrderResult getOrderResult() {
        return this.order.getOrderResult();
    }

}
