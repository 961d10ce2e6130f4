/*
 * Category of dish spus, exposed as a stock entry whose entity id is the category id and whose
 * stock type is always CATEGORY. The dish count is the spu list size, or 0 when the list is null
 * or empty. The constructor copies name, id and type from the transfer object and keeps the given
 * spu list as is, without copying it. It then points every spu in that list back at this category,
 * so building a category changes the spu objects.
 */
package com.sankuai.erp.component.configcenter.dish;

import com.sankuai.erp.framework.enums.DishCategoryTypeEnum;
import com.sankuai.erp.framework.enums.StockTypeEnum;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.sjst.erp.cashier.thrift.model.menu.PosDishCateV5TO;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * 实现对材料进行分类.
 */
@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@ToString
public final class DishCategory implements StockCategoryConfig {

    public static final int DEFAULT_CATE_ID = 0;

    final int sortNo;

    /**
     * 分类名.
     */
    final String name;

    /**
     * cateId.
     */
    final int categoryId;

    /**
     * 分类下面的spu列表.
     */
    final List<DishSpu> dishSpuList;

    /**
     * 菜品分类类型.
     */
    DishCategoryTypeEnum categoryType;


    /**
     * @param dishSpuList spu列表.
     */
    public DishCategory(PosDishCateV5TO to, List<DishSpu> dishSpuList, int sortNo) {
        this.sortNo = sortNo;
        this.name = to.getName();
        this.categoryId = to.getId();
        this.dishSpuList = dishSpuList;
        this.categoryType = DishCategoryTypeEnum.getType(to.getType());
        // Runs after all fields are assigned, so each spu receives a fully set category; a null or
        // empty list leaves nothing to link.
        initDishSpuCategory();
    }

    @Override
    public int getCategoryDishCount() {
        return CollectionUtils.isEmpty(dishSpuList) ? 0 : dishSpuList.size();
    }

    @Override
    public int getEntityId() {
        return categoryId;
    }

    @Override
    public StockTypeEnum getStockType() {
        return StockTypeEnum.CATEGORY;
    }

    /**
     * caution: 初始化DishSpu的msater catedory属性.
     */
    private void initDishSpuCategory() {

        if (CollectionUtils.isEmpty(dishSpuList)) {
            return;
        }

        for (int i = 0; i < dishSpuList.size(); i++) {

            dishSpuList.get(i).setDishCategory(this);
        }
    }
}
