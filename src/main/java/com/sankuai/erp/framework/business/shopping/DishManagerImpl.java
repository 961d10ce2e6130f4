/*
 * Keeps the current order's dish list in the shared DataCenter map keyed by dish UUID and turns
 * every change to it into matching stock actions. New dishes come from DishFactory builders, are
 * stored through putDish and then reported to StockHelper.addStock. Quantity, sku and combo
 * changes subtract the old stock before the dish is changed and add the new stock after. Lookups
 * go first to the top-level map, then to a map rebuilt on each call that also holds side dishes
 * and combo children. Every putDish and removeDish refreshes the order's menu count.
 */
package com.sankuai.erp.framework.business.shopping;

import android.text.TextUtils;

import com.sankuai.erp.android.tools.TimeTools;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.framework.business.DataCenter;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.business.export.bean.DishEditorAdapter;
import com.sankuai.erp.framework.business.shopping.factory.DishFactory;
import com.sankuai.erp.framework.business.shopping.factory.SingleDishFactory;
import com.sankuai.erp.framework.enums.DishOrderTypeEnum;
import com.sankuai.erp.framework.enums.DishSpuTypeEnum;
import com.sankuai.erp.framework.util.BoxUtils;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.OrderMonitor;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.framework.util.StringUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Single process-wide instance; all state lives in DataCenter, so this class only coordinates the
 * dish map, the count maps and stock updates.
 */
public class DishManagerImpl implements DishManager {

    private static final String TAG = "DishManagerImpl";

    /**
     * Created eagerly when the class loads; the constructor is private, so getInstance is the only
     * way to reach it.
     */
    private static final DishManagerImpl INSTANCE = new DishManagerImpl();

    /**
     * The DataCenter instance is captured once here, while updateMenuCount and deleteDish call
     * DataCenter.getInstance() each time.
     */
    private DataCenter businessData = DataCenter.getInstance();

    private DishManagerImpl() {

    }

    public static DishManager getInstance() {
        return INSTANCE;
    }

    @Override
    public Dish findDish(final String uuid) {
        // An empty UUID or an empty top-level map returns null at once; side dishes and combo
        // children live only under top-level dishes, so nothing can be found in that case.
        if (StringUtils2.isEmpty(uuid) ||
                getDishTotalCount() == 0) {
            return null;
        }
        // 先从缓存中直接查找, 找不到再从包含加料和套餐子项的映射中查找
        Dish result = businessData.getDishes().get(uuid);
        if (result != null) {
            return result;
        }
        // Falls back to a freshly built map, so a UUID of a side dish or combo child resolves to
        // that child object, not to its parent.
        final Map<String, Dish> uuidMap = buildUuidMap();
        if (!CollectionUtils.isEmpty(uuidMap)) {
            result = uuidMap.get(uuid);
        }
        return result;
    }

    @Override
    public Dish findParentDish(String childUuid) {
        List<Dish> totalDishes = getDishes();
        if (TextUtils.isEmpty(childUuid) || CollectionUtils.isEmpty(totalDishes)) {
            return null;
        }


        // A top-level match returns the dish itself; otherwise combo children are checked before
        // side dishes, and the first parent holding the UUID wins.
        for (Dish parent : totalDishes) {
            // 自身即为目标菜品
            if (childUuid.equals(parent.getUUID())) {
                return parent;
            }

            if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(parent.getComboDishList())) {
                for (Dish child : parent.getComboDishList()) {
                    if (childUuid.equals(child.getUUID())) {
                        return parent;
                    }
                }
            }

            if (!com.sankuai.erp.platform.util.CollectionUtils.isEmpty(parent.getSideDishList())) {
                for (Dish child : parent.getSideDishList()) {
                    if (childUuid.equals(child.getUUID())) {
                        return parent;
                    }
                }
            }
        }

        return null;
    }


    @Override
    public int getDishTotalCount() {
        // A null map counts as 0, so callers can use this as an emptiness check.
        Map<String, Dish> dishMap = businessData.getDishes();
        return dishMap == null ? 0 : dishMap.size();
    }

    @Override
    public List<Dish> getDishesByUuids(List<String> uuids) {
        // Unknown UUIDs are skipped, so the result can be shorter than the input and keeps the
        // input's order.
        if (CollectionUtils.isEmpty(uuids) ||
                getDishTotalCount() == 0) {
            return new ArrayList<>(0);
        }
        List<Dish> result = new ArrayList<>();
        for (String uuid : uuids) {
            final Dish target = findDish(uuid);
            if (target == null) {
                continue;
            }
            result.add(target);
        }

        return result;
    }

    @Override
    public List<Dish> getDishes() {
        return businessData.getDishList();
    }

    @Override
    public int getSkuCount(int skuId) {
        // Looks the sku id up in DataCenter's getSpuCount map and returns 0 when there is no
        // entry.
        return BoxUtils.unboxOrDefault(businessData.getSpuCount().get(skuId), 0);
    }

    @Override
    public int getSpuCount(int spuId) {
        // Looks the spu id up in DataCenter's getCateCount map and returns 0 when there is no
        // entry.
        return BoxUtils.unboxOrDefault(businessData.getCateCount().get(spuId), 0);
    }

    @Override
    public void deleteDish(String uuid) {
        SLog.debug(TAG, "deleteDish with: uuid = [" + uuid + "]");
        // 从缓存中删除
        Dish deletedDish = removeDish(uuid);
        if (deletedDish == null) {
            return;
        }
        // Stock is released only when a top-level dish was really removed; an unknown UUID returns
        // before any stock or monitor call.
        StockHelper.subtractStock(deletedDish);

        OrderMonitor.logRemoveDish(DataCenter.getInstance().getOrder(), deletedDish);
    }

    @Override
    public void clearDishes() {
        // Clears the dish map and both count maps, then asks the stock service for a plain refresh
        // instead of issuing one subtract action per dish.
        businessData.getDishes().clear();
        businessData.getSpuCount().clear();
        businessData.getCateCount().clear();
        // 需要立刻更新库存
        StockHelper.refreshStock(false);
    }

    /**
     * 直接根据skuID获取
     *
     * @param skuId 菜品SKUID
     * @return 获取后的菜品信息
     */
    @Nullable
    @Override
    public Dish pickNormalDish(int skuId) {
        DishSku sku = ConfigCenter.getDishConfigService().getNormalDishSku(skuId);
        if (sku == null) {
            return null;
        }
        // A sku unknown to the config service returns null; otherwise one portion of it is created
        // under the sku's own spu.
        return createDish(sku.getSpuId(), skuId, 1);
    }

    @Override
    public Dish createDish(int spuId, int skuId, int count) {
        // A null result from the factory stops here, so nothing is stored and no stock action is
        // sent.
        final Dish dish = DishFactory.singleDish().setSpuId(spuId).setSkuId(skuId).setCount(count).setSpuEnabled(true).create();
        if (dish == null) {
            return null;
        }
        putDish(dish);
        StockHelper.addStock(dish);
        return dish;
    }

    @Override
    public Dish pickComboFixedDish(int spuId) {
        SLog.debug(TAG, "pick combo fixed dish");
        // Non-positive spu ids are refused before the factory is asked.
        if (spuId <= 0) {
            return null;
        }
        final Dish dish = DishFactory.fixedComboDish().setSpuId(spuId).create();
        if (dish == null) {
            return null;
        }
        putDish(dish);
        StockHelper.addStock(dish);
        return dish;
    }

    @Nullable
    @Override
    public Dish pickComboDish(int spuId, Map<ComboSpecs, Integer> specs) {
        if (spuId <= 0) {
            return null;
        }
        DishSpu spu = ConfigCenter.getDishConfigService().getDishSpu(spuId);
        if (spu == null) {
            return null;
        }

        // Only selectable and total-amount combos are handled here; any other spu type returns
        // null without creating anything.
        if (spu.getType() == DishSpuTypeEnum.SELECT_COMBO) {
            return pickComboSelectable(spuId, specs);
        } else if (spu.getType() == DishSpuTypeEnum.TOTAL_COMBO) {
            return pickComboTotal(spuId, specs);
        } else {
            return null;
        }
    }

    @Nullable
    private Dish pickComboSelectable(int spuId, Map<ComboSpecs, Integer> specs) {
        SLog.debug(TAG, "pick combo selectable dish");
        // A selectable combo needs at least one selection; an empty or null map returns null.
        if (CollectionUtils.isEmpty(specs)) {
            return null;
        }

        // Same store-then-add-stock order as createDish, applied after the factory has built the
        // combo children from the selections.
        final Dish dish = DishFactory.selectComboDish().setSpuId(spuId).setSelections(specs).create();
        if (dish == null) {
            return null;
        }
        putDish(dish);
        StockHelper.addStock(dish);
        return dish;
    }

    @Nullable
    private Dish pickComboTotal(int spuId, Map<ComboSpecs, Integer> specs) {
        SLog.debug(TAG, "pick combo total dish");
        if (CollectionUtils.isEmpty(specs)) {
            return null;
        }
        final Dish dish = DishFactory.totalComboDish().setSelections(specs).setSpuId(spuId).create();
        if (dish == null) {
            return null;
        }
        putDish(dish);
        StockHelper.addStock(dish);
        return dish;
    }

    @Nullable
    @Override
    public Dish pickSideDish(String uuid, Map<Integer, Integer> sideDishes) {
        SLog.debug(TAG, "pick side dish");
        // The resolved dish gets a whole new side list, so earlier side dishes are replaced, not
        // merged; a null or empty map leaves it with no side dishes.
        final Dish dish = findDish(uuid);
        if (dish == null) {
            return null;
        }
        //生成加料菜品并添加至菜品中
        dish.setSideDishList(buildSideDishes(dish, sideDishes));
        //添加至缓存中
        putDish(dish);
        //更新时间戳
        dish.setModifyTime(TimeTools.getTime());
        return dish;
    }

    @NotNull
    @Override
    public DishEditor createTempDish() {
        // The blank temp dish is not stored yet; it reaches the order only through addTempDish.
        final Dish dish = DishFactory.tempDish().create();
        return new DishEditorAdapter(dish);
    }

    @Override
    public Dish addTempDish(DishEditor dishEditor) {
        SLog.debug(TAG, "pick temp dish");
        if (dishEditor == null) {
            return null;
        }
        // Only editors produced by createTempDish carry a Dish, so any other DishEditor
        // implementation is refused with null.
        if (!(dishEditor instanceof DishEditorAdapter)) {
            return null;
        }
        DishEditorAdapter adapter = (DishEditorAdapter) dishEditor;
        Dish dish = adapter.getDish();
        if (dish == null) {
            return null;
        }
        dish.setModifyTime(TimeTools.getTime());
        putDish(dish);
        return dish;
    }

    /**
     * 修改菜品数目
     *
     * @param uuid  指定的菜品uuid
     * @param count
     */
    @Nullable
    @Override
    public Dish changeDishCount2(String uuid, int count) {
        SLog.debug(TAG, "changeDishCount() called with: uuid = [" + uuid + "], count = [" + count + "]");
        Dish dish = findDish(uuid);
        // Weighed dishes must go through changeDishWeight2, and a zero count is refused; both
        // return null with nothing changed.
        if (dish == null || dish.isWeight() || count == 0) {
            return null;
        }
        if (!CollectionUtils.isEmpty(dish.getSideDishList())) {
            // Skips rescaling when the current count is 0, which would otherwise divide by zero;
            // the main count still changes below.
            if (dish.getCountInt() != 0) {
                for (Dish sideDish : dish.getSideDishList()) {
                    // Each side dish keeps its amount per main portion. For example, 4 side
                    // portions on 2 main portions changed to 3 gives 4 * 3 / 2 = 6.
                    int newCount = sideDish.getCountInt() * count / dish.getCountInt();
                    sideDish.setCount(new BigDecimal(newCount));
                }
            }
        }
        // 更新库存
        StockHelper.subtractStock(dish);
        // The old quantity was released just above; the new quantity is added back right after, so
        // stock changes by the difference.
        dish.setCount(new BigDecimal(count));
        StockHelper.addStock(dish);
        // 更新当前菜品修改时间
        dish.setModifyTime(TimeTools.getTime());
        updateMenuCount();
        return dish;
    }

    /**
     * 修改称重菜品数量
     *
     * @param uuid
     * @param updatedCount
     */
    @Nullable
    @Override
    public Dish changeDishWeight2(String uuid, BigDecimal updatedCount) {
        SLog.debug(TAG, "changeDishWeight() called with: uuid = [" + uuid + "], count = [" + updatedCount + "]");
        Dish dish = findDish(uuid);
        // Only weighed dishes are accepted, and the weight is kept as the BigDecimal passed in,
        // with no rounding to whole portions.
        if (dish == null || !dish.isWeight() || updatedCount == null) {
            return null;
        }

        // Released before the weight changes so the stock action uses the old weight, then the new
        // weight is added.
        StockHelper.subtractStock(dish);
        dish.setCount(updatedCount);
        StockHelper.addStock(dish);
        dish.setModifyTime(TimeTools.getTime());
        updateMenuCount();
        return dish;
    }

    /**
     * 单品修改做法
     *
     * @param uuid  指定的菜品uuid
     * @param attrs 做法信息
     */
    @Nullable
    @Override
    public Dish changeDishAttrs2(String uuid, String attrs) {
        SLog.debug(TAG, "changeDishAttrs() called with: uuid = [" + uuid + "], attrs = [" + attrs + "]");
        Dish dish = findDish(uuid);
        if (dish == null) {
            // Combo children are already in the map findDish builds, so this fallback only matters
            // for a UUID that lookup missed.
            dish = findComboChild(uuid);
        }
        if (dish == null) {
            return null;
        }
        dish.setAttrs(attrs);
        dish.setModifyTime(TimeTools.getTime());
        return dish;
    }

    /**
     * 单品备注
     *
     * @param uuid    指定菜品uuid
     * @param comment 备注信息
     */
    @Nullable
    @Override
    public Dish changeDishComment2(String uuid, String comment) {
        SLog.debug(TAG, "changeDishComment() called with: uuid = [" + uuid + "], comment = [" + comment + "]");
        Dish dish = findDish(uuid);
        if (dish == null) {
            dish = findComboChild(uuid);
        }
        if (dish == null) {
            return null;
        }

        dish.setComment(comment);
        dish.setModifyTime(TimeTools.getTime());
        return dish;
    }

    /**
     * 指定新的sku,更新菜品信息
     *
     * @param uuid  指定的唯一标识
     * @param skuId 目标skuId
     * @return 更新后的菜品
     */
    @Nullable
    @Override
    public Dish updateDishSku(String uuid, int skuId) {
        SLog.debug(TAG, "updateDishSpecs() called with: uuid = [" + uuid + "], skuId = [" + skuId + "]");
        Dish dish = findDish(uuid);
        if (dish == null) {
            dish = findComboChild(uuid);
        }
        if (dish == null) {
            return null;
        }

        // The new sku is looked up as a normal dish sku; an unknown sku returns null before any
        // stock or price changes.
        DishSku sku = ConfigCenter.getDishConfigService().getNormalDishSku(skuId);
        if (sku == null) {
            return null;
        }

        // Price, member price and specs are reset from the new sku, so any earlier price change on
        // this dish is overwritten; stock moves from the old sku to the new one around the edit.
        StockHelper.subtractStock(dish);
        dish.setSkuId(skuId);
        dish.setOriginalPrice(sku.getPrice());
        dish.setCurrentPrice(sku.getPrice());
        dish.setMemberPrice(sku.getMemberPrice());
        dish.setSpecs(sku.getSpecs());
        // 更新修改时间戳
        dish.setModifyTime(TimeTools.getTime());
        StockHelper.addStock(dish);
        return dish;
    }

    /**
     * 创建加料列表
     *
     * @param parentDish 加料所属主dish
     * @param skuAndNum  加料skuId和数量
     */
    private List<Dish> buildSideDishes(Dish parentDish, Map<Integer, Integer> skuAndNum) {
        // A null parent or an empty map gives an immutable empty list, which then replaces the
        // parent's side list.
        if (CollectionUtils.isEmpty(skuAndNum) || parentDish == null) {
            return Collections.emptyList();
        }
        List<Dish> sideDishes = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : skuAndNum.entrySet()) {
            int skuId = BoxUtils.unboxOrDefault(entry.getKey(), 0);
            int count = BoxUtils.unboxOrDefault(entry.getValue(), 0);

            // Null keys or values unbox to 0 and are dropped together with real zeros, as are side
            // skus the config service does not know.
            if (skuId == 0 || count == 0) {
                continue;//跳过非法数据
            }
            DishSku sku = ConfigCenter.getDishConfigService().getSideDishSku(skuId);
            if (sku == null) {
                continue;
            }
            Dish dish = SingleDishFactory.singleDish().setSpuId(sku.getSpuId()).setSkuId(sku.getSkuId()).setSideDishEnabled(true).setCount(count).create();
            if (dish == null) {
                continue;
            }
            // Each side dish is tagged as SIDE and points back to its parent UUID, which is how
            // findParentDish and buildUuidMap relate them.
            dish.setType(DishOrderTypeEnum.SIDE);
            dish.setParentUUID(parentDish.getUUID());
            sideDishes.add(dish);
        }
        return sideDishes;
    }

    /**
     * 逐级查找套餐子项
     *
     * @param uuid
     */
    private Dish findComboChild(String uuid) {
        // Searches only one level of combo children of top-level dishes; side dishes are not
        // searched here.
        Collection<Dish> dishes = businessData.getDishList();
        if (CollectionUtils.isEmpty(dishes)) {
            return null;
        }
        for (Dish parent : dishes) {
            if (CollectionUtils.isEmpty(parent.getComboDishList())) {
                continue;
            }
            for (Dish combo : parent.getComboDishList()) {
                if (StringUtils2.contentEquals(combo.getUUID(), uuid)) {
                    return combo;
                }
            }
        }
        return null;
    }

    @Override
    public Dish changeComboSpecs(String uuid, Map<ComboSpecs, Integer> specs) {
        // The UUID must resolve through findDish, so either a top-level dish or a child of one.
        if (StringUtils2.isEmpty(uuid) || CollectionUtils.isEmpty(specs)) {
            return null;
        }
        Dish dish = findDish(uuid);

        if (dish == null) {
            SLog.error(TAG, "当前UUID无法找到菜品信息->" + uuid);
            return null;
        }
        // Always rebuilt with the total-amount combo builder, keeping the old spu and count; a
        // null from the builder leaves the old dish in place.
        final Dish updateDish = DishFactory.totalComboDish().setSelections(specs).setSpuId(dish.getSpuId()).setCount(dish.getCountInt()).create();
        if (updateDish == null) {
            return null;
        }
        //构造原套餐子项的索引
        Map<ComboSpecs, Dish> combos = new HashMap<>();
        // Old children are indexed by sku, spu and group id so rebuilt children with the same
        // triple can take over their UUID, attrs and comment.
        for (Dish item : dish.getComboDishList()) {
            combos.put(ComboSpecs.newInstance(item.getSkuId(), item.getSpuId(), item.getGroupId()), item);
        }

        // Keeping the old UUID makes the later putDish overwrite the old map entry instead of
        // adding a second combo.
        updateDish.setUUID(dish.getUUID());
        updateDish.setParentUUID(updateDish.getUUID());
        updateDish.setAttrs(dish.getAttrs());
        updateDish.setComment(dish.getComment());
        updateDish.setCreatedTime(dish.getCreatedTime());
        updateDish.setModifyTime(TimeTools.getTime());

        //填补数据
        for (Dish item : updateDish.getComboDishList()) {
            // A child whose triple has no match keeps the UUID the factory gave it; every child is
            // pointed at the combo's UUID either way.
            Dish oldCombo = combos.get(ComboSpecs.newInstance(item.getSkuId(), item.getSpuId(), item.getGroupId()));
            if (oldCombo != null) {
                item.setUUID(oldCombo.getUUID());
                item.setAttrs(oldCombo.getAttrs());
                item.setComment(oldCombo.getComment());
            }
            item.setParentUUID(updateDish.getUUID());
        }

        DishOrderTypeEnum dishType = updateDish.getType();
        // For a total-amount combo the children's original prices are moved onto the parent.
        // Example: children at 500 x 2 and 300 x 1 add 1300 to the parent's original price and end
        // with 0.
        if (!CollectionUtils.isEmpty(updateDish.getComboDishList()) && DishOrderTypeEnum.TOTAL_COMBO == dishType) {
            //计算套餐原价总额
            int originalPaySum = 0;

            for (Dish child : updateDish.getComboDishList()) {
                originalPaySum += child.getOriginalPrice() * child.getCountInt();

                //子项金额置空
                child.setOriginalPrice(0);
                // The original price was just set to 0, so the member price also becomes 0.
                child.setMemberPrice(child.getOriginalPrice());
            }
            updateDish.setOriginalPrice(updateDish.getOriginalPrice() + originalPaySum);
            updateDish.setMemberPrice(updateDish.getOriginalPrice());
        }

        // 替换缓存, 并用新套餐替换原套餐的库存
        putDish(updateDish);
        // The map entry is already replaced; stock then drops the old combo's children and adds
        // the new ones, using each dish's own child list.
        StockHelper.subtractStock(dish);
        StockHelper.addStock(updateDish);
        return updateDish;
    }

    @Override
    public Dish splitDish(String uuid, int count) {
        Dish dish = findDish(uuid);
        if (dish == null) {
            return null;
        }
        // Retreated and weighed dishes cannot be split and return null.
        if (dish.isRetreatDish() || dish.isWeight()) {
            return null;
        }

        // A non-positive count or one not smaller than the current count returns the original dish
        // unchanged.
        if (count <= 0 || dish.getCountInt() <= count) {
            //无拆分必要
            return dish;
        }

        // Example: splitting 2 from 5 portions creates a new dish of 2 and leaves 3 on the
        // original. The new dish is built from spu and sku only, plus the copied status.
        Dish newDish = DishFactory.singleDish().setSpuId(dish.getSpuId()).setSkuId(dish.getSkuId()).setCount(count).setSpuEnabled(true).create();
        if (newDish == null) {
            return dish;
        }
        newDish.setStatus(dish.getStatus());

        // The total quantity stays the same across both dishes, so no stock action is sent here.
        dish.setCount(new BigDecimal(dish.getCountInt() - count));
        dish.setModifyTime(TimeTools.getTime());

        putDish(newDish);

        return newDish;
    }

    private void putDish(@NotNull Dish targetDish) {
        // Putting a dish whose UUID is already present replaces the stored one.
        businessData.getDishes().put(targetDish.getUUID(), targetDish);
        updateMenuCount();
    }

    private Dish removeDish(@NotNull String uuid) {
        // Returns null when the UUID was not present; the menu count is refreshed either way.
        Dish dish = businessData.getDishes().remove(uuid);
        updateMenuCount();
        return dish;
    }

    @Override
    public void updateMenuCount() {
        DataCenter.getInstance().getOrder().updateDishMenuCount();
    }

    /**
     * 指定菜品原价，更新菜品相应的价格,套餐则也相应改变
     *
     * @param uuidPriceMap 《UUID，Sku原价》
     */
    @Override
    public void updateDishPrices(Map<String, Integer> uuidPriceMap) {
        if (CollectionUtils.isEmpty(uuidPriceMap)) {
            return;
        }
        //获取缓存中的uuid映射关系
        Map<String, Dish> uuid2Dishes = buildUuidMap();
        // A null or empty map here means no dishes in the order, so there is nothing to price.
        if (CollectionUtils.isEmpty(uuid2Dishes)) {
            return;
        }

        //首先更新菜品自身售价
        for (Dish dish : uuid2Dishes.values()) {
            // Covers top-level dishes, side dishes and combo children; a UUID missing from the
            // price map keeps its current price.
            dish.setCurrentPrice(BoxUtils.unboxOrDefault(uuidPriceMap.get(dish.getUUID()), dish.getCurrentPrice()));
        }

        //检查套餐,根据子项重新计算售价(总价套餐除外)
        List<Dish> list = getDishes();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        for (Dish dish : list) {
            List<Dish> comboChildren = dish.getComboDishList();
            // Runs after every child was repriced above. Non-total combos get the sum of child
            // price times count, e.g. 1200 x 1 plus 800 x 2 gives 2800; total-amount combos keep
            // their own price.
            if (!dish.isComboDish() || CollectionUtils.isEmpty(comboChildren) || dish.getType() == DishOrderTypeEnum.TOTAL_COMBO) {
                continue;
            }
            int compoundSum = 0;
            for (Dish child : comboChildren) {
                compoundSum += child.getCurrentPrice() * child.getCountInt();
            }
            dish.setCurrentPrice(compoundSum);
        }
    }

    /**
     * 依据UUID更新对应菜品的时间戳
     *
     * @param uuids 指定更新的菜品uuid
     */
    @Override
    public void touchDishes(Collection<String> uuids) {
        if (CollectionUtils.isEmpty(uuids)) {
            return;
        }
        // Side dishes and combo children can be touched too; unknown UUIDs are skipped.
        Map<String, Dish> uuid2Dishes = buildUuidMap();
        if (CollectionUtils.isEmpty(uuid2Dishes)) {
            return;
        }
        for (String uuid : uuids) {
            Dish targetDish = uuid2Dishes.get(uuid);
            if (targetDish == null) {
                continue;
            }
            targetDish.setModifyTime(TimeTools.getTime());
        }
    }

    /**
     * 重新建立UUID映射关系,包含加料和套餐子项
     */
    private Map<String, Dish> buildUuidMap() {
        // Returns null, not an empty map, when the order has no dishes, so callers must check for
        // null.
        if (getDishTotalCount() == 0) {
            return null;
        }
        Map<String, Dish> result = new HashMap<>();
        for (Dish dish : getDishes()) {
            // Top-level dish, then its side dishes, then its combo children; if two dishes share a
            // UUID, the one put last wins.
            result.put(dish.getUUID(), dish);
            if (!CollectionUtils.isEmpty(dish.getSideDishList())) {
                for (Dish sideDish : dish.getSideDishList()) {
                    result.put(sideDish.getUUID(), sideDish);
                }
            }
            if (!CollectionUtils.isEmpty(dish.getComboDishList())) {
                for (Dish comboDish : dish.getComboDishList()) {
                    result.put(comboDish.getUUID(), comboDish);
                }
            }
        }
        return result;
    }


    @Override
    public void refreshStock() {
        SLog.info(TAG, "refreshDishStock");
        // Passes false, so the stock service refreshes instead of reloading.
        StockHelper.refreshStock(false);
    }
}
