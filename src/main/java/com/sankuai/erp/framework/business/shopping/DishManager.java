package com.sankuai.erp.framework.business.shopping;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.framework.business.bean.Dish;
import com.sankuai.erp.framework.business.export.bean.DishEditor;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 点单模块
 */
public interface DishManager {

    /**
     * 根据UUID获取指定的菜品信息
     *
     * @param uuid 菜品唯一标识
     * @return 菜品信息，如果不存在情况下，则返回null
     */
    Dish findDish(String uuid);

    /**
     * 通过uuid寻找父菜品的逻辑菜品信息.(比如通过套餐子菜品的uuid找到对应的父套餐)
     *
     * @param childUuid 子菜品uuid
     * @return 父菜品信息.
     */
    Dish findParentDish(String childUuid);

    /**
     * 当前点单总菜品数<br/>
     * 如果为套餐，则为实际点单菜品数
     *
     * @return 点单总菜品数
     */
    int getDishTotalCount();

    /**
     * 根据uuid查找對应的菜品信息.<br/>
     * 注意：返回菜品信息为原始信息，可能以下信息需要处理，退菜，赠菜，改价后信息</br>
     * 1. 菜品总价（getCurrentPrice*getCount） <br/>
     */
    List<Dish> getDishesByUuids(List<String> uuids);

    /**
     * 获取当前点单中所有菜品
     */
    List<Dish> getDishes();

    /**
     * 已点的该sku菜品数量
     *
     * @param skuId
     */
    int getSkuCount(int skuId);

    /**
     * 已点的该spu菜品数量
     *
     * @param spuId
     */
    int getSpuCount(int spuId);

    /**
     * 删除菜品
     *
     * @param uuid
     */
    void deleteDish(String uuid);

    /**
     * 清空所有点单菜品
     */
    void clearDishes();

    /**
     * 点普通菜品
     *
     * @param skuId 菜品SKUID
     */
    @Nullable
    Dish pickNormalDish(int skuId);

    /**
     * 点单品
     *
     * @param spuId
     * @param skuId
     * @param count
     */
    @Nullable
    Dish createDish(int spuId, int skuId, int count);

    /**
     * 点一份固定套餐
     *
     * @param spuId
     */
    @Nullable
    Dish pickComboFixedDish(int spuId);

    /**
     * 自由套餐、总金额套餐可用
     *
     * @param spuId
     * @param specs 点单规格信息(加单时使用),添加过程中一定要去除null数据
     * @return 根据spuId,套餐dish以及具体规格创建点单信息（显示过程中所使用的一切数据）
     */
    @Nullable
    Dish pickComboDish(int spuId, Map<ComboSpecs, Integer> specs);

    /**
     * 加料,eg:两个卤蛋
     *
     * @param uuid     加料所属于的菜品uuid
     * @param skuCount sku与数量 ,如果为null则为不加料
     * @return 更新后的菜品
     */
    @Nullable
    Dish pickSideDish(String uuid, Map<Integer, Integer> skuCount);

    /**
     * 拆分一个菜品,如果count不小于菜品数目,则不进行拆分,直接返回原菜品
     * </br>菜品不存在、已退或为称重菜品时返回null
     *
     * @param uuid
     * @param count 拆分数目
     * @return 拆分后的新菜品. 不需要拆分, 则为原菜品.
     */
    Dish splitDish(String uuid, int count);

    /**
     * 新建空白临时菜，编辑菜品信息后再添加到点单列表
     *
     * @see #addTempDish(DishEditor)
     */
    @NotNull
    DishEditor createTempDish();

    /**
     * 编辑完成的临时菜添加到购物车中,此时若可能需要添加库存，库存判断逻辑，相应由外部进行处理
     *
     * @param dishEditor 实际填入信息的临时菜
     * @return 加入购物车的临时菜品，点菜失败为null
     */
    @Nullable
    Dish addTempDish(DishEditor dishEditor);

    /**
     * 修改菜品数量，同时单品的所有加料数量相应变化
     * </br>如果当前uuid不存在，则直接跳过
     *
     * @param uuid  菜品唯一标识
     * @param count 变更后的数量
     * @return 修改后的菜品信息, 不修改返回null
     */
    @Nullable
    Dish changeDishCount2(String uuid, int count);

    /**
     * 修改称重菜品数量
     * </br>如果当前uuid不存在，则直接跳过
     * </br>如果此前的菜品非称重菜品，则忽略
     *
     * @param uuid        菜品唯一标识
     * @param updatedCount 变更后的数量
     * @return 修改后的菜品信息，不修改返回null
     */
    @Nullable
    Dish changeDishWeight2(String uuid, BigDecimal updatedCount);

    /**
     * 修改菜品做法，不会更改其他任何信息
     *
     * @param uuid  菜品唯一标识
     * @param attrs 菜品做法
     * @return 修改后的菜品信息
     */
    @Nullable
    Dish changeDishAttrs2(String uuid, String attrs);

    /**
     * 修改菜品备注，不会改变其他任何关于菜品的信息
     *
     * @param uuid    菜品唯一标识
     * @param comment 菜品备注
     * @return 修改后的菜品信息
     */
    @Nullable
    Dish changeDishComment2(String uuid, String comment);

    /**
     * 更新sku,更改sku后，商品价格，specs等信息均变化
     *
     * @param uuid  菜品唯一标识
     * @param skuId 目标菜品SKUID
     * @return 修改规格后的菜品信息, 菜品或sku不存在返回null
     */
    @Nullable
    Dish updateDishSku(String uuid, int skuId);

    /**
     * 更新套餐规格信息，该接口只接受ComboSpecs，直接更换总价套餐中的sku
     *
     * @param uuid  套餐菜品uuid
     * @param specs 更换后的套餐规格
     * @return 修改后的菜品信息, 失败返回null
     */
    Dish changeComboSpecs(String uuid, Map<ComboSpecs, Integer> specs);

    /**
     * 更新订单的菜品数量
     */
    void updateMenuCount();

    /**
     * 更新菜品相应的价格,在原价改变的情况下，
     *
     * @param prices 《UUID，Sku原价》
     */
    void updateDishPrices(Map<String, Integer> prices);

    /**
     * 为当前UUID对应的菜品刷新时间戳
     *
     * @param uuids 指定更新的菜品uuid
     */
    void touchDishes(Collection<String> uuids);

    /**
     * 刷新库存
     */
    void refreshStock();
}
