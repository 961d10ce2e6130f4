/*
 * Connects ScanCardDialog's close view to its onCloseDialog handler and keeps the view so unbind
 * can remove the listener again, once, before the base binding clears its own views.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class ScanCardDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    private ScanCardDialog target;
    private View closeView;

    @UiThread
    public ScanCardDialog_ViewBinding(ScanCardDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public ScanCardDialog_ViewBinding(final ScanCardDialog target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws if the layout has no view with this id; the view gets no dialog
        // field, only the handler.
        View closeView = Utils.findRequiredView(source, R.id.vip_close, "method 'onCloseDialog'");
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseDialog(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Unbinding twice throws; the stored view's listener is detached so it no longer holds the
        // dialog.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        super.unbind();
    }
}
