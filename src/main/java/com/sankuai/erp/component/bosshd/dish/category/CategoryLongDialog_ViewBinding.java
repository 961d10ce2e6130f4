/*
 * Binds the long-press category dialog: it fills the mLayout field and routes clicks on the delete
 * and modify views to onClickDelete and onClickModify through debounced listeners. It keeps both
 * clickable views so that unbind can detach their listeners. It also clears the target, and it
 * throws if called again.
 */
package com.sankuai.erp.component.bosshd.dish.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

/**
 * Generated class from Butter Knife.  Do not modify!
 */
public class CategoryLongDialog_ViewBinding implements Unbinder {
    private CategoryLongDialog target;

    /**
     * Kept only so that unbind can remove this view's click listener.
     */
    private View deleteView;
    private View modifyView;

    @UiThread
    public CategoryLongDialog_ViewBinding(final CategoryLongDialog target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_dialog_dish_long, "field 'mLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_long_category_dialog_delete, "method 'onClickDelete'");
        deleteView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps before calling the dialog's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_long_category_dialog_modify, "method 'onClickModify'");
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickModify();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryLongDialog target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;

        // Detaching the listeners drops their captured reference to the dialog.
        deleteView.setOnClickListener(null);
        deleteView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
    }
}
