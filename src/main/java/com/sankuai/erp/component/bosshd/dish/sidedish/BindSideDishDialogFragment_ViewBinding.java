/*
 * Connects BindSideDishDialogFragment to its layout. Four view fields are looked up and assigned,
 * both source radio buttons pass checked changes to OnCheckedChanged, and the add-item view passes
 * clicks to onClickAdd. The three views with listeners are kept in fields so that unbind can
 * detach those listeners. After that, unbind clears the fragment's fields and the binding's own
 * references. Binding must happen before the fragment uses those fields, and unbind may run only
 * once.
 */
package com.sankuai.erp.component.bosshd.dish.sidedish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.BottomDetectScrollView;
import com.sankuai.erp.component.bosshd.common.widget.flowlayout.FlowLayout;

public class BindSideDishDialogFragment_ViewBinding implements Unbinder {
    private BindSideDishDialogFragment target;

    /**
     * Held only so that unbind can remove the listeners set on these views.
     */
    private View categorySidedishRadio;
    private View customSidedishRadio;
    private View addItemView;

    @UiThread
    public BindSideDishDialogFragment_ViewBinding(final BindSideDishDialogFragment target, View source) {
        this.target = target;

        target.sidedishCategoryTextView = Utils.findRequiredViewAsType(source, R.id.tv_sidedish_custom_title, "field 'sidedishCategoryTextView'", TextView.class);
        target.sidedishDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_sidedish_count_description, "field 'sidedishDescTextView'", TextView.class);
        target.sidedishList = Utils.findRequiredViewAsType(source, R.id.flowlayout_bind_sidedish_list, "field 'sidedishList'", FlowLayout.class);
        target.mDishContainer = Utils.findRequiredViewAsType(source, R.id.bosshd_dish_scroll_container, "field 'mDishContainer'", BottomDetectScrollView.class);
        // Both radios call the same handler, which tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.bosshd_category_sidedish_radio, "method 'OnCheckedChanged'");
        categorySidedishRadio = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.bosshd_custom_sidedish_radio, "method 'OnCheckedChanged'");
        customSidedishRadio = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChanged(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sidedish_add_item, "method 'onClickAdd'");
        addItemView = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast
        // double tap acts only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdd();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindSideDishDialogFragment target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sidedishCategoryTextView = null;
        target.sidedishDescTextView = null;
        target.sidedishList = null;
        target.mDishContainer = null;

        ((CompoundButton) categorySidedishRadio).setOnCheckedChangeListener(null);
        categorySidedishRadio = null;
        ((CompoundButton) customSidedishRadio).setOnCheckedChangeListener(null);
        customSidedishRadio = null;
        addItemView.setOnClickListener(null);
        addItemView = null;
    }
}
