/*
 * Looks up the six views of an HDMultiSelectDialog by id and stores them on the dialog's bound
 * fields, failing if any id is absent or holds a view of another type; unbind nulls them again.
 */
package com.sankuai.erp.component.bosshd.dish.modifydish.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.component.bosshd.R;

public class HDMultiSelectDialog_ViewBinding implements Unbinder {
    private HDMultiSelectDialog target;

    @UiThread
    public HDMultiSelectDialog_ViewBinding(HDMultiSelectDialog target) {
        // The one-argument form searches the dialog's whole window, so the window must already
        // have its content set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HDMultiSelectDialog_ViewBinding(HDMultiSelectDialog target, View source) {
        // Each lookup also names the target field, and that text appears in the error if the view
        // is missing.
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_common_select_title, "field 'tvTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_common_select_close, "field 'ivClose'", ImageView.class);
        target.tvFirstContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_common_select_first_content, "field 'tvFirstContent'", TextView.class);
        target.tvSecondContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_common_select_second_content, "field 'tvSecondContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bossshd_rv_select_common, "field 'recyclerView'", RecyclerView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_tv_dialog_common_select_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDMultiSelectDialog target = this.target;
        // A second unbind throws here rather than clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivClose = null;
        target.tvFirstContent = null;
        target.tvSecondContent = null;
        target.recyclerView = null;
        target.tvConfirm = null;
    }
}
