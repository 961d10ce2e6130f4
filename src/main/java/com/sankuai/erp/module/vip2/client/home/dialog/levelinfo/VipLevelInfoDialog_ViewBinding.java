/*
 * Binds the level dialog's list, error text and radio group by id, after the base dialog binding
 * has bound its own views. The one-argument constructor uses the window's decor view as the lookup
 * root. unbind reverses both steps.
 */
package com.sankuai.erp.module.vip2.client.home.dialog.levelinfo;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.module.vip2.base.BaseVip2Dialog_ViewBinding;

public class VipLevelInfoDialog_ViewBinding extends BaseVip2Dialog_ViewBinding {
    private VipLevelInfoDialog target;

    @UiThread
    public VipLevelInfoDialog_ViewBinding(VipLevelInfoDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipLevelInfoDialog_ViewBinding(VipLevelInfoDialog target, View source) {
        super(target, source);
        this.target = target;

        target.mLevelList = Utils.findRequiredViewAsType(source, R.id.vip_levelinfo, "field 'mLevelList'", VipLevelList.class);
        target.mLevelError = Utils.findRequiredViewAsType(source, R.id.vip_level_error, "field 'mLevelError'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        VipLevelInfoDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws instead of nulling the fields twice.
        this.target = null;

        target.mLevelList = null;
        target.mLevelError = null;
        target.mRadioGroup = null;

        // The base binding is released last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
