/*
 * Fills the three view fields of a SelectPrintDialog from its layout and clears them again on
 * unbind. It sets no listeners, because the dialog installs its own in initViews.
 */
package com.sankuai.erp.cashier.print.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.cashier.print.R;

public class SelectPrintDialog_ViewBinding implements Unbinder {
    private SelectPrintDialog target;

    @UiThread
    public SelectPrintDialog_ViewBinding(SelectPrintDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class, and the error
        // names the field.
        target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_select_print_close, "field 'mClose'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_select_print_empty, "field 'mEmptyView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_print_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPrintDialog target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClose = null;
        target.mEmptyView = null;
        target.mRecyclerView = null;
    }
}
