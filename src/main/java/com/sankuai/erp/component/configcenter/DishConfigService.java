package com.sankuai.erp.component.configcenter;

import com.sankuai.erp.component.configcenter.dish.ComboSpecs;
import com.sankuai.erp.component.configcenter.dish.DishCategory;
import com.sankuai.erp.component.configcenter.dish.DishComboSku;
import com.sankuai.erp.component.configcenter.dish.DishSearchEntity;
import com.sankuai.erp.component.configcenter.dish.DishSku;
import com.sankuai.erp.component.configcenter.dish.DishSpu;
import com.sankuai.erp.component.configcenter.dish.StockCategoryConfig;
import com.sankuai.erp.component.configcenter.dish.StockConfig;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 菜品类目关系数据查询类。
 * 按照类目权重，类目下的单品/套餐权重进行排序
 * 提供搜索功能
 */
public interface DishConfigService {
    /**
     * Callers compare a status against this plain int, so changing the value changes which dishes
     * count as stopped sale. The name's spelling is part of the public interface, and renaming it
     * breaks every caller.
     */
    int DISH_STOP_SAlE = 2;//停售

    /**
     * Sentinel group for combo sub-items that sit in no explicit group. It must differ from every
     * real group id, or those items merge into that group.
     */
    int DEFAULT_GROUP_ID = -1;//默认套餐子项分组

    /**
     * The implementation looks categories up by id in a map. Passing this id to getCategoryDishSpu
     * therefore returns an empty list unless some category really has id 0; use getAllDishSpu for
     * every dish.
     */
    int ALL_CATEGORY_ID = 0;//全部类目ID

    /* *********************************************** 类目菜品查询接口 ********************************************* */

    /**
     * 查询全部类目 内部保证返回的List中元素不为空
     *
     * @return 不为空
     */
    List<DishCategory> getAllCategory();

    /**
     * 根据类目ID查询类目详细信息
     *
     * @param categoryId 类目ID
     * @return 可能返回空
     */
    DishCategory getDishCategory(int categoryId);

    /**
     * 查询全部菜品
     *
     * @return 不为空
     */
    List<DishSpu> getAllDishSpu();

    /**
     * 查询某一个类目下的菜品列表，按照权重排序
     *
     * @param categoryId 类目ID
     * @return 不为空
     */
    List<DishSpu> getCategoryDishSpu(int categoryId);

    /**
     * 根据菜品ID查询菜品详细信息
     *
     * @param spuId 菜品ID
     * @return 可能返回空
     */
    DishSpu getDishSpu(int spuId);

    /* *********************************************** 普通菜品查询接口 ********************************************* */

    /**
     * 根据SKU ID，查询普通单品SKU配置
     *
     * @param skuId 单品SKUID
     * @return 可能返回空，返回空表示skuId不是单品配置中有效的ID
     */
    DishSku getNormalDishSku(int skuId);

    /**
     * 根据SKU ID列表，查询普通单品SKU列表
     *
     * @param ids 单品SKUID列表
     * @return 不为空
     */
    List<DishSku> getNormalDishSkuList(List<Integer> ids);

    /**
     * 根据配菜SKU ID，查询对应的SKU配置
     *
     * @param skuId 配菜SKU ID
     * @return 可能返回空
     */
    DishSku getSideDishSku(int skuId);

    /**
     * 查询全部配菜SKU配置
     *
     * @return 不为空
     */
    List<DishSku> getAllSideDishSku();

    /* *********************************************** 套餐菜品查询接口 ********************************************* */

    /**
     * 根据套餐SKU组合查询子项特定配置
     *
     * @param comboSpecs 套餐子项SKU组合
     * @return 可能返回空, 返回空表示查询参数中套餐子项无效
     */
    DishComboSku getComboDishSku(ComboSpecs comboSpecs);

    /* *********************************************** 搜索接口 **************************************************** */

    /**
     * 根据输入字段搜索菜品，不包括显示受限的菜品，按照权重排序
     *
     * @param input 用户输入字段
     * @return 不为空
     */
    List<DishSpu> searchDishSpu(String input);

    /**
     * 根据扫描得到的条码查询菜品
     *
     * @param input 条码
     * @return 可能返回空，如果返回null数据，表示没有匹配的菜品。
     */
    @Nullable
    DishSearchEntity searchDishByQrCode(String input);

    /* ************************************************* 质检单专用接口 ********************************************* */

    /**
     * 获取全部类目，按照权重排序。
     *
     * @return 不为空
     */
    List<StockCategoryConfig> getCategoryStockConfig();

    /**
     * 获取类目下全部规格或者是子项组合
     *
     * @return 不为空
     */
    List<StockConfig> getCategoryStockConfig(int categoryId);

    /**
     * 根据SKU ID取普通菜品的具体SKU配置
     *
     * @param skuId SKU ID
     * @return 可能返回空
     */
    DishSku getNormalStockConfig(int skuId);

    /**
     * 根据子项组合菜品，查询出具体的子项组合配置
     *
     * @param comboId 子项组合ID
     * @return 可能返回空
     */
    DishSpu getComboStockConfig(int comboId);

    /**
     * 搜索对应的菜品，如果是普通菜品会展开为具体规格，如果是子项组合则返回本身。
     *
     * @param input 输入查询内容
     * @return 不为空
     */
    List<StockConfig> searchStockConfig(String input);

    /**
     * 判断是否存在同名菜品
     *
     * @param name 菜品名称
     * @return true，存在同名的菜品，false不存在
     */
    boolean isExistSameDish(String name);
}
