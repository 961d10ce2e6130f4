/*
 * Configures the dish-category chooser dialog based on the shop's business category. When the
 * category equals the dessert-drink value, the dialog shows the drink row, swaps in the drink
 * wording, logs a statistics event and uses the taller height. Picking a drink opens the dish
 * dialog for that category.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.util.StatisticsUtils;
import com.sankuai.erp.component.bosshd.shop.business.model.BusinessCategoryEnum;
import com.sankuai.erp.componentcenter.annotation.Route;

/**
 * 功能：门店添加菜品分类选择
 */
@Route(group = "com.sankuai.erp.component.bosshd", name = "ModifyChooseDialog")
public class ModifyChooseDialogFragment extends BaseModifyChooseDialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated and getDialogHeight both ask isDessertDrink, so the shown rows and the
        // dialog height stay in step.
        if (isDessertDrink()) {
            mDrinkLayout.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_normal_desc)).setText(R.string.bosshd_dish_choose_normal_desc_drink);
            StatisticsUtils.logClick(getPageInfoKey(), "b_eco_m4v54ehq_mv", getPageCid());
        } else {
            mDrinkLayout.setVisibility(View.GONE);
        }
    }

    private boolean isDessertDrink() {
        return businessCategory == BusinessCategoryEnum.DESSERT_DRINK.getValue();
    }

    @Override
    public int getDialogHeight() {
        if (isDessertDrink()) {
            return getResources().getDimensionPixelSize(R.dimen.yn593);
        }
        return getResources().getDimensionPixelSize(R.dimen.yn433);
    }

    @Override
    protected void onDrinkSelected(int category, String categoryName, String categoryId) {
        // The dish dialog opens first, and then the click is logged with the chosen category id as
        // "selectid".
        ModifyDishDialogFragment.showCategoryDialog(businessCategory, false, category, categoryName, getFragmentManager());
        StatisticsUtils.logEventWithParams(getPageInfoKey(), "b_eco_m4v54ehq_mc", getPageCid(), "selectid", categoryId);
    }

}
