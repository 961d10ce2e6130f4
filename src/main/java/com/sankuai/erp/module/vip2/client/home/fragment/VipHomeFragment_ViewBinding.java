/*
 * Wires the views of VipHomeFragment's layout into its annotated fields and later releases them.
 * The constructor looks up each id under the given root view and stores the view on the target,
 * and unbind sets each of those fields back to null. Binding must happen before the fragment reads
 * any of these fields.
 */
package com.sankuai.erp.module.vip2.client.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

/**
 * Binds the pager, the offline and refresh views, the radio group and its three buttons of
 * VipHomeFragment by id.
 */
public class VipHomeFragment_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can reach the fragment; null means the bindings are already gone.
     */
    private VipHomeFragment target;

    @UiThread
    public VipHomeFragment_ViewBinding(VipHomeFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another class for the typed lookups, makes the call throw, so
        // a layout change fails here rather than later in the fragment.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mNetworkDisable = Utils.findRequiredView(source, R.id.network_disable, "field 'mNetworkDisable'");
        target.mRefresh = Utils.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mVipListView = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'mVipListView'", RadioButton.class);
        target.mStoreListView = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mStoreListView'", RadioButton.class);
        target.mConsumeListView = Utils.findRequiredViewAsType(source, R.id.consume_list, "field 'mConsumeListView'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works once per binding. It clears target first, so a second call throws
        // IllegalStateException instead of nulling the fields again.
        VipHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any fragment code that reads these fields sees null.
        target.mViewPager = null;
        target.mNetworkDisable = null;
        target.mRefresh = null;
        target.mRadioGroup = null;
        target.mVipListView = null;
        target.mStoreListView = null;
        target.mConsumeListView = null;
    }
}
