/*
 * Connects CategorySimpleDialog to its inflated layout. The constructor looks up the name field
 * and the "more" view in source, assigns the field, and sends debounced clicks on that view to
 * oClickMore. unbind reverses both. A binding is used once: unbind may run only a single time.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;
import com.sankuai.erp.component.bosshd.common.widget.edittext.InputCheckEditText;

public class CategorySimpleDialog_ViewBinding implements Unbinder {
    private CategorySimpleDialog target;

    private View moreView;

    @UiThread
    public CategorySimpleDialog_ViewBinding(final CategorySimpleDialog target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type, and the quoted text names the
        // field in the error.
        target.mWtDishCategoryEditNameTitle = Utils.findRequiredViewAsType(source, R.id.et_dish_category_edit_name_title, "field 'mWtDishCategoryEditNameTitle'", InputCheckEditText.class);
        moreView = Utils.findRequiredView(source, R.id.tv_dish_category_edit_name_title_more, "method 'oClickMore'");
        // The debouncing listener lets repeated rapid taps reach oClickMore only once.
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.oClickMore();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategorySimpleDialog target = this.target;
        // A second unbind throws, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWtDishCategoryEditNameTitle = null;

        moreView.setOnClickListener(null);
        moreView = null;

    }
}
