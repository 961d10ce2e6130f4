/*
 * Binds the views of VipPayDetailDialog's layout into the dialog's fields with ButterKnife helpers
 * and clears them again on unbind. The constructor looks up each id under a source view and
 * assigns it, and unbind nulls the same set of fields. Both lists must change together when a
 * field is added or removed.
 */
package com.sankuai.erp.vippay.pos.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vippay.R;

public class VipPayDetailDialog_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private VipPayDetailDialog target;

    /**
     * Uses the dialog window's decor view as the lookup root, so the dialog's window must be
     * non-null and its content already set, or the required lookups below fail.
     */
    @UiThread
    public VipPayDetailDialog_ViewBinding(VipPayDetailDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipPayDetailDialog_ViewBinding(VipPayDetailDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source, and the quoted text names the field
        // in that error. The typed variants also cast the found view to the given class.
        target.mRootView = Utils.findRequiredView(source, R.id.rootview, "field 'mRootView'");
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
        target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
        target.mCardInfoLayout = Utils.findRequiredView(source, R.id.card_info_layout, "field 'mCardInfoLayout'");
        target.mLevel = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevel'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'mBalance'", TextView.class);
        target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
        target.mClose = Utils.findRequiredView(source, R.id.close, "field 'mClose'");
        target.mCancel = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel'");
        target.mConfirm = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm'");
        target.mLogout = Utils.findRequiredView(source, R.id.logout, "field 'mLogout'");
        // This field is bound to the campaign_amount id, not to an id matching its name.
        target.mChangeOddment = Utils.findRequiredViewAsType(source, R.id.campaign_amount, "field 'mChangeOddment'", TextView.class);
        target.mWeixinCardLayout = Utils.findRequiredView(source, R.id.weixincard_layout, "field 'mWeixinCardLayout'");
        target.mWeixinCardNumber = Utils.findRequiredViewAsType(source, R.id.weixincard_number, "field 'mWeixinCardNumber'", TextView.class);
        target.mVipChain = Utils.findRequiredViewAsType(source, R.id.vip_chain, "field 'mVipChain'", TextView.class);
        target.mCouponsRecycleView = Utils.findRequiredViewAsType(source, R.id.vip_coupons, "field 'mCouponsRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipPayDetailDialog target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the dialog's references to every bound view.
        target.mRootView = null;
        target.mPhoneNumber = null;
        target.mCardNumber = null;
        target.mCardType = null;
        target.mCardInfoLayout = null;
        target.mLevel = null;
        target.mName = null;
        target.mBalance = null;
        target.mPoint = null;
        target.mClose = null;
        target.mCancel = null;
        target.mConfirm = null;
        target.mLogout = null;
        target.mChangeOddment = null;
        target.mWeixinCardLayout = null;
        target.mWeixinCardNumber = null;
        target.mVipChain = null;
        target.mCouponsRecycleView = null;
    }
}
