/*
 * Binds every field of InfoViewHolder to its view through ButterKnife and later releases them. The
 * constructor resolves each id against the source view and casts it to the field's declared type,
 * and a missing or wrongly typed view makes construction fail. unbind detaches the holder and
 * nulls all 25 fields, and only the first call succeeds.
 */
package com.sankuai.erp.module.vip2.client.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sankuai.erp.module.vip2.R;

public class InfoViewHolder_ViewBinding implements Unbinder {
    private InfoViewHolder target;

    @UiThread
    public InfoViewHolder_ViewBinding(InfoViewHolder target, View source) {
        // target is kept so unbind can later reach the same holder.
        this.target = target;

        // Lookups run one after another in this order; the first id that fails stops construction,
        // so the fields after it stay unset.
        target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mUserName'", TextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'mBirthday'", TextView.class);
        target.mRank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'mRank'", TextView.class);
        target.mUpgradeCondition = Utils.findRequiredViewAsType(source, R.id.upgrade_condition, "field 'mUpgradeCondition'", TextView.class);
        target.mDiscount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscount'", TextView.class);
        // These four container views use findRequiredView, which checks presence only, matching
        // their plain View field type.
        target.mStore = Utils.findRequiredView(source, R.id.store, "field 'mStore'");
        target.mManager = Utils.findRequiredView(source, R.id.vip2_detail_manager, "field 'mManager'");
        target.mLayoutPhysical = Utils.findRequiredView(source, R.id.layout_physical, "field 'mLayoutPhysical'");
        target.mLayoutWeixincard = Utils.findRequiredView(source, R.id.layout_weixincard, "field 'mLayoutWeixincard'");
        target.mWeixinCardNumber = Utils.findRequiredViewAsType(source, R.id.weixincard_number, "field 'mWeixinCardNumber'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
        target.mOperator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'mOperator'", TextView.class);
        target.mModifyTime = Utils.findRequiredViewAsType(source, R.id.modifytime, "field 'mModifyTime'", TextView.class);
        target.mStoreTotal = Utils.findRequiredViewAsType(source, R.id.store_total, "field 'mStoreTotal'", TextView.class);
        target.mStoreTotalTip = Utils.findRequiredViewAsType(source, R.id.vip_iv_store_total_tip, "field 'mStoreTotalTip'", ImageView.class);
        target.mConsumeTotal = Utils.findRequiredViewAsType(source, R.id.consume_total, "field 'mConsumeTotal'", TextView.class);
        target.mConsumeTotalTip = Utils.findRequiredViewAsType(source, R.id.vip_iv_consume_total_tip, "field 'mConsumeTotalTip'", ImageView.class);
        target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'mCreateTime'", TextView.class);
        target.mConsumeCount = Utils.findRequiredViewAsType(source, R.id.consume_count, "field 'mConsumeCount'", TextView.class);
        target.mConsumeLastTime = Utils.findRequiredViewAsType(source, R.id.consume_last_time, "field 'mConsumeLastTime'", TextView.class);
        target.mBalance = Utils.findRequiredViewAsType(source, R.id.detail_balance, "field 'mBalance'", TextView.class);
        // mPointBalance is package-private in InfoViewHolder; this assignment compiles because
        // both classes share a package.
        target.mPointBalance = Utils.findRequiredViewAsType(source, R.id.points_balance, "field 'mPointBalance'", TextView.class);
        // mPoiType is declared first in InfoViewHolder but bound last, which changes nothing since
        // no lookup depends on another.
        target.mPoiType = Utils.findRequiredViewAsType(source, R.id.poi_type, "field 'mPoiType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared before the fields are touched.
        InfoViewHolder target = this.target;
        // A second unbind finds target null and throws rather than working on a holder that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views, so they are no
        // longer reachable through it after unbind.
        target.mPhoneNumber = null;
        target.mCardNumber = null;
        target.mUserName = null;
        target.mBirthday = null;
        target.mRank = null;
        target.mUpgradeCondition = null;
        target.mDiscount = null;
        target.mStore = null;
        target.mManager = null;
        target.mLayoutPhysical = null;
        target.mLayoutWeixincard = null;
        target.mWeixinCardNumber = null;
        target.mStatus = null;
        target.mOperator = null;
        target.mModifyTime = null;
        target.mStoreTotal = null;
        target.mStoreTotalTip = null;
        target.mConsumeTotal = null;
        target.mConsumeTotalTip = null;
        target.mCreateTime = null;
        target.mConsumeCount = null;
        target.mConsumeLastTime = null;
        target.mBalance = null;
        target.mPointBalance = null;
        target.mPoiType = null;
    }
}
