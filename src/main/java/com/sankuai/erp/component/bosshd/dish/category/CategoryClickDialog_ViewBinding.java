/*
 * Binds the category dialog's six annotated view fields, looking each one up by id in the given
 * source view. Each lookup fails if the view is missing or is not the expected type. unbind nulls
 * all six fields and can run only once per binding.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.FlowLayout;

/**
 * Generated class from Butter Knife.  Do not modify!
 */
public class CategoryClickDialog_ViewBinding implements Unbinder {
    /**
     * Holds the bound dialog. It is set to null by unbind and checked there, which marks the
     * binding as cleared.
     */
    private CategoryClickDialog target;

    @UiThread
    public CategoryClickDialog_ViewBinding(CategoryClickDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field when the id is absent or
        // the view has the wrong class, so a layout change shows up at bind time.
        target.mDishContainer = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_scroll_container, "field 'mDishContainer'", BottomDetectScrollView.class);
        target.mTvDishCategoryEditNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_dish_category_edit_name_title, "field 'mTvDishCategoryEditNameTitle'", TextView.class);
        target.mEtDishCategoryEditNameTitle = Utils.findRequiredViewAsType(source, R.id.et_dish_category_edit_name_title, "field 'mEtDishCategoryEditNameTitle'", InputCheckEditText.class);
        target.mTvDishCategoryAddDishTitle = Utils.findRequiredViewAsType(source, R.id.tv_dish_category_add_dish_title, "field 'mTvDishCategoryAddDishTitle'", TextView.class);
        target.mTvDishCategoryAddDishDescription = Utils.findRequiredViewAsType(source, R.id.tv_dish_category_add_dish_description, "field 'mTvDishCategoryAddDishDescription'", TextView.class);
        target.mLayoutDishCategoryAddDish = Utils.findRequiredViewAsType(source, R.id.flowlayout_dish_category_add_dish, "field 'mLayoutDishCategoryAddDish'", FlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryClickDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to the views.
        target.mDishContainer = null;
        target.mTvDishCategoryEditNameTitle = null;
        target.mEtDishCategoryEditNameTitle = null;
        target.mTvDishCategoryAddDishTitle = null;
        target.mTvDishCategoryAddDishDescription = null;
        target.mLayoutDishCategoryAddDish = null;
    }
}
