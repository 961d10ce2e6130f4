/*
 * Looks up three views in a fragment's inflated layout, stores them in that fragment's fields, and
 * releases them on unbind. The target field is the only record of whether bindings are live.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;
import com.sankuai.erp.widget.form.core.SmartTable;
import com.sankuai.erp.widget.view.PageSwitchLayout;

/**
 * Binds the table, empty view and page switcher of VipListAllFragment. unbind nulls them, and a
 * second call throws IllegalStateException.
 */
public class VipListAllFragment_ViewBinding implements Unbinder {
    private VipListAllFragment target;

    @UiThread
    public VipListAllFragment_ViewBinding(VipListAllFragment target, View source) {
        this.target = target;

        // The findRequired calls throw when the id is missing from source, and the quoted text
        // names the field in that error.
        target.mSmartTable = Utils.findRequiredViewAsType(source, R.id.vip2_list_all_form, "field 'mSmartTable'", SmartTable.class);
        target.mEmpty = Utils.findRequiredView(source, R.id.vip2_list_all_empty, "field 'mEmpty'");
        target.mPageSwitchLayout = Utils.findRequiredViewAsType(source, R.id.vip2_list_all_switcher, "field 'mPageSwitchLayout'", PageSwitchLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipListAllFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call fails the null check above.
        this.target = null;

        target.mSmartTable = null;
        target.mEmpty = null;
        target.mPageSwitchLayout = null;
    }
}
