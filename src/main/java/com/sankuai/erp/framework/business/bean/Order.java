/*
 * Models one order in memory: base info, table, member and debt, dishes keyed by uuid in insertion
 * order, campaigns, pays, matched campaign results and the last calculation result. The
 * constructor gives each order a fresh orderId and shoppingCartId, and only an orderVersion above
 * zero lets getActualOrderId expose the id. setDishes recounts the per-spu and per-category
 * totals, and updatePay refreshes payed and change in orderResult from the paid entries. When the
 * update methods are used, the order keeps one order-level result per campaign type and one
 * dish-level result per dish.
 */
package com.sankuai.erp.framework.business.bean;

import android.text.TextUtils;

import com.sankuai.erp.framework.enums.BusinessTypeEnum;
import com.sankuai.erp.framework.enums.CampaignTypeEnum;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.enums.PayStatusEnum;
import com.sankuai.erp.framework.service.calculate.bean.DishMatchedCampaign;
import com.sankuai.erp.framework.service.calculate.bean.OrderMatchedCampaign;
import com.sankuai.erp.framework.util.UuidUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 订单：基础信息、桌台、会员、挂账、菜品、优惠、支付以及计算结果
 */
@Getter
@Setter
@ToString
public class Order implements Serializable {

    private String orderId;

    /**
     * 订单版本，未下单/未存单时为0
     */
    private int orderVersion;

    /**
     * 购物车id，每个新订单生成一次
     */
    private final String shoppingCartId;

    private OrderBaseInfo orderBaseInfo;

    private OrderTableInfo orderTableInfo;

    private OrderVipInfo orderVipInfo;

    private OrderDebtorInfo orderDebtorInfo;

    private OrderResult orderResult = new OrderResult();

    /**
     * 菜品，key 为菜品 UUID，保持加入顺序
     */
    private Map<String, Dish> dishes = new LinkedHashMap<>();

    private List<Campaign> campaigns = new ArrayList<>();

    private List<Pay> pays = new ArrayList<>();

    private List<OrderMatchedCampaign> orderMatchedCampaigns = new ArrayList<>();

    private List<DishMatchedCampaign> dishMatchedCampaigns = new ArrayList<>();

    /**
     * 是否包含暂存的菜品
     */
    private boolean containStashDish;

    /**
     * 每个 spu 已点的数量
     */
    private HashMap<Integer, Integer> spuCount = new HashMap<>();

    /**
     * 每个分类已点的数量
     */
    private HashMap<Integer, Integer> cateCount = new HashMap<>();

    /**
     * A null business type falls back to snack. orderVersion starts at 0, so the order counts as
     * unsaved until a version is set.
     */
    public Order(BusinessTypeEnum businessType) {
        this.orderId = UuidUtils.generate();
        this.shoppingCartId = UuidUtils.generate();
        this.orderBaseInfo = new OrderBaseInfo();
        this.orderBaseInfo.setBusinessType(businessType == null ? BusinessTypeEnum.SNACK.getType() : businessType.getType());
        this.orderTableInfo = new OrderTableInfo();
    }

    /**
     * 是否是当前订单
     */
    public boolean checkCurrentOrderId(String orderId) {
        // A null or empty argument never matches, even if this order's own id were empty.
        return !TextUtils.isEmpty(orderId) && TextUtils.equals(this.orderId, orderId);
    }

    /**
     * 已保存（下单或存单）的订单id，未保存时为 null
     */
    public String getActualOrderId() {
        // Example: a new order with version 0 returns null; once its version is set to 1, it
        // returns orderId.
        return orderVersion > 0 ? orderId : null;
    }

    /**
     * 按加入顺序的菜品列表
     */
    public List<Dish> getDishList() {
        // Builds a new list on each call, so adding or removing entries on it leaves the dishes
        // map unchanged. The Dish objects themselves are shared with the map.
        return dishes == null ? new ArrayList<Dish>() : new ArrayList<>(dishes.values());
    }

    public void setDishes(Map<String, Dish> dishes) {
        // Null becomes an empty LinkedHashMap so later iteration needs no null check. A non-null
        // map is kept by reference, not copied.
        this.dishes = dishes == null ? new LinkedHashMap<String, Dish>() : dishes;
        // The counts are rebuilt only here and in explicit updateDishMenuCount calls. Edits made
        // directly on the map returned by getDishes leave spuCount and cateCount stale until
        // updateDishMenuCount is called.
        updateDishMenuCount();
    }

    public void setCustomNumber(int customerCount) {
        // Creates the table info lazily if the setter left it null, so the diner count always has
        // somewhere to go.
        if (orderTableInfo == null) {
            orderTableInfo = new OrderTableInfo();
        }
        orderTableInfo.setCustomerCount(customerCount);
    }

    public void setReductionPrice(int reductionPrice) {
        orderBaseInfo.setReductionPrice(reductionPrice);
    }

    /**
     * 清除抹零/减免
     */
    public void resetReductionPrice() {
        orderBaseInfo.setReductionPrice(0);
    }

    /**
     * 满减优惠匹配结果，没有时为 null
     */
    public OrderMatchedCampaign getMatchedOrderFullReduceCampaign() {
        if (orderMatchedCampaigns == null) {
            return null;
        }
        // Returns the first FULL_REDUCTION entry in list order. updateOrderMatchedCampaign keeps
        // at most one entry per type.
        for (OrderMatchedCampaign campaign : orderMatchedCampaigns) {
            if (campaign.getCampaignType() == CampaignTypeEnum.FULL_REDUCTION) {
                return campaign;
            }
        }
        return null;
    }

    /**
     * 清除匹配到的整单优惠与菜品优惠
     */
    public void clearMatchedCampaign() {
        if (orderMatchedCampaigns != null) {
            orderMatchedCampaigns.clear();
        }
        if (dishMatchedCampaigns != null) {
            dishMatchedCampaigns.clear();
        }
    }

    /**
     * 删除某类整单优惠的匹配结果
     */
    public void deleteOrderMatchedCampaign(CampaignTypeEnum campaignType) {
        if (orderMatchedCampaigns == null) {
            return;
        }
        // Removes through the iterator, because removing from the list inside a for-each loop
        // throws ConcurrentModificationException.
        Iterator<OrderMatchedCampaign> iterator = orderMatchedCampaigns.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getCampaignType() == campaignType) {
                iterator.remove();
            }
        }
    }

    /**
     * 用新的匹配结果替换同类型的整单优惠匹配结果
     */
    public void updateOrderMatchedCampaign(OrderMatchedCampaign matchedCampaign) {
        if (matchedCampaign == null) {
            return;
        }
        if (orderMatchedCampaigns == null) {
            orderMatchedCampaigns = new ArrayList<>();
        }
        // Deleting by type first turns the add into a replace. Otherwise a second FULL_REDUCTION
        // result would sit beside the first, and getMatchedOrderFullReduceCampaign would keep
        // returning the older one.
        deleteOrderMatchedCampaign(matchedCampaign.getCampaignType());
        orderMatchedCampaigns.add(matchedCampaign);
    }

    /**
     * 用给定的支付列表替换订单的支付（null 视为空）。在原列表上替换：PayManager.updateOrder 持有这份列表，
     * 换成新列表会让其后经 PayManager 的增删（如在线支付记下的支付）落到旧列表上。
     * 计算结果的已付与找零随之重算（已支付的支付之和，与计算时相同），改了支付金额后 refreshPays 即得新的找零
     */
    public void updatePay(List<Pay> newPays) {
        // Copies first because newPays may be the very list held in pays. Clearing pays before
        // copying would then empty the input as well and leave the order with no pays.
        List<Pay> copy = newPays == null ? new ArrayList<Pay>() : new ArrayList<>(newPays);
        if (pays == null) {
            pays = new ArrayList<>();
        }
        pays.clear();
        pays.addAll(copy);
        // Only non-null entries with PAYED status are summed. Example: pays of 3000 (paid) and
        // 2000 (not paid) against a receivable of 4000 give payed 3000 and changeOddment -1000;
        // the value is negative whenever less than the receivable has been paid.
        int payed = 0;
        for (Pay pay : pays) {
            payed += pay != null && pay.getStatus() == PayStatusEnum.PAYED.getStatus() ? pay.getPayed() : 0;
        }
        // If orderResult is null, only the list is replaced and the paid and change amounts are
        // not touched.
        if (orderResult != null) {
            orderResult.setPayed(payed);
            orderResult.setChangeOddment(payed - orderResult.getReceivable());
        }
    }

    /**
     * 菜品（uuid）匹配到的菜品优惠，没有时为 null
     */
    public DishMatchedCampaign getDishMatchedCampaign(String dishUuid) {
        if (dishMatchedCampaigns == null || dishUuid == null) {
            return null;
        }
        for (DishMatchedCampaign matched : dishMatchedCampaigns) {
            // Returns the first result whose dish ids include the uuid. Null entries and results
            // without dish ids are skipped.
            if (matched != null && matched.getDishIds() != null && matched.getDishIds().contains(dishUuid)) {
                return matched;
            }
        }
        return null;
    }

    /**
     * 删除涉及该菜品（uuid）的菜品优惠匹配结果
     */
    public void deleteDishMatchedCampaign(String dishUuid) {
        if (dishMatchedCampaigns == null || dishUuid == null) {
            return;
        }
        Iterator<DishMatchedCampaign> iterator = dishMatchedCampaigns.iterator();
        while (iterator.hasNext()) {
            DishMatchedCampaign matched = iterator.next();
            // Null entries are dropped here as a side effect, while entries without dish ids are
            // kept.
            if (matched == null || (matched.getDishIds() != null && matched.getDishIds().contains(dishUuid))) {
                iterator.remove();
            }
        }
    }

    /**
     * 用新的匹配结果替换涉及同一菜品的菜品优惠匹配结果
     */
    public void updateDishMatchedCampaign(DishMatchedCampaign matchedCampaign) {
        if (matchedCampaign == null) {
            return;
        }
        if (matchedCampaign.getDishIds() != null) {
            // Removes every result covering any dish in the new one. A result shared with other
            // dishes is removed whole, so those other dishes lose their match too.
            for (String dishUuid : matchedCampaign.getDishIds()) {
                deleteDishMatchedCampaign(dishUuid);
            }
        }
        // Calling addDishMatchedCampaign directly appends without removing anything, which can
        // leave two results for one dish.
        addDishMatchedCampaign(matchedCampaign);
    }

    /**
     * 加入一条菜品优惠匹配结果
     */
    public void addDishMatchedCampaign(DishMatchedCampaign matchedCampaign) {
        if (matchedCampaign == null) {
            return;
        }
        if (dishMatchedCampaigns == null) {
            dishMatchedCampaigns = new ArrayList<>();
        }
        dishMatchedCampaigns.add(matchedCampaign);
    }

    /**
     * 删除某类型的全部菜品优惠匹配结果
     */
    public void deleteDishMatchedCampaign(CampaignTypeEnum campaignType) {
        if (dishMatchedCampaigns == null) {
            return;
        }
        Iterator<DishMatchedCampaign> iterator = dishMatchedCampaigns.iterator();
        while (iterator.hasNext()) {
            DishMatchedCampaign matched = iterator.next();
            // Also drops null entries, like the uuid-based overload.
            if (matched == null || matched.getCampaignType() == campaignType) {
                iterator.remove();
            }
        }
    }

    /**
     * 当前匹配结果的描述（日志用）
     */
    public String buildMatchedCampaign() {
        return "orderMatchedCampaigns=" + orderMatchedCampaigns + ", dishMatchedCampaigns=" + dishMatchedCampaigns;
    }

    /**
     * 重新统计每个 spu、每个分类已点的数量（不含退菜和套餐内、加料菜品）
     */
    public void updateDishMenuCount() {
        // Clears before the null check so that a null dish map leaves both counts empty rather
        // than stale.
        spuCount.clear();
        cateCount.clear();
        if (dishes == null) {
            return;
        }
        for (Dish dish : dishes.values()) {
            // Retreated dishes, and dishes with a parent uuid such as set-meal items or add-ons,
            // are left out of the counts.
            if (dish == null || dish.getStatus() == DishStatusEnum.RETREAT || !TextUtils.isEmpty(dish.getParentUUID())) {
                continue;
            }
            // Example: two top-level dishes of spu 7 in category 3, with counts 2 and 1, give
            // spuCount {7=3} and cateCount {3=3}. A retreated third dish of spu 7 adds nothing.
            int count = dish.getCountInt();
            Integer spu = spuCount.get(dish.getSpuId());
            spuCount.put(dish.getSpuId(), (spu == null ? 0 : spu) + count);
            Integer cate = cateCount.get(dish.getCateId());
            cateCount.put(dish.getCateId(), (cate == null ? 0 : cate) + count);
        }
    }
}
