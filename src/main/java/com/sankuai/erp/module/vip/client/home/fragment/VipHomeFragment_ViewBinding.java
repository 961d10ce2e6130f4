/*
 * Binds VipHomeFragment's annotated views. The constructor looks up each required view by id in
 * the source view, casts it where a type is given and assigns it to the fragment field. unbind
 * clears those fields again and allows this only once.
 */
package com.sankuai.erp.module.vip.client.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip.R;
import com.sankuai.erp.module.vip.widget.VipMainViewPager;

public class VipHomeFragment_ViewBinding implements Unbinder {
    private VipHomeFragment target;

    /**
     * Butter Knife's findRequiredView fails with the quoted field description when an id is absent
     * from the source layout, so every one of these views must exist.
     */
    @UiThread
    public VipHomeFragment_ViewBinding(VipHomeFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", VipMainViewPager.class);
        target.mNetworkDisable = Utils.findRequiredView(source, R.id.network_disable, "field 'mNetworkDisable'");
        target.mRefresh = Utils.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mVipListView = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'mVipListView'", RadioButton.class);
        target.mStoreListView = Utils.findRequiredViewAsType(source, R.id.store_list, "field 'mStoreListView'", RadioButton.class);
        target.mConsumeListView = Utils.findRequiredViewAsType(source, R.id.consume_list, "field 'mConsumeListView'", RadioButton.class);
    }

    /**
     * The target is cleared first, so a second unbind throws instead of silently running again.
     * Nulling the fields stops the fragment from holding views after they are unbound.
     */
    @Override
    @CallSuper
    public void unbind() {
        VipHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mNetworkDisable = null;
        target.mRefresh = null;
        target.mRadioGroup = null;
        target.mVipListView = null;
        target.mStoreListView = null;
        target.mConsumeListView = null;
    }
}
