/*
 * Binds ChooseVipDialog's title and card list views by id in the constructor, and in unbind nulls
 * them once before letting the base binding clear its own.
 */
package com.sankuai.erp.module.vip2.client.addvip.dialog;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class ChooseVipDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    private ChooseVipDialog target;

    @UiThread
    public ChooseVipDialog_ViewBinding(ChooseVipDialog dialog) {
        // Uses the window's decor view, so the dialog's content must already be set for the
        // lookups to succeed.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public ChooseVipDialog_ViewBinding(ChooseVipDialog target, View view) {
        super(target, view);
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitle'", TextView.class);
        target.mCardlist = Utils.findRequiredViewAsType(view, R.id.vip_cardlist, "field 'mCardlist'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseVipDialog chooseVipDialog = this.target;
        // A second unbind throws instead of clearing fields that are already null.
        if (chooseVipDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        chooseVipDialog.mTitle = null;
        chooseVipDialog.mCardlist = null;
        super.unbind();
    }
}
