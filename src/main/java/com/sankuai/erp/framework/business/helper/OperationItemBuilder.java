/*
 * Builds the dish items and campaign list sent to marketing at checkout, looking dishes up by UUID
 * in a DishManager and campaign data in a CampaignStore under DataCenter's current order id. A
 * combo becomes one item carrying the combo's UUID plus its first child's UUID. Any other dish
 * becomes its own item followed by one item per side dish. collectOperationItems replaces a dish
 * that has an order count in the store with the dishes named by its coupon ids. collectCampaigns
 * removes duplicate campaigns by campaign UUID through a set shared across every findCampaign
 * call.
 */
package com.sankuai.erp.framework.business.helper;

import com.sankuai.erp.platform.util.CollectionUtils;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Campaign;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.campaign.CampaignStore;
import com.sankuai.erp.framework.business.shopping.DishManager;
import com.sankuai.erp.framework.enums.DishStatusEnum;
import com.sankuai.erp.framework.service.to.OperationDishItemTO;
import com.sankuai.sjst.ls.to.order.OrderCampaignTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 根据当前订单，构建结账营销操作信息清单
 */
public class OperationItemBuilder {

    private static final int WEIGHT_COUNT = 1;

    /**
     * Needs a non-null count; a weighed dish that is not fixed-weight always reports 1, so a dish
     * weighed at 2.35 gives 1, while a fixed-weight or ordinary dish keeps its truncated count.
     */
    private static int getItemCount(final Dish dish) {
        int count = dish.getCount().intValue();
        // 非定量称重菜按数量1上传
        if (dish.isWeight() && !dish.isFixedWeightDish()) {
            count = WEIGHT_COUNT;
        }
        return count;
    }

    private static OperationDishItemTO toItem(final Dish dish) {
        return OperationDishItemTO.builder()
                .dishNo(dish.getUUID())
                .count(getItemCount(dish))
                .build();
    }

    private static Set<OperationDishItemTO> toSideItems(final Dish dish) {
        Set<OperationDishItemTO> sideItems = new HashSet<>();
        // Returns an empty set, never null, for a null dish or one without side dishes.
        if (dish == null || !dish.hasSideDish()) {
            return sideItems;
        }
        // Every side dish is listed with getCountInt; there is no status check here, unlike
        // buildItems and collectCampaigns.
        for (Dish sideDish : dish.getSideDishList()) {
            OperationDishItemTO sideItem = OperationDishItemTO.builder()
                    .dishNo(sideDish.getUUID())
                    .count(sideDish.getCountInt())
                    .isSide(true)
                    .build();
            sideItems.add(sideItem);
        }
        return sideItems;
    }

    public static Set<OperationDishItemTO> collectOperationItems(final List<String> dishUUIDs,
                                                                 final DishManager dishManager,
                                                                 final CampaignStore campaignStore) {
        Set<OperationDishItemTO> dishItems = new HashSet<>();
        if (CollectionUtils.isEmpty(dishUUIDs)) {
            return dishItems;
        }
        // UUIDs that DishManager cannot resolve are skipped silently.
        for (String dishUUID : dishUUIDs) {
            Dish dish = dishManager.findDish(dishUUID);
            if (dish == null) {
                continue;
            }
            OperationDishItemTO item = OperationDishItemTO.builder().build();
            // dishNo is set only when the combo has children and stays unset otherwise; the count
            // is the combo's own count without the weighed-dish rule.
            if (dish.isComboDish()) {
                // 套餐也需要通知给营销，同一份套餐只上传一份
                item.setCombo(true);
                if (!CollectionUtils.isEmpty(dish.getComboDishList())) {
                    item.setDishNo(dish.getComboDishList().get(0).getUUID());
                }
                item.setComboDishNo(dishUUID);
                item.setCount(dish.getCount().intValue());
                dishItems.add(item);
            } else if (campaignStore.getOrderCount(dish.getUUID()) != 0) {
                // 有营销：上传分摊后的所有菜品及其附属菜品
                for (String couponId : campaignStore.getCouponIds(DataCenter.getCurrentOrderId(), dish.getUUID())) {
                    // Each coupon id is looked up as a dish UUID, and only these split dishes and
                    // their side dishes are added, not the original dish.
                    Dish couponDish = dishManager.findDish(couponId);
                    if (couponDish == null) {
                        continue;
                    }
                    dishItems.add(toItem(couponDish));
                    Set<OperationDishItemTO> sideItems = toSideItems(couponDish);
                    // toSideItems never returns null, so this check only skips empty sets.
                    if (!CollectionUtils.isEmpty(sideItems)) {
                        dishItems.addAll(sideItems);
                    }
                }
            } else {
                // 无营销：直接上传购物车中的菜品及其附属菜品
                dishItems.add(toItem(dish));
                Set<OperationDishItemTO> sideItems = toSideItems(dish);
                if (!CollectionUtils.isEmpty(sideItems)) {
                    dishItems.addAll(sideItems);
                }
            }
        }
        return dishItems;
    }

    public static List<OrderCampaignTO> collectCampaigns(final List<String> dishUUIDs,
                                                         final DishManager dishManager,
                                                         final CampaignStore campaignStore) {
        if (CollectionUtils.isEmpty(dishUUIDs)) {
            // Collections.emptyList is immutable, unlike the ArrayList returned on the normal
            // path, so callers must not add to it.
            return Collections.emptyList();
        }

        List<OrderCampaignTO> campaigns = new ArrayList<>();
        // Shared across all dishes, so a campaign that covers several dishes is returned once, at
        // the first dish that finds it.
        HashSet<String> campaignUUIDs = new HashSet<>();
        for (String dishUUID : dishUUIDs) {
            Dish dish = dishManager.findDish(dishUUID);
            if (dish == null) {
                continue;
            }
            // 套餐使用第一个子菜品的UUID查找营销方案
            String curDishUUID = dish.getUUID();
            // A combo without children falls back to its own UUID for the lookup.
            if (dish.isComboDish() && !CollectionUtils.isEmpty(dish.getComboDishList())) {
                curDishUUID = dish.getComboDishList().get(0).getUUID();
            }
            OrderCampaignTO campaign = findCampaign(curDishUUID, campaignStore, campaignUUIDs);
            if (campaign != null) {
                campaigns.add(campaign);
            }
            // 附属菜品营销方案
            if (dish.hasSideDish()) {
                for (Dish sideDish : dish.getSideDishList()) {
                    // Side dishes in RETREAT status contribute no campaign.
                    if (sideDish.getStatus() == DishStatusEnum.RETREAT) {
                        continue;
                    }
                    OrderCampaignTO sideCampaign = findCampaign(sideDish.getUUID(), campaignStore, campaignUUIDs);
                    if (sideCampaign != null) {
                        campaigns.add(sideCampaign);
                    }
                }
            }
        }
        return campaigns;
    }

    private static OrderCampaignTO findCampaign(final String uuid, final CampaignStore campaignStore,
                                                final Set<String> campaignUUIDs) {
        // Returns null both when no campaign exists and when its UUID was already seen in this
        // pass.
        Campaign campaign = campaignStore.getCampaign(DataCenter.getCurrentOrderId(), uuid);
        if (campaign == null) {
            return null;
        } else if (campaignUUIDs.contains(campaign.getUuid())) {
            return null;
        }
        // Recording the UUID before returning is what makes later lookups of the same campaign
        // return null.
        campaignUUIDs.add(campaign.getUuid());
        return CampaignTransfer.toPlainOrderCampaignTO(campaign);
    }

    /**
     * Uses the count passed in rather than reading it from the dish; combos emit a single item
     * with no side items, and non-combo dishes add side items for every side dish not in RETREAT,
     * each with its own truncated count. A null dish gives an empty list.
     */
    private static List<OperationDishItemTO> buildItems(final Dish dish, final int count) {
        List<OperationDishItemTO> items = new ArrayList<>();
        if (dish == null) {
            return items;
        }
        String dishUUID = dish.getUUID();
        OperationDishItemTO item = OperationDishItemTO.builder().build();
        if (dish.isComboDish()) {
            item.setCombo(true);
            if (!CollectionUtils.isEmpty(dish.getComboDishList())) {
                item.setDishNo(dish.getComboDishList().get(0).getUUID());
            }
            item.setComboDishNo(dishUUID);
            item.setCount(count);
            items.add(item);
        } else {
            item.setDishNo(dishUUID);
            item.setCount(count);
            items.add(item);
            // 附属菜品
            if (dish.hasSideDish()) {
                for (Dish sideDish : dish.getSideDishList()) {
                    if (sideDish.getStatus() == DishStatusEnum.RETREAT) {
                        continue;
                    }
                    OperationDishItemTO sideItem = OperationDishItemTO.builder().build();
                    sideItem.setDishNo(sideDish.getUUID());
                    sideItem.setCount(sideDish.getCount().intValue());
                    sideItem.setSide(true);
                    items.add(sideItem);
                }
            }
        }
        return items;
    }

    public static Set<OperationDishItemTO> buildItemsFromCounts(final Map<String, Integer> dishCounts,
                                                                final DishManager dishManager) {
        Set<OperationDishItemTO> items = new HashSet<>();
        // Each map value becomes the count for that dish; keys that DishManager cannot resolve are
        // skipped.
        if (CollectionUtils.isEmpty(dishCounts)) {
            return items;
        }
        for (Map.Entry<String, Integer> dishCountEntry : dishCounts.entrySet()) {
            String uuid = dishCountEntry.getKey();
            Dish dish = dishManager.findDish(uuid);
            if (dish == null) {
                continue;
            }
            items.addAll(buildItems(dish, dishCountEntry.getValue()));
        }
        return items;
    }

    public static Set<OperationDishItemTO> buildSideItemsFromCounts(final Map<String, Integer> dishCounts) {
        Set<OperationDishItemTO> items = new HashSet<>();
        // Needs a non-null map; each key is used directly as a side dish UUID without any
        // DishManager lookup.
        for (Map.Entry<String, Integer> dishCountEntry : dishCounts.entrySet()) {
            String uuid = dishCountEntry.getKey();
            OperationDishItemTO item = OperationDishItemTO.builder().build();
            item.setDishNo(uuid);
            item.setCount(dishCountEntry.getValue());
            item.setSide(true);
            items.add(item);
        }
        return items;
    }

    public static Set<OperationDishItemTO> buildItemsWithCount(final List<String> dishUUIDs,
                                                               final DishManager dishManager) {
        Set<OperationDishItemTO> items = new HashSet<>();
        if (CollectionUtils.isEmpty(dishUUIDs)) {
            return items;
        }
        for (String dishUUID : dishUUIDs) {
            // Resolves through findParentDish, and the count comes from getItemCount, so a weighed
            // dish that is not fixed-weight contributes a count of 1.
            Dish dish = dishManager.findParentDish(dishUUID);
            if (dish == null) {
                continue;
            }
            items.addAll(buildItems(dish, getItemCount(dish)));
        }
        return items;
    }
}
