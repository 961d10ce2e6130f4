/*
 * Fills VipConfirmDialog's view fields by looking up ids under a source view, after the base class
 * binding has done its own part. unbind clears the fields again before the base unbind.
 */
package com.sankuai.erp.module.vip2.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class VipConfirmDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    private VipConfirmDialog target;

    @UiThread
    public VipConfirmDialog_ViewBinding(VipConfirmDialog target) {
        // Without an explicit source, the lookups search the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipConfirmDialog_ViewBinding(VipConfirmDialog target, View source) {
        super(target, source);

        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so the
        // layout must contain all five ids.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'",
                TextView.class);
        target.mCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancel'", TextView.class);
        target.mConfirm = Utils.findRequiredViewAsType(source, R.id.sure, "field 'mConfirm'", TextView.class);
        target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
    }

    @Override
    public void unbind() {
        VipConfirmDialog target = this.target;
        // unbind may run only once. A second call throws because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mMessage = null;
        target.mCancel = null;
        target.mConfirm = null;
        target.mClose = null;

        super.unbind();

    }
}
