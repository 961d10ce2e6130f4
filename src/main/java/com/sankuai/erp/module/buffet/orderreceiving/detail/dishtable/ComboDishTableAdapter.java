/*
 * Renders combo-type dish groups in the dish table. The base bindRow calls addGroupRows for group
 * types 2 and 3. That method reorders the group's dishes so the combo dish comes first and adds
 * one row for it, bound to the whole group. It then adds one row for each child dish, bound to
 * that dish and drawn in the assist text color. Every row is appended to the container that the
 * base class set for the holder being bound.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import com.sankuai.erp.buffet.R;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.CollectionUtils;

import java.util.List;

/**
 * 套餐类型的菜品表 RecyclerView 适配器
 */
public class ComboDishTableAdapter extends DishTableAdapter {
    public ComboDishTableAdapter(List<OrderDishGroupVO> dishGroups) {
        super (dishGroups);
    }

    @Override
    protected void addGroupRows(int position, OrderDishGroupVO group) {
        group.getGroupType ();
        // getSortedDishes may move the combo dish to the front of the group's own list, so the
        // group's dish order changes in place.
        List<OrderDishVO> dishList = getSortedDishes (group);
        if (CollectionUtils.isEmpty (dishList)) {
            Logger2.e (TAG, "套餐类型的菜品列表为空");
            return;
        }

        // 第一个菜品是套餐
        OrderDishVO combo = dishList.get (0);
        // The combo row is bound with bindGroup, so it carries group-level data rather than a
        // single dish's data.
        DishTableRowItem rowItem = createComboRow (combo, false);
        rowItem.bindGroup (group);
        container.addView (rowItem);


        int size = dishList.size ();
        // A group holding only the combo dish produces a single row.
        if (size <= 1) {
            return;
        }
        // 后续的是子菜品
        OrderDishVO child;

        for (int i = 1; i < size; ++i) {
            child = dishList.get (i);
            // Each child gets its own row, bound with bindDish instead of bindGroup.
            rowItem = createComboRow (child, true);

            rowItem.bindDish (true, child);
            container.addView (rowItem);
        }
    }

    private DishTableRowItem createComboRow(OrderDishVO combo, boolean isChild) {
        DishTableRowItem rowItem = new DishTableRowItem (context);
        SingleDishNameView dishNameView = new SingleDishNameView (context);

        // The discount label shows only when isIncompatible equals 1. Passing true makes
        // SingleDishNameView set the label's bottom margin to 0.
        dishNameView.bind (combo).setDiscountLabelVisible (1 == combo.getIsIncompatible (), true);

        // 对于子菜，颜色需要进行转换
        if (isChild) {
            // This takes a color resource id, which setDishNameColor resolves through the
            // context's resources.
            dishNameView.setDishNameColor (R.color.widgetAssistTextColor);
        }

        rowItem.addDishView (1, dishNameView);
        return rowItem;
    }

}
