/*
 * Concrete dish-table row that replaces the shared static paddings with pixel sizes read from
 * dimension resources, and aligns the three value cells according to the combo flag.
 */
package com.sankuai.erp.module.buffet.orderreceiving.detail.dishtable;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.sankuai.erp.buffet.R;

public class DishTableRowItem extends BaseDishTableRowItem {
    /** Vertical padding of one row in dp, counted on both sides by DishTableAdapter's row heights. */
    public static final int VERTICAL_PADDING = 5;

    public DishTableRowItem(Context context) {
        super(context);
        // This runs after the base constructor has inflated and bound the row. This private
        // inflateLayout is separate from the base one, not an override.
        inflateLayout(context);
    }

    public DishTableRowItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public DishTableRowItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context){

        // It writes the static fields, so the resources of the most recently constructed row
        // decide the padding of every row.
        paddingLarge = context.getResources().getDimensionPixelSize(R.dimen.yn21);
        paddingSmall = context.getResources().getDimensionPixelSize(R.dimen.yn10);

        dishNamePadding = context.getResources().getDimensionPixelSize(R.dimen.yn10);
        dishNameBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.yn10);

    }

    @Override
    public void setConfigLayoutParams(boolean isCombo, OrderDishVO dish){

        // Combo rows align to the top and other rows center vertically; only the discounted total
        // is right-aligned.
        applyCellGravity(mUnitPriceCell,isCombo,false);
        applyCellGravity(mCountCell,isCombo,false);
        applyCellGravity(mCellingPriceCell,isCombo,true);

    }
}
