/*
 * Fills PromptDialog's three view fields by id after the base binding has run, and clears them
 * again on unbind.
 */
package com.sankuai.erp.module.vip2.client;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class PromptDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    private PromptDialog target;

    @UiThread
    public PromptDialog_ViewBinding(PromptDialog target) {
        // Searches the dialog window's decor view, so the dialog's content must already be in
        // place for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromptDialog_ViewBinding(PromptDialog target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent or the view has
        // another type.
        target.mMsgView = Utils.findRequiredViewAsType(source, R.id.promot_msg, "field 'mMsgView'", TextView.class);
        target.mIconImg = Utils.findRequiredViewAsType(source, R.id.promot_icon, "field 'mIconImg'", ImageView.class);
        target.mOperateBtn = Utils.findRequiredViewAsType(source, R.id.promot_operate, "field 'mOperateBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        PromptDialog target = this.target;
        // A second unbind throws because the first nulled target; own fields are cleared before
        // super.unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgView = null;
        target.mIconImg = null;
        target.mOperateBtn = null;

        super.unbind();
    }
}
